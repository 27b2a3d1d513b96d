package com.cyvolio.sqlglobalban.Manager;

import org.bukkit.entity.Player;

public interface SubCommand {
	
	/**
	 * Both methods take the issuing Player first; onCommand also receives arguments.
	 */
	public abstract boolean onCommand(final Player p0, final String[] p1);
	
	public abstract String help(final Player p0);

}
