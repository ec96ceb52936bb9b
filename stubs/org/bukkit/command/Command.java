// Stand-in for the Bukkit server API (stubs/), not the real server: a command.
package org.bukkit.command;

public class Command {
}
