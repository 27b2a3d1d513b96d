// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
// Its main is the console start: it loads plugin.yml's main class, enables it and feeds it
// console lines until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	//Online players by lower-case name
	public final Map<String, Player> online = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	//Makes this Bukkit's server, then creates plugin.yml's main class and enables it
	public JavaPlugin enable() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	//One console line: "join NAME", "NAME: LABEL ARGS..." or "LABEL ARGS..."
	public void dispatch(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join") && words.length == 2) {
			Player player = new Player(words[1], false);
			PlayerLoginEvent event = new PlayerLoginEvent(player);
			pluginManager.callEvent(event);
			if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
				online.put(player.getName().toLowerCase(), player);
				System.out.println(player.getName() + " joined the game");
			} else {
				System.out.println(player.getName() + " was refused: " + event.getKickMessage());
			}
			return;
		}
		CommandSender sender = console;
		if (words[0].endsWith(":") && words.length > 1) {
			sender = Bukkit.getPlayer(words[0].substring(0, words[0].length() - 1));
			if (sender == null) {
				System.out.println(words[0] + " is not online");
				return;
			}
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else {
			//A command that throws is reported, and the console goes on
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				System.out.println("Command " + words[0] + " failed: " + e.getMessage());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty()) {
				server.dispatch(line);
			}
		}
		plugin.onDisable();
	}
}
