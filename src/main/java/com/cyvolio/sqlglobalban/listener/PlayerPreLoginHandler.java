package com.cyvolio.sqlglobalban.listener;

import com.cyvolio.sqlglobalban.Manager.SQLBanManager;
import com.cyvolio.sqlglobalban.main.SqLBan;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

//Handler for player before they actually log in
public class PlayerPreLoginHandler implements Listener {
	
	//Variables for plugin instance
	SqLBan sql;
	SQLBanManager sqlbanmanager;
	
	//Constructor method
	public PlayerPreLoginHandler(SqLBan sqlbanmain) {
		this.sql = sqlbanmain;
		// Copied once, so SqLBan must assign sqlban before registering this listener. At login the
		// stored name is compared case-insensitively, and "No Entry" contains a space, so it
		// cannot match a player name.
		this.sqlbanmanager = sqlbanmain.sqlban;
	}
	
	//Event handler
	@EventHandler(priority = EventPriority.HIGHEST)
	//When the player is about to log in
	public void onPlayerLogin (PlayerLoginEvent e) {
		//Get player
		Player p = e.getPlayer();
		try {
			//Debug output
			System.out.println(p.getName() + " " + sqlbanmanager.readBanStatement(p.getName()));
			//After listing for the player logging in, we check if the player is in the banlist.
			if (p.getName().equalsIgnoreCase(sqlbanmanager.readBanStatement(p.getName()))) {
				//If successful, the player is apparently banned!
				e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.RED + " " + ChatColor.BOLD + "You have been banned! Reason: " + sqlbanmanager.getBanReason(e.getPlayer().getName()));
			}
		} catch (RuntimeException ex) {
			//If the banlist can't be read, nobody is let in
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.RED + "The banlist could not be read. Try again later.");
		}
	}

}
