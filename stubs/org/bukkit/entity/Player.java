// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name, boolean op) {
		super(name, op);
	}

	//Takes the player offline
	public void kickPlayer(String message) {
		Bukkit.getServer().online.values().remove(this);
		System.out.println(getName() + " was kicked: " + message);
	}
}
