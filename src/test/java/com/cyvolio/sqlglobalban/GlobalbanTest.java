/*
 * Each test starts with the banlist table dropped and no config file, so the plug-in's own enable
 * must create both. It then captures standard output and drives the plug-in with console lines
 * through Server.dispatch. Each outcome is checked three ways: rows read directly over JDBC,
 * printed text, and whether Bukkit.getPlayer still finds the player. The ban helper writes rows
 * straight into the table, so login and unban tests don't depend on gban.
 */
package com.cyvolio.sqlglobalban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

//Runs the plug-in as the stand-in console start joins it, against the database that config.yml names
class GlobalbanTest {
	static final String CONFIG = "plugins/Globalban/config.yml";
	/**
	 * Kept so close can put standard output back after each test has redirected it.
	 */
	final PrintStream console = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Connection db;
	/**
	 * JUnit creates a fresh test instance per method, so every test gets its own Server; enable
	 * registers it with Bukkit, so the static lookups see only this test's players.
	 */
	Server server = new Server();

	@BeforeEach
	void enable() throws Exception {
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/globalban", "globalban", "globalban");
		db.createStatement().executeUpdate("DROP TABLE IF EXISTS banlist");
		Files.deleteIfExists(Paths.get(CONFIG));
		// Redirected before server.enable so the plug-in's startup message lands in out; autoflush
		// keeps every println visible at once.
		System.setOut(new PrintStream(out, true));
		server.enable();
	}

	@AfterEach
	void close() throws Exception {
		System.setOut(console);
		db.close();
	}

	void run(String... lines) throws Exception {
		for (String line : lines) {
			server.dispatch(line);
		}
	}

	void ban(String user, String reason) throws Exception {
		// Assumes banlist has exactly two columns, user then reason, in that order.
		PreparedStatement insert = db.prepareStatement("INSERT INTO banlist VALUES (?, ?)");
		insert.setString(1, user);
		insert.setString(2, reason);
		insert.executeUpdate();
	}

	List<String> rows() throws Exception {
		List<String> rows = new ArrayList<>();
		// Sorting by user makes the list order fixed, so a whole table compares as one string such
		// as "[Bob| x]".
		ResultSet rs = db.createStatement().executeQuery("SELECT user, reason FROM banlist ORDER BY user");
		while (rs.next()) {
			rows.add(rs.getString(1) + "|" + rs.getString(2));
		}
		return rows;
	}

	@Test
	void enableCreatesTableAndWritesConfig() throws Exception {
		assertTrue(out.toString().contains("New Database 'banlist' has been successfully created!"));
		assertEquals(0, rows().size());
		Map<String, Object> config = new Yaml().load(new FileInputStream(CONFIG));
		// SnakeYAML loads into a LinkedHashMap, so this also checks the order the keys were
		// written in.
		assertEquals("[host, port, database, user, password]", config.keySet().toString());
	}

	@Test
	void gbanWritesRowBroadcastsAndKicks() throws Exception {
		run("join Steve", "gban Steve griefing spawn");
		// The stored reason keeps a leading space: the words after the name, "griefing" and
		// "spawn", become " griefing spawn". That is why the messages below show two spaces after
		// "Reason:".
		assertEquals("[Steve| griefing spawn]", rows().toString());
		assertTrue(out.toString().contains("[GBAN] \u00a7cSteve has been banned by CONSOLE Reason:  griefing spawn"));
		assertTrue(out.toString().contains("Steve was kicked: You have been banned! Reason:  griefing spawn"));
		assertNull(Bukkit.getPlayer("Steve"));
		//A reason longer than the column can't be stored, so Alex is neither announced nor kicked
		run("join Alex", "gban Alex " + new String(new char[100]).replace('\0', 'x'));
		assertEquals("[Steve| griefing spawn]", rows().toString());
		assertFalse(out.toString().contains("Alex has been banned"));
		assertNotNull(Bukkit.getPlayer("Alex"));
	}

	@Test
	void gunbanDeletesRowAndBroadcasts() throws Exception {
		// The leading space matches the form gban itself stores.
		ban("Steve", " x");
		run("gunban Steve");
		assertEquals("[]", rows().toString());
		assertTrue(out.toString().contains("Steve has been successfully unbanned."));
	}

	@Test
	void loginRefusesBannedNameWithReasonAndLetsOthersIn() throws Exception {
		ban("Steve", " griefing");
		run("join Steve", "join Alex");
		assertTrue(out.toString().contains("Steve was refused: \u00a7c \u00a7lYou have been banned! Reason:  griefing"));
		assertNull(Bukkit.getPlayer("Steve"));
		assertNotNull(Bukkit.getPlayer("Alex"));
		//A lookup that fails lets nobody in
		db.createStatement().executeUpdate("DROP TABLE banlist");
		run("join Bob");
		assertNull(Bukkit.getPlayer("Bob"));
	}

	@Test
	void loginMatchesStoredNameIgnoringCase() throws Exception {
		// The row is stored in lower case while the joining name is capitalised.
		ban("steve", " x");
		run("join Steve");
		assertNull(Bukkit.getPlayer("Steve"));
	}

	@Test
	void playerWithoutPermissionChangesNothing() throws Exception {
		ban("Bob", " x");
		// Players created by join are not op, and a stub CommandSender grants permissions only to
		// op, so Alex is refused both commands.
		run("join Alex", "Alex: gban Steve x", "Alex: gunban Bob");
		assertEquals("[Bob| x]", rows().toString());
	}

	@Test
	void wrongArgumentCountsChangeNothing() throws Exception {
		ban("Bob", " x");
		// These lines give gban no arguments, gunban none, and gunban two.
		run("gban", "gunban", "gunban Bob Steve");
		assertEquals("[Bob| x]", rows().toString());
		assertFalse(out.toString().contains("[GBAN]"));
	}
}
