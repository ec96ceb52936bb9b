// Stand-in for the Bukkit server API (stubs/), not the real server: a key in the plugin's namespace.
package org.bukkit;

import java.io.Serializable;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey implements Serializable {

	private final String namespace;
	private final String key;

	/**
	 * Bukkit rejects invalid keys; this doesn't.
	 */
	public NamespacedKey(Plugin plugin, String key) {
		this.namespace = plugin.getName().toLowerCase();
		this.key = key;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
