package org.belretec.me;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Checks the ServerMods files API for a newer release of the plug-in and downloads it into the
 * server's update folder, plugins/update/, which the server swaps in at its next start. The API's
 * host can be changed with the system property updater.host.
 */
public class Updater {

	public enum UpdateType {
		/** Downloads the newest file when its version is higher than the running one. */
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String host = System.getProperty("updater.host", "https://servermods.forgesvc.net");
		String name = plugin.getDescription().getName();
		String current = plugin.getDescription().getVersion();
		try (Reader reader = new InputStreamReader(new URL(host + "/servermods/files?projectIds=" + id).openStream(),
				StandardCharsets.UTF_8)) {
			// The files are listed oldest first; their names end with the version, such as "v1.5.7".
			JsonArray files = JsonParser.parseReader(reader).getAsJsonArray();
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			String[] words = latest.get("name").getAsString().split(" ");
			String version = words[words.length - 1].replaceFirst("^[vV]", "");
			if (isNewer(version, current)) {
				File folder = new File(plugin.getDataFolder().getParentFile(), "update");
				folder.mkdirs();
				try (InputStream download = new URL(latest.get("downloadUrl").getAsString()).openStream()) {
					Files.copy(download, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				if (announce) {
					plugin.getLogger().info("Downloaded " + name + " " + version + " into " + folder + "; it is used at the next start.");
				}
			} else if (announce) {
				plugin.getLogger().info(name + " " + current + " is up to date.");
			}
		} catch (IOException | RuntimeException e) {
			plugin.getLogger().warning("Could not check for an update of " + name + ": " + e);
		}
	}

	/** Compares dotted versions number by number; a missing number counts as 0. */
	private static boolean isNewer(String listed, String running) {
		String[] a = listed.split("\\.");
		String[] b = running.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
