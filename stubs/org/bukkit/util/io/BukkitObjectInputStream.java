// Stand-in for the Bukkit server API (stubs/), not the real server: reads server objects (items here) from a stream.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Plain Java serialization here; Bukkit's stream also resolves serialized server objects.
 */
public class BukkitObjectInputStream extends ObjectInputStream {

	public BukkitObjectInputStream(InputStream in) throws IOException {
		super(in);
	}
}
