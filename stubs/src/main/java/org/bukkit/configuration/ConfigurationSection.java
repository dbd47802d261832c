// Stand-in for Bukkit's ConfigurationSection: values read from YAML, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	// Nested maps become sections; keys such as 13 come back as "13".
	protected void load(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				ConfigurationSection section = new ConfigurationSection();
				section.load((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	public Object get(String path) {
		Object value = this;
		for (String key : path.split("\\.")) {
			if (!(value instanceof ConfigurationSection))
				return null;
			value = ((ConfigurationSection) value).values.get(key);
		}
		return value;
	}

	// Only the section's own keys, in file order: deep listing is not served by this stand-in.
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		// Every entry is added through String.valueOf, where Bukkit keeps only strings and
		// primitive wrappers and skips the rest.
		if (isList(path))
			for (Object value : (List<?>) get(path))
				list.add(String.valueOf(value));
		return list;
	}

	public boolean isInt(String path) {
		return get(path) instanceof Integer;
	}

	public boolean isString(String path) {
		return get(path) instanceof String;
	}

	public boolean isList(String path) {
		return get(path) instanceof List;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}
}
