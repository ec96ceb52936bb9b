// Stand-in for the Bukkit server API (stubs/), not the real server: a world of blocks, players and dropped items.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<Location, Block> blocks = new HashMap<>();
	final List<Player> players = new ArrayList<>();
	public final List<Item> drops = new ArrayList<>();

	public List<Player> getPlayers() {
		return new ArrayList<>(players);
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), location -> new Block(this, x, y, z));
	}

	/** RECORD_PLAY starts the given record's track at the location, or stops it with AIR. */
	public <T> void playEffect(Location location, Effect effect, T data) {
		// Every player of the world gets it here, however far; Bukkit limits it to a radius.
		for (Player player : players) player.received.add("effect: " + effect + " " + data + " at " + location);
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = new Item(item.clone());
		ItemSpawnEvent event = new ItemSpawnEvent(drop);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) return drop;
		drops.add(drop);
		for (Player player : players) player.received.add("drop: " + drop.getItemStack() + " at " + location);
		return drop;
	}
}
