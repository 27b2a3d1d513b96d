package com.cyvolio.sqlban.commands;

import com.cyvolio.sqlglobalban.Manager.SQLBanManager;
import com.cyvolio.sqlglobalban.main.SqLBan;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBan implements CommandExecutor {
	
	//The command for banning a player across all db connected servers.
	//Holds the SQLBanManager.
	public SQLBanManager sqlbanmanager;
	/**
	 * Copies sqLBan.sqlban once, so the manager must already be assigned when this executor is
	 * built.
	 */
	public CommandBan(SqLBan sqLBan) {
		sqlbanmanager = sqLBan.sqlban;
	}
	
	//For the Command Executor
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//If command is /gban, do this.
		if (command.getName().equals("gban")) {
			//Does the sender lack permission to execute this command?
			if (!sender.isOp() && !sender.hasPermission("gban.ban")) {
				//Do nothing
			} else {
				//Check if arg is more or equal to 1
				if (args.length >= 1) {
					//Read all the arguments to become the ban reason.
					//The first argument will always be the player being banned;
					//the rest of the arguments are part of the ban reason.
					String reason = "";
			        // Each later argument gets a leading space, so {"Steve", "griefing", "spawn"}
			        // gives reason " griefing spawn". With a single argument the reason stays
			        // empty.
			        for (int i = 1; i < args.length; i++) {
			            reason = reason + " " + args[i];
			        }
			        //Write the ban statement
			        sqlbanmanager.writeBanStatement(args[0], reason);
			        
			        //Now let's get the player, then kick him if he is online.
			        Player p = Bukkit.getPlayer(args[0]);
			        
			        //Broadcast for all users that the player has been banned by the sender.
			        Bukkit.broadcastMessage(ChatColor.DARK_RED + "[GBAN] " + ChatColor.RED + args[0] + " has been banned by " + sender.getName() + " Reason: " + reason + "");
			        
			        //If player isn't null (player is online), kick him and let him see the ban reason
			        if(p!=null) {
			        // The row is written before the kick, so the login check rejects the player if
			        // they rejoin.
			        p.kickPlayer("You have been banned! Reason: " + reason);
			        }
				}
				
			}
			
		}
		// Always true, so Bukkit never shows the usage message, not even when arguments or
		// permission are missing.
		return true;
	}

}
