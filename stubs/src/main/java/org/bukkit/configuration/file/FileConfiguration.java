// Stands in for the Bukkit API's FileConfiguration: a YAML file read through snakeyaml, with defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final FileConfiguration defaults;

	/** Reads the YAML in input, or nothing when input is null; keys it lacks come from defaults. */
	public FileConfiguration(InputStream input, FileConfiguration defaults) {
		Map<String, Object> loaded = input == null ? null : new Yaml().load(input);
		this.values = loaded == null ? new HashMap<>() : loaded;
		this.defaults = defaults;
	}

	private Object get(String path) {
		Object value = values.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
