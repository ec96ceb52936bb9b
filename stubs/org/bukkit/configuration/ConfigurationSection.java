// Stand-in for the Bukkit server API (stubs/), not the real server: a tree of settings addressed by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ConfigurationSection is an interface in Bukkit; here it is a concrete class, and a section keeps
 * no defaults and no parent, so a missing path never falls back to a default value.
 */
public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) return values.get(path);
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) values.remove(path);
			else values.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		if (getConfigurationSection(key) == null) values.put(key, new ConfigurationSection());
		getConfigurationSection(key).set(path.substring(dot + 1), value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		// Every list element becomes text here, including null and nested lists or maps, whereas
		// Bukkit keeps only strings and primitive wrappers.
		if (get(path) instanceof List) for (Object value : (List<?>) get(path)) list.add(String.valueOf(value));
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public boolean isConfigurationSection(String path) {
		return getConfigurationSection(path) != null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		values.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof ConfigurationSection) {
				for (String child : ((ConfigurationSection) value).getKeys(true)) keys.add(key + "." + child);
			}
		});
		return keys;
	}

	/** Fills the section from parsed YAML, nested maps becoming sections. */
	protected void load(Map<?, ?> map) {
		map.forEach((key, value) -> {
			Object loaded = value;
			if (value instanceof Map) {
				ConfigurationSection child = new ConfigurationSection();
				child.load((Map<?, ?>) value);
				loaded = child;
			}
			values.put(String.valueOf(key), loaded);
		});
	}

	/** The section as plain maps for YAML. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
		return map;
	}
}
