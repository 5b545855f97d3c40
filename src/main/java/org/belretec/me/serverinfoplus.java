/*
 * A Bukkit plugin main class that answers chat commands with server information taken from the
 * plugin's config.yml. On enable it caches the configuration object and writes the bundled default
 * config to disk if none exists; when the auto-update flag is true it also constructs an Updater.
 * Every command arrives through onCommand, which compares the command's registered name against a
 * fixed set of names. The sip command prints one of three hard-coded help pages. Every other
 * recognised name checks a permission node of the form serverinfoplus.<name> and, if it is
 * granted, sends the config value under p<name> followed by the value under <name>, with & colour
 * codes translated.
 */
package org.belretec.me;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class serverinfoplus extends JavaPlugin {
	
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Every info command reads its text from this object when it is invoked, not at enable time,
	 * so both the p<name> and the <name> keys are looked up on each call.
	 */
	private FileConfiguration config;
	public static serverinfoplus plugin;
	public static boolean update = false;

	@Override
	public void onEnable() {
		// This is taken before saveDefaultConfig runs. getConfig() loads config.yml with the
		// config bundled in the jar as defaults, so keys resolve even before the file exists on
		// disk.
		config = this.getConfig();
		// Writes the bundled config.yml to the data folder only when no file is there yet, so a
		// server owner's edits survive restarts.
		this.saveDefaultConfig();
		
		// The auto-update key is read only here, so a change to it takes effect the next time the
		// plugin is enabled.
		if(getConfig().getBoolean("auto-update")) {
			// Passes this plugin, a fixed numeric id, the plugin's jar file from getFile(), the
			// DEFAULT update type and true. The created object is not kept in any field.
			new Updater(this, 62870, this.getFile(), Updater.UpdateType.DEFAULT, true);
		}

	}

	@Override
	public void onDisable() {

	}

	/**
	 * Bukkit calls this for each command registered to the plugin. Branches are picked by
	 * cmd.getName(), which is the registered name rather than commandLabel, so an alias typed by a
	 * player reaches the same branch as the main name. Returning true tells Bukkit the command was
	 * handled.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// This is the same object as sender under another name. The permission checks below go
		// through player, while the replies go through sender.
		CommandSender player = sender;
		if (cmd.getName().equalsIgnoreCase("sip")) {
			// A page is chosen only when there is exactly one argument. Two or more arguments
			// match neither this branch nor the zero-argument branch, so nothing is sent.
			if (args.length == 1) {
				// The argument is compared case-insensitively against the page digits, and any
				// other single value, such as 4, sends nothing. Each page goes out as one
				// sendMessage call. The runs of spaces between entries are part of that single
				// string, and no newline characters are used.
				if (args[0].equalsIgnoreCase("1")) {
					sender.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_AQUA
							+ "-" + ChatColor.BLUE + "]" + ChatColor.DARK_AQUA
							+ "-----------------" + ChatColor.BLUE + "["
							+ ChatColor.GOLD + "ServerInfoPlus"
							+ ChatColor.BLUE + "]" + ChatColor.DARK_AQUA
							+ "-----------------" + ChatColor.BLUE + "["
							+ ChatColor.DARK_AQUA + "-" + ChatColor.BLUE + "]"
							+ ChatColor.GOLD + "/sip" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "The ServerInfoPlus help command."
							+ "                       " + ChatColor.GOLD
							+ "/open" + ChatColor.GRAY + " - " + ChatColor.BLUE
							+ "Tell's you the date the server opened."
							+ "                    " + ChatColor.GOLD
							+ "/facebook" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the Facebook page."
							+ "                     " + ChatColor.GOLD
							+ "/twitter" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the Twitter page."
							+ "                        " + ChatColor.GOLD
							+ "/youtube" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the YouTube page."
							+ "                      " + ChatColor.GOLD
							+ "/twitch" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE + "Tell's you the Twitch page."
							+ "                             " + ChatColor.GOLD
							+ "/instagram" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the Instagram page."
							+ "                    ");
				}
				// Example: /sip 2 gives args.length 1 and args[0] "2", so only this block runs and
				// lists /email through /developer.
				if (args[0].equalsIgnoreCase("2")) {
					sender.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_AQUA
							+ "-" + ChatColor.BLUE + "]" + ChatColor.DARK_AQUA
							+ "-----------------" + ChatColor.BLUE + "["
							+ ChatColor.GOLD + "ServerInfoPlus"
							+ ChatColor.BLUE + "]" + ChatColor.DARK_AQUA
							+ "-----------------" + ChatColor.BLUE + "["
							+ ChatColor.DARK_AQUA + "-" + ChatColor.BLUE + "]"
							+ ChatColor.GOLD + "/email" + ChatColor.GRAY
							+ " - "
							+ ChatColor.BLUE
							+ "Tell's you the email address."
							+ "                        "
							+ ChatColor.GOLD + "/donate" + ChatColor.GRAY
							+ " - " + ChatColor.BLUE
							+ "Tell's you donate info."
							+ "                             " + ChatColor.GOLD
							+ "/trialmods" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the TrialMods."
							+ "                           " + ChatColor.GOLD
							+ "/mods" + ChatColor.GRAY + " - " + ChatColor.BLUE
							+ "Tell's you the Moderators."
							+ "                             "
							+ ChatColor.GOLD + "/admins" + ChatColor.GRAY
							+ " - "
							+ ChatColor.BLUE
							+ "Tell's you the server Admins."
							+ "                      " + ChatColor.GOLD
							+ "/superadmins" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the SuperAdmins."
							+ "                          "
							+ ChatColor.GOLD + "/developer" + ChatColor.GRAY
							+ " - " + ChatColor.BLUE
							+ "Tell's you the Developer.");
				}
				// The third page lists /coowner, /owner, /website and /skype. The ip, headmod and
				// headadmin handlers further down do not appear on any page.
				if (args[0].equalsIgnoreCase("3")) {
					sender.sendMessage(ChatColor.BLUE + "[" + ChatColor.DARK_AQUA
							+ "-" + ChatColor.BLUE + "]" + ChatColor.DARK_AQUA
							+ "-----------------" + ChatColor.BLUE + "["
							+ ChatColor.GOLD + "ServerInfoPlus"
							+ ChatColor.BLUE + "]" + ChatColor.DARK_AQUA
							+ "-----------------" + ChatColor.BLUE + "["
							+ ChatColor.DARK_AQUA + "-" + ChatColor.BLUE + "]"
							+ ChatColor.GOLD + "/coowner" + ChatColor.GRAY
							+ " - "
							+ ChatColor.BLUE
							+ "Tell's you the server Co-Owner."
							+ "                       " + ChatColor.GOLD
							+ "/owner" + ChatColor.GRAY + " - "
							+ ChatColor.BLUE
							+ "Tell's you the server Owner."
							+ "                           "
							+ ChatColor.GOLD + "/website" + ChatColor.GRAY
							+ " - " + ChatColor.BLUE
							+ "Tell's you the website."
							+ "                               "
							+ ChatColor.GOLD + "/skype" + ChatColor.GRAY
							+ " - " + ChatColor.BLUE
							+ "Tell's you the skype account name."
							+ "                    ");
				}
			} else if (args.length == 0) {
				// This is the reply to a bare /sip and points at the three page numbers. The
				// version text is a fixed literal and is not read from plugin.yml.
				sender.sendMessage(ChatColor.DARK_RED
						+ "Invalid arguments !"
						+ "                                                   "
						+ ChatColor.DARK_BLUE + "[" + ChatColor.BLUE + "SIP"
						+ ChatColor.DARK_BLUE + "] " + ChatColor.GOLD
						+ "Version 1.5.6 by " + ChatColor.DARK_AQUA + "SampleDev"
						+ ChatColor.AQUA
						+ "                                        "
						+ ChatColor.GOLD + "Type /sip (1/2/3) for command information.");
			}
		}
		// Every info command below follows this template: permission node serverinfoplus.<name>,
		// then prefix key p<name> and value key <name> from config. Example: with pfacebook set to
		// "&6Facebook: " and facebook set to "&bexample-page", the sender sees "Facebook: " in
		// gold followed by "example-page" in aqua.
		if (cmd.getName().equalsIgnoreCase("facebook")) {
			if (player.hasPermission("serverinfoplus.facebook")) {
				// The prefix and the value are translated separately and then joined into one
				// message. A colour code at the end of the prefix therefore still applies to the
				// value, unless the value starts with a code of its own.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pfacebook"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("facebook")));
				// Returning true ends the method, so no later name comparison runs.
				return true;
			} else {
				// The denial also returns true, so Bukkit does not add the command's usage text
				// after this message.
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
				return true;
			}
		}
		// This has the same shape as facebook. After a denial there is no return here, so control
		// goes on through the remaining comparisons, which cannot match, and ends at the final
		// return false.
		if (cmd.getName().equalsIgnoreCase("twitter")) {
			if (player.hasPermission("serverinfoplus.twitter")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("ptwitter"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("twitter")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("youtube")) {
			if (player.hasPermission("serverinfoplus.youtube")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pyoutube"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("youtube")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// The keys are ptwitch and twitch. For every info branch, the command name, the permission
		// suffix and the value key are the same word, and the prefix key adds a leading p.
		if (cmd.getName().equalsIgnoreCase("twitch")) {
			if (player.hasPermission("serverinfoplus.twitch")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("ptwitch"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("twitch")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// The text of the server's opening date, as listed on help page one, comes entirely from
		// the open and popen config values. Nothing is computed here.
		if (cmd.getName().equalsIgnoreCase("open")) {
			if (player.hasPermission("serverinfoplus.open")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("popen"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("open")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("email")) {
			if (player.hasPermission("serverinfoplus.email")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pemail"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("email")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("donate")) {
			if (player.hasPermission("serverinfoplus.donate")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pdonate"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("donate")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// trialmods, mods, admins and superadmins each list people only through their config
		// strings. The plugin does not query any permission group or player list to build the
		// reply.
		if (cmd.getName().equalsIgnoreCase("trialmods")) {
			if (player.hasPermission("serverinfoplus.trialmods")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("ptrialmods"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("trialmods")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("mods")) {
			if (player.hasPermission("serverinfoplus.mods")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pmods"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("mods")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("admins")) {
			if (player.hasPermission("serverinfoplus.admins")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("padmins"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("admins")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("superadmins")) {
			if (player.hasPermission("serverinfoplus.superadmins")) {
				// This is the same prefix-plus-value join as the other branches, only wrapped
				// differently.
				sender.sendMessage(ChatColor
					.translateAlternateColorCodes('&',
						config.getString("psuperadmins"))
							+ ChatColor
									.translateAlternateColorCodes('&',
										config.getString("superadmins")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("developer")) {
			if (player.hasPermission("serverinfoplus.developer")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pdeveloper"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("developer")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("coowner")) {
			if (player.hasPermission("serverinfoplus.coowner")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pcoowner"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("coowner")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("owner")) {
			if (player.hasPermission("serverinfoplus.owner")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("powner"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("owner")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("instagram")) {
			if (player.hasPermission("serverinfoplus.instagram")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						config.getString("pinstagram"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("instagram")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// skype and website are listed on help page three, so /sip 3 shows them.
		if (cmd.getName().equalsIgnoreCase("skype")) {
			if (player.hasPermission("serverinfoplus.skype")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("pskype"))
						+ ChatColor.translateAlternateColorCodes('&',
								config.getString("skype")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		if (cmd.getName().equalsIgnoreCase("website")) {
			if (player.hasPermission("serverinfoplus.website")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("pwebsite"))
						+ ChatColor.translateAlternateColorCodes('&',
							config.getString("website")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// ip is answered here even though no help page mentions it.
		if (cmd.getName().equalsIgnoreCase("ip")) {
			if (player.hasPermission("serverinfoplus.ip")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("pip"))
						+ ChatColor.translateAlternateColorCodes('&',
							config.getString("ip")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// The keys are pheadmod and headmod. As with every other branch, the message is read from
		// config each time the command runs.
		if (cmd.getName().equalsIgnoreCase("headmod")) {
			if (player.hasPermission("serverinfoplus.headmod")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("pheadmod"))
						+ ChatColor.translateAlternateColorCodes('&',
							config.getString("headmod")));
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "You don't have permission to execute this command !");
			}
		}
		// Only a sender holding serverinfoplus.headadmin gets a reply. Any other sender receives
		// no message from this branch and falls through to the final return.
		if (cmd.getName().equalsIgnoreCase("headadmin")) {
			if (player.hasPermission("serverinfoplus.headadmin")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("pheadadmin"))
						+ ChatColor.translateAlternateColorCodes('&',
							config.getString("headadmin")));
				return true;
			}
		}
		// This line is reached by /sip and by any path above that did not return true. Bukkit then
		// sends the usage message defined for the command in plugin.yml.
		return false;
	}
}
