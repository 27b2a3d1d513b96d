// Stand-in for the Bukkit server API: only the members this plug-in calls, no Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final File configFile = new File("plugins/" + description.get("name"), "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	//The command that plugin.yml declares, or null
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	//plugins/<name>/config.yml, with the jar's config.yml as defaults
	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
				Map<String, Object> values = null;
				if (configFile.exists()) {
					try (InputStream in = new FileInputStream(configFile)) {
						values = new Yaml().load(in);
					}
				}
				config = new FileConfiguration(values, new Yaml().load(defaults));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs a failed save through the plugin's logger at SEVERE level; this stub
			// prints it to standard output instead.
			System.out.println("Could not save " + configFile + ": " + e);
		}
	}
}
