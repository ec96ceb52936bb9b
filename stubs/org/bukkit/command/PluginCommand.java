// Stand-in for the Bukkit server API (stubs/), not the real server: a plugin's command with its executor and completer.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}
}
