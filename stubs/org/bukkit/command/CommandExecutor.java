// Stand-in for the Bukkit server API (stubs/), not the real server: runs a command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
