// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	//An online player, the name matched ignoring case; null when offline
	public static Player getPlayer(String name) {
		return server.online.get(name.toLowerCase());
	}

	//Everyone online reads the console here
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}
