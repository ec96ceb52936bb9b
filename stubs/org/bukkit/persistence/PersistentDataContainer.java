// Stand-in for the Bukkit server API (stubs/), not the real server: values kept on an item under namespaced keys.
package org.bukkit.persistence;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer implements Cloneable, Serializable {

	private HashMap<NamespacedKey, Object> values = new HashMap<>();

	public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
		values.put(key, value);
	}

	public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
		return values.containsKey(key);
	}

	@SuppressWarnings("unchecked")
	public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
		// Type ignored here; Bukkit throws on a mismatch.
		return (Z) values.get(key);
	}

	@Override
	public PersistentDataContainer clone() {
		PersistentDataContainer container = new PersistentDataContainer();
		container.values = new HashMap<>(values);
		return container;
	}
}
