// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
