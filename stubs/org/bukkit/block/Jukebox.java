// Stand-in for the Bukkit server API (stubs/), not the real server: a snapshot of a jukebox; update() puts its record into the block and the game plays it.
package org.bukkit.block;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Jukebox {

	private final Block block;
	private ItemStack record;

	public Jukebox(Block block) {
		this.block = block;
		this.record = block.record.clone();
	}

	public ItemStack getRecord() {
		return record;
	}

	public void setRecord(ItemStack record) {
		this.record = record == null ? new ItemStack(Material.AIR) : record.clone();
	}

	public Material getPlaying() {
		return record.getType();
	}

	public World getWorld() {
		return block.getWorld();
	}

	public Location getLocation() {
		return block.getLocation();
	}

	public boolean update() {
		block.record = record.clone();
		getWorld().playEffect(getLocation(), Effect.RECORD_PLAY, record.getType());
		// True even when the block is no jukebox; Bukkit gives false then.
		return true;
	}

	/** The record comes out of the block as a dropped item and its track stops. */
	public boolean eject() {
		if (block.record.getType() == Material.AIR) return false;
		getWorld().playEffect(getLocation(), Effect.RECORD_PLAY, Material.AIR);
		getWorld().dropItem(getLocation(), block.record);
		block.record = new ItemStack(Material.AIR);
		return true;
	}
}
