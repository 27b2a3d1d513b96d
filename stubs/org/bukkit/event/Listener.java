// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit.event;

public interface Listener {
}
