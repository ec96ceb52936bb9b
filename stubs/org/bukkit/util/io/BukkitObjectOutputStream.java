// Stand-in for the Bukkit server API (stubs/), not the real server: writes server objects (items here) to a stream.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Plain Java serialization here; Bukkit's stream also replaces server objects for writing.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream {

	public BukkitObjectOutputStream(OutputStream out) throws IOException {
		super(out);
	}
}
