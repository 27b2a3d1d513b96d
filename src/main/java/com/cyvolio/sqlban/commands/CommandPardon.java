package com.cyvolio.sqlban.commands;

import com.cyvolio.sqlglobalban.Manager.SQLBanManager;
import com.cyvolio.sqlglobalban.main.SqLBan;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

//The command for unbanning a player across all db connected servers.
//Holds the SQLBanManager.
public class CommandPardon implements CommandExecutor {
	public SQLBanManager sqlbanmanager;
	/**
	 * Copies sqLBan.sqlban at construction, so the manager must exist before this executor is
	 * created.
	 */
	public CommandPardon(SqLBan sqLBan) {
		sqlbanmanager = sqLBan.sqlban;
	}
	/**
	 * Needs the same gban.ban permission as /gban and exactly one argument; any other count does
	 * nothing. The broadcast is sent whether or not a row was deleted.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equals("gunban")) {
			//Does the sender lack permission to execute this command?
			if (!sender.isOp() && !sender.hasPermission("gban.ban")) {
				//Do nothing
			} else {
						//If there is only one argument (should be the name of player to be unbanned),
						//do this! Else, do nothing.
			        	if (args.length == 1) {
			        		//Unban the specified player.
			        		sqlbanmanager.deleteBanStatement(args[0]);
			        		//Broadcast to all players that this player has been unbanned.
			        		Bukkit.broadcastMessage(ChatColor.DARK_RED + "[GBAN] " + ChatColor.WHITE + args[0] + " has been successfully unbanned.");
			        	}
			        	}
		}
		return true;
	}

}
