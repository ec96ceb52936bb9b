// Stand-in for the Bukkit server API (stubs/), not the real server: offers completions for a command.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
