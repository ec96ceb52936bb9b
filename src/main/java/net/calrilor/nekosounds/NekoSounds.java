/*
 * Bukkit plugin entry point that creates one shared manager, config manager and utility helper,
 * then hooks up the event listener and the nekosounds command with its tab completer. Listeners
 * and commands receive this instance and reach the helpers through its getters.
 */
package net.calrilor.nekosounds;

import net.calrilor.nekosounds.commands.Commands;
import net.calrilor.nekosounds.commands.CommandsCompleter;
import net.calrilor.nekosounds.listeners.EventsListeners;
import net.calrilor.nekosounds.managers.ConfigManager;
import net.calrilor.nekosounds.managers.Manager;
import net.calrilor.nekosounds.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class NekoSounds extends JavaPlugin {
	
	private Manager manager;
	private ConfigManager configmanager;
	private Utils utils;
	
	@Override
	public void onEnable() {
		// Helpers are built and the sounds and config are loaded before listeners and commands are
		// registered, so handlers find the getters already set.
		initClass();
		registerEvents();
		registerCommands();
	}
	
	public void initClass() {
		manager = new Manager(this);
		configmanager = new ConfigManager(this);
		utils = new Utils(this);
		loadConfigs();
	}
	
	public void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new EventsListeners(this), this);
	}
	
	public void registerCommands() {
		getCommand("nekosounds").setExecutor(new Commands(this));
		getCommand("nekosounds").setTabCompleter(new CommandsCompleter(this));
	}
	
	public Manager getManager() {
		return manager;
	}
	public ConfigManager getConfigManager() {
		return configmanager;
	}
	
	public Utils getUtils() {
		return utils;
	}
	
	public void loadConfigs() {
		configmanager.loadSounds();
		configmanager.loadConfig();
	}
}
