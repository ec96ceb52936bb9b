/*
 * Runs the nekosounds command by dispatching on its first argument, ignoring case, to play, record
 * or give; any other subcommand does nothing. Every path returns true, so Bukkit never prints the
 * command's usage text. Play and record need a player sender and act at that player's location or
 * on that player. Give builds discs through the manager and hands them to the sender or to a named
 * online player. A missing permission ends a subcommand silently, with no message.
 */
package net.calrilor.nekosounds.commands;

import net.calrilor.nekosounds.NekoSounds;
import net.calrilor.nekosounds.objects.NekoSound;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {

	NekoSounds plugin;
	
	public Commands(NekoSounds plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			sender.sendMessage("use /nekosounds play/record <name>");
			return true;
		}
		
		switch (args[0].toLowerCase()) {
		case "play":
			return commandPlay(sender, label, args);
		case "record":
			return commandRecord(sender, label, args);
		case "give":
			return commandGive(sender, label, args);
		}
		
		return true;
	}
	
	
	
	/**
	 * Gives an empty or recorded disc to the sender or to a named online player. A console sender
	 * must name the player.
	 */
	private boolean commandGive(CommandSender sender, String label, String[] args) {
		
		// Without the give permission the command ends here and sends nothing back.
		if(!sender.hasPermission("nekosounds.command.give")) return true;
		
		// With only "give" typed, args[1] would be out of range, so usage is shown instead.
		if(args.length == 1) {
			sender.sendMessage("§cuse /ns give empty/recorded");
			return true;
		}
		
		String type = args[1];
		
		// The type check ignores case, so "EMPTY" and "Recorded" are accepted.
		if(!type.toLowerCase().equals("empty") && !type.toLowerCase().equals("recorded")) {
			sender.sendMessage("§cuse /ns give empty/recorded");
			return true;
		}
		
		if(type.equalsIgnoreCase("empty")) {
			
			// The empty disc is built before the receiver is known, so the same item serves both
			// the sender branch and the named-player branch.
			ItemStack empty = plugin.getManager().getEmptyDisc(null);
			// Two arguments ("give empty") target the sender, who must be a player; three ("give
			// empty Steve") name the receiver; four or more only show usage.
			if(args.length == 2) {
				if(!(sender instanceof Player)) {
					sender.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_only_player));
					return true;
				}
				Player player = (Player) sender;
				player.getInventory().addItem(empty);
				player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_give_disc));
				return true;
			}else if(args.length == 3) {
				Player player = Bukkit.getPlayer(args[2]);
				if(player == null) {
					sender.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_offline_player));
					return true;
				}
				
				player.getInventory().addItem(empty);
				player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_give_disc));
				return true;
			}else {
				sender.sendMessage("§cuse /ns give empty [player]");
				return true;
			}
		}else if(type.equalsIgnoreCase("recorded")) {
			
			// A recorded disc needs a sound name, so "give recorded song" is the shortest valid
			// form, with length 3.
			if(args.length < 3) {
				sender.sendMessage("§cuse /ns give recorded <name> [player]");
				return true;
			}
			
			String name = args[2];

			// An unknown name ends here with the no-exist message, before any disc is built.
			NekoSound sound = plugin.getManager().sounds.get(name);
			if(sound == null) {
				sender.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_no_exist));
				return true;
			}
			ItemStack recorded = plugin.getManager().getDisc(sound, null);
			
			if(args.length == 3) {
				if(!(sender instanceof Player)) {
					sender.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_only_player));
					return true;
				}
				Player player = (Player) sender;
				player.getInventory().addItem(recorded);
				player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_give_disc));
				return true;
			}else {
				// Any length of four or more takes args[3] as the receiver, and later arguments
				// are ignored.
				Player player = Bukkit.getPlayer(args[3]);
				if(player == null) {
					sender.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_offline_player));
					return true;
				}
				
				player.getInventory().addItem(recorded);
				player.sendMessage(plugin.getUtils().color(plugin.getConfigManager().message_give_disc));
				return true;
			}
		}
		
		return true;
	}

	private boolean commandPlay(CommandSender sender, String label, String[] args) {
		// Console senders are ignored silently, because the sound plays at the player's location.
		if(!(sender instanceof Player)) return true;
		
		if(!sender.hasPermission("nekosounds.command.play")) return true;
		
		if(args.length == 1) {
			sender.sendMessage("use /nekosounds play <name>");
			return true;
		}
		String name = args[1];
		Player player = (Player) sender;
		
		// The name is passed on as typed and is not checked against the sound map here.
		plugin.getManager().play(player.getLocation(), name);
		
		return true;
	}
	
	private boolean commandRecord(CommandSender sender, String label, String[] args) {
		if(!(sender instanceof Player)) return true;
		
		if(!sender.hasPermission("nekosounds.command.record")) return true;
		
		if(args.length == 1) {
			sender.sendMessage("use /nekosounds record <name>");
			return true;
		}
		// Any words after the name are ignored.
		String name = args[1];
		Player player = (Player) sender;
		
		plugin.getManager().record(player, name, false);
		return true;
	}
	

}
