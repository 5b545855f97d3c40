// Stands in for a Bukkit server: loads one plug-in jar and runs the commands typed on standard input
// for one sender, whose permissions are the arguments after the jar ("op", or "console" for the server console,
// grants all of them).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]);
		List<String> permissions = Arrays.asList(args).subList(1, args.length);
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream input = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(input);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(jar, new File("plugins", description.getName()), description);
		plugin.onEnable();
		CommandSender sender = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				// Here op or console grants every permission; in Bukkit an op lacks permissions
				// whose default is false.
				return permissions.contains("op") || permissions.contains("console") || permissions.contains(name);
			}
		};
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
			String label = words[0].toLowerCase();
			if (label.isEmpty()) {
				continue;
			}
			Map<String, Object> declared = description.getCommands().get(label);
			if (declared == null) {
				sender.sendMessage("Unknown command: " + label);
				continue;
			}
			String usage = (String) declared.get("usage");
			Command command = new Command(label);
			if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length)) && usage != null) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		}
		plugin.onDisable();
	}
}
