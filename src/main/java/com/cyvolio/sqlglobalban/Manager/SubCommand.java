/*
 * Contract for a player-run subcommand: handle its arguments, and give help text.
 */
package com.cyvolio.sqlglobalban.Manager;

import org.bukkit.entity.Player;

public interface SubCommand {
	
	boolean onCommand(Player player, String[] args);
	
	String help(Player player);

}
