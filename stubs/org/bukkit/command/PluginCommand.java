// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit.command;

//A command that plugin.yml declares
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
