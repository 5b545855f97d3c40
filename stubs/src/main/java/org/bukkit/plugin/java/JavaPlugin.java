// Stands in for the Bukkit API's JavaPlugin: what a Bukkit server gives a plug-in that it loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private File file;
	private File dataFolder;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** Called by the host before onEnable. */
	public final void init(File file, File dataFolder, PluginDescriptionFile description) {
		this.file = file;
		this.dataFolder = dataFolder;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** The data folder's config.yml, with the jar's config.yml as its defaults; loaded once. */
	public FileConfiguration getConfig() {
		if (config == null) {
			File saved = new File(dataFolder, "config.yml");
			try (InputStream defaults = jarConfig(); InputStream input = saved.exists() ? new FileInputStream(saved) : null) {
				config = new FileConfiguration(input, new FileConfiguration(defaults, null));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/** Copies the jar's config.yml into the data folder unless a config.yml is there already. */
	public void saveDefaultConfig() {
		File saved = new File(dataFolder, "config.yml");
		if (!saved.exists()) {
			dataFolder.mkdirs();
			try (InputStream defaults = jarConfig()) {
				Files.copy(defaults, saved.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private InputStream jarConfig() {
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}

	protected File getFile() {
		return file;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}
}
