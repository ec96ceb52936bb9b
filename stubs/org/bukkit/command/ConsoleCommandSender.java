// Stand-in for the Bukkit server API (stubs/), not the real server: the server console, which holds every permission; it keeps what it is told.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

	public final List<String> received = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		received.add("message: " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
