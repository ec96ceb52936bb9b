// Stand-in for the Bukkit server API (stubs/), not the real server: who sends a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
