// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), RED('c'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
