/*
 * Suggests tab completions for the nekosounds command: first play, record and give, then sound
 * names from the manager's sound map or online player names, depending on the subcommand. Each
 * list is filtered by a prefix match that ignores case, and the suggestions keep their original
 * casing. Record, unknown subcommands and missing permissions all get an empty list.
 */
package net.calrilor.nekosounds.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.calrilor.nekosounds.NekoSounds;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandsCompleter implements TabCompleter {

	NekoSounds plugin;
	
	public CommandsCompleter(NekoSounds plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
			
		
		if(args.length == 1) {
			return getArguments(getList("play", "record", "give"), args[0]);
		}
		
		// Record has no case here, so it falls through to an empty list and its name argument gets
		// no suggestions.
		switch (args[0].toLowerCase()) {
		case "play":
			return playCompleter(sender, label, args);
		case "give":
			return giveCompleter(sender, label, args);
		}
		
		return voidList();
	}
	
	private List<String> giveCompleter(CommandSender sender, String label, String[] args) {
		if(!sender.hasPermission("nekosounds.command.give")) return voidList();
		
		// Length 2 means the type is still being typed; for example "give re" suggests only
		// recorded.
		if(args.length == 2) {
			return getArguments(getList("empty", "recorded"), args[1]);
		}
		
		if(args[1].equalsIgnoreCase("empty")) {
			if(args.length == 3) {
				return getArguments(Bukkit.getOnlinePlayers(), args[2]);
			}else {
				return voidList();
			}
		}else if(args[1].equalsIgnoreCase("recorded")) {
			if(args.length == 3) {
				// Position 3 is the sound name and position 4 the receiver. The key set is copied
				// into a list so that the String-list overload of getArguments is chosen.
				return getArguments(List.copyOf(plugin.getManager().sounds.keySet()), args[2]);
			}
			if(args.length == 4) {
				return getArguments(Bukkit.getOnlinePlayers(), args[3]);
			}
			return voidList();
		}else {
			return voidList();
		}
		
	}

	private List<String> playCompleter(CommandSender sender, String label, String[] args) {
		if(!sender.hasPermission("nekosounds.command.play")) return voidList();
		
		// The sound names are copied into a fresh list and then filtered against args[1].
		List<String> sounds = voidList();
		for(String name : plugin.getManager().sounds.keySet()) {
			sounds.add(name);
		}
		return getArguments(sounds, args[1]);
	}
	
	public List<String> voidList() {
		return new ArrayList<String>();
	}
	
	 /**
	  * Keeps each entry whose lowercase form starts with the lowercase argument. An empty argument
	  * keeps every entry, and "re" against play, record, give keeps only record.
	  */
	 public List<String> getArguments(List<String> allcommands, String arg) {
	    	List<String> endArgs = new ArrayList<>();
	    	
	    	for(String text : allcommands) {
	    		if(text.toLowerCase().startsWith(arg.toLowerCase())) {
	    			endArgs.add(text);
	    		}
	    	}
	    	
	    	return endArgs;
	    }
	 
	 /**
	  * Applies the same filter to online players and returns their names.
	  */
	 public List<String> getArguments(Collection<? extends Player> onlinePlayers, String arg) {
	    	List<String> endArgs = new ArrayList<>();
	    	
	    	for(Player player : onlinePlayers) {
	    		if(player.getName().toLowerCase().startsWith(arg.toLowerCase())) {
	    			endArgs.add(player.getName());
	    		}
	    	}
	    	
	    	return endArgs;
	    }
   
    /**
     * Builds a mutable list from the varargs, in the order given.
     */
    public List<String> getList(String ...text) {
    	List<String> list = voidList();
    	
    	for(String element : text) {
    		list.add(element);
    	}
    	return list;
    }
}
