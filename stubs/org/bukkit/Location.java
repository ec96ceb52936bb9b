// Stand-in for the Bukkit server API (stubs/), not the real server: a position in a world.
package org.bukkit;

import java.util.Objects;

public class Location implements Cloneable {

	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double distance(Location other) {
		if (other.world != world) throw new IllegalArgumentException("Cannot measure distance between worlds");
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Location && ((Location) other).world == world && ((Location) other).x == x && ((Location) other).y == y && ((Location) other).z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	@Override
	public String toString() {
		// Prints only (x, y, z), whereas Bukkit's Location also prints the world, pitch and yaw.
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
