// Stand-in for the Bukkit server API (stubs/), not the real server: a block of the world; a jukebox block keeps its record here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	ItemStack record = new ItemStack(Material.AIR);

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** A snapshot of a jukebox block, the only state the plugin asks for. */
	public Jukebox getState() {
		// A Jukebox for any block type; Bukkit's state matches the type.
		return new Jukebox(this);
	}
}
