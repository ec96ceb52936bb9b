// Stand-in for the Bukkit server API (stubs/), not the real server: how a value is kept in a data container.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {

	/**
	 * No conversion methods here, unlike Bukkit's type, which has them.
	 */
	PersistentDataType<String, String> STRING = new PersistentDataType<>() {
	};
}
