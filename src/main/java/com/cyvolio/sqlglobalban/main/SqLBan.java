package com.cyvolio.sqlglobalban.main;

import com.cyvolio.sqlban.commands.CommandBan;
import com.cyvolio.sqlban.commands.CommandPardon;
import com.cyvolio.sqlglobalban.Manager.SQLBanManager;
import com.cyvolio.sqlglobalban.listener.PlayerPreLoginHandler;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SqLBan extends JavaPlugin {
	
	//The ban manager
	public SQLBanManager sqlban;
	
	
	/**
	 * Order matters: sqlban must be set before the listener and executors are constructed, because
	 * each copies the field in its constructor.
	 */
	public void onEnable() {
		//Creating SQLBan with Plugin Instance
		sqlban = new SQLBanManager(this);
		//Registering the listener
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerPreLoginHandler(this), this);
		//Loads the config file
		loadConfig();
		//Registers the Commands for this plugin
		getCommand("gban").setExecutor(new CommandBan(this));
		getCommand("gunban").setExecutor(new CommandPardon(this));
		
		//Indicates that Config has been loaded and plugin will be started.
		System.out.println("Config loaded");
		System.out.println("Globalban - Version: 0.1 Official developed for mc-network.example");
		//If the plugin is used for the first time, create the database and notify the user that it was created.
		if (sqlban.createTable("banlist") == true) {
			// The table exists by now, so this call returns false and changes nothing.
			sqlban.createTable("banlist");
			// Set only in memory, because saveConfig already ran inside loadConfig.
			getConfig().set("firstuse", 1);
			System.out.println("New Database 'banlist' has been successfully created!");
		}
	}
	
	public void onDisable() {
		//Indicates when the plugin has stopped
		System.out.println("Globalban stopped.");
	}
	
	//Load the config file
	private void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		cfg.options().copyDefaults(true);
		saveConfig();	
	}

}
