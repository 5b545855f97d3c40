/*
 * A local HttpServer serves the files list and the release jar; -Dupdater.host points the
 * plug-in's Updater at it, and the plug-in starts with auto-update: true. Each test then checks
 * plugins/update or the plug-in's answer to one facebook command.
 */
package org.belretec.me;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** Starts the plug-in with auto-update: true against a files API served on this machine. */
class UpdaterTest {

	static final byte[] RELEASE = "the newer jar".getBytes(StandardCharsets.UTF_8);

	@TempDir
	Path server;

	/**
	 * Set only in startWithList, so stop() needs every test to call it first.
	 */
	HttpServer api;

	@AfterEach
	void stop() {
		api.stop(0);
	}

	/** Serves the given answer as the files list and RELEASE as the jar that it names, then starts the plug-in. */
	List<String> startWithList(String answer) throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next line.
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String host = "http://127.0.0.1:" + api.getAddress().getPort();
		// HOST becomes the server's address so the listed downloadUrl values point here.
		byte[] list = answer.replace("HOST", host).getBytes(StandardCharsets.UTF_8);
		api.createContext("/servermods/files", exchange -> {
			exchange.sendResponseHeaders(200, list.length);
			exchange.getResponseBody().write(list);
			exchange.close();
		});
		api.createContext("/release.jar", exchange -> {
			exchange.sendResponseHeaders(200, RELEASE.length);
			exchange.getResponseBody().write(RELEASE);
			exchange.close();
		});
		api.start();
		Files.createDirectories(server.resolve("plugins/ServerInfoPlus"));
		// A config already present is kept, so auto-update is on; the other keys fall back to the
		// jar's defaults.
		Files.writeString(server.resolve("plugins/ServerInfoPlus/config.yml"), "auto-update: true\n");
		return ServerInfoPlusTest.run(server, "facebook\n", List.of("-Dupdater.host=" + host), "op");
	}

	static String listing(String newest) {
		// Only /release.jar is served; the older first entry must never be fetched, since the
		// newest entry is taken from the end of the list.
		return "[{\"name\": \"ServerInfoPlus v1.5.5\", \"downloadUrl\": \"HOST/old.jar\"},"
				+ " {\"name\": \"ServerInfoPlus " + newest + "\", \"downloadUrl\": \"HOST/release.jar\"}]";
	}

	@Test
	void aNewerListedVersionIsDownloadedIntoTheUpdateFolder() throws Exception {
		// 1.5.10 is newer than the running 1.5.6 because versions compare as numbers: 10 > 6, even
		// though "10" sorts before "6" as text.
		startWithList(listing("v1.5.10"));
		assertArrayEquals(RELEASE, Files.readAllBytes(server.resolve("plugins/update/ServerInfoPlus.jar")));
	}

	@Test
	void theSameVersionIsNotDownloaded() throws Exception {
		startWithList(listing("v1.5.6"));
		// Equal versions are not newer, so the update folder is never even created.
		assertFalse(Files.exists(server.resolve("plugins/update")));
	}

	@Test
	void anAnswerThatIsNoListLeavesThePluginAnswering() throws Exception {
		// A JSON object where an array is expected fails getAsJsonArray with a RuntimeException;
		// the Updater catches it and the plug-in still answers.
		assertEquals(List.of("\u00a76Facebook: \u00a7bexample"), startWithList("{\"error\": \"none\"}"));
	}
}
