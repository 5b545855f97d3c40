/*
 * Each test starts a separate JVM that loads the built plug-in jar, types commands on its standard
 * input as one player, and compares what comes back on standard output line by line. Every run
 * gets the test's temporary folder as its working directory, so files the plug-in writes persist
 * between runs within a test but not across tests. The host reads plugin.yml from
 * target/ServerInfoPlus.jar, so that jar must be built before these tests run.
 */
package org.belretec.me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in host on the packaged jar in a server folder and types commands as a player. */
class ServerInfoPlusTest {

	/**
	 * JUnit gives each test a new empty folder, so the first run in every test finds no config and
	 * writes the default one.
	 */
	@TempDir
	Path server;

	/** Runs the host with the given JVM options, then the jar and the player's permissions, and returns what the player got. */
	static List<String> run(Path server, String input, List<String> options, String... permissions) throws Exception {
		// The running JDK's own java binary starts the child JVM.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
		command.addAll(options);
		// The host jar is the one that holds JavaPlugin, run through -jar; its first argument is
		// the plug-in jar.
		command.addAll(List.of("-jar", new File(JavaPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				new File("target/ServerInfoPlus.jar").getAbsolutePath()));
		// Permissions follow the jar path; "op" grants every permission.
		command.addAll(Arrays.asList(permissions));
		// Relative paths such as plugins/ resolve inside the temporary folder, and standard error
		// goes to a file whose text becomes the failure message.
		Process process = new ProcessBuilder(command).directory(server.toFile()).redirectError(server.resolve("log").toFile()).start();
		// Closing stdin gives the host's read loop end of input, so it disables the plug-in and
		// exits; otherwise readAllBytes would wait forever.
		try (OutputStream stdin = process.getOutputStream()) {
			stdin.write(input.getBytes(StandardCharsets.UTF_8));
		}
		List<String> lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
		assertEquals(0, process.waitFor(), Files.readString(server.resolve("log")));
		return lines;
	}

	@Test
	void firstStartWritesTheConfigAndAnEditedOneIsKeptAndAnswered() throws Exception {
		// Empty input only enables the plug-in, which writes the default config.
		run(server, "", List.of(), "op");
		Path config = server.resolve("plugins/ServerInfoPlus/config.yml");
		assertTrue(Files.readString(config).contains("pfacebook: '&6Facebook: '"));
		// The edited config keeps only facebook, so the prefix pfacebook must come from the jar's
		// defaults.
		Files.writeString(config, "facebook: '&cMyPage'\n");
		assertEquals(List.of("\u00a76Facebook: \u00a7cMyPage"), run(server, "facebook\n", List.of(), "op"));
		// An existing config is not overwritten at the next start.
		assertEquals("facebook: '&cMyPage'\n", Files.readString(config));
	}

	@Test
	void sipShowsEachHelpPageAndABareSipShowsTheVersionThenTheUsage() throws Exception {
		List<String> lines = run(server, "sip 1\nsip 2\nsip 3\nsip\nsip 4\n", List.of(), "op");
		// The nine lines are two for each of pages 1 to 3 (indexes 0 to 5), the bare sip's version
		// message and usage (6 and 7), and the usage for sip 4 (8).
		assertEquals(9, lines.size(), lines.toString());
		assertTrue(lines.get(0).contains("/instagram"));
		assertTrue(lines.get(2).contains("/developer"));
		assertTrue(lines.get(4).contains("/skype"));
		assertTrue(lines.get(6).startsWith("\u00a74Invalid arguments !"));
		assertTrue(lines.get(6).contains("Version 1.5.6 by \u00a73SampleDev"));
		assertEquals(List.of("/sip [1|2|3]", "/sip [1|2|3]"), lines.subList(7, 9));
	}

	@Test
	void anInformationCommandSendsItsColouredPrefixAndValueAlone() throws Exception {
		assertEquals(List.of("\u00a76Facebook: \u00a7bexample", "\u00a76Website: \u00a7bexample"),
				run(server, "facebook\nwebsite\n", List.of(), "serverinfoplus.facebook", "serverinfoplus.website"));
	}

	@Test
	void aPlayerWithoutThePermissionIsRefused() throws Exception {
		String refusal = "\u00a74You don't have permission to execute this command !";
		// The usage lines after the twitter and headmod refusals show that those commands return
		// false when refused, so the host prints their usage, while facebook returns true.
		assertEquals(List.of(refusal, refusal, "/twitter", refusal, "/headmod", "\u00a76IP: \u00a7bexample"),
				run(server, "facebook\ntwitter\nheadmod\nip\n", List.of(), "serverinfoplus.ip"));
	}
}
