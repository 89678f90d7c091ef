package com.dordatra.vanish;

import static org.junit.Assert.*;

import com.dordatra.vanish.api.Utils;

import java.io.*;
import java.nio.file.*;

import org.bukkit.StandInServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VanishTest {
    /**
     * Common start of Alex's vanish and unvanish messages, cut after the last section sign so each
     * test appends its own code letter and text.
     */
    private static final String ALEX = "§7[§eVanish§7]  §eAlex §";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Utils holds these in static fields, so a player vanished in one test would otherwise
        // still be listed in the next.
        Utils.VANISHED.clear();
        Utils.CACHE.clear();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new StandInServer();
        server.load(getClass().getClassLoader(), folder.getRoot());
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void startWritesDefaultsAndKeepsEditedValues() throws Exception {
        Path config = folder.getRoot().toPath().resolve("Vanish/config.yml");
        assertEquals("# System by Alex | Dordatra Order #ORDER_ID\nSettings:\n  prefix: '&7[&eVanish&7]'\n  Message:\n"
                + "    vanished: '%prefix% &e%player% &avanished.'\n    unvanished: '%prefix% &e%player% &cunvanished.'\n"
                + "  playerPrefix: '&7[&7V&7]'\n  placeholder: '%player%'\n  permission: vanish.use\n", new String(Files.readAllBytes(config)));
        // This file holds only one message; the second start must use it and write the missing
        // defaults back.
        Files.write(config, "Settings:\n  Message:\n    vanished: '%player% hid'\n".getBytes());
        start();
        assertEquals("[Alex] Alex hid\n", run("join Alex", "op Alex", "Alex /vanish"));
        assertTrue(new String(Files.readAllBytes(config)).matches("(?s).*vanished: '%player% hid'.*permission: vanish.use\n"));
    }

    @Test
    public void vanishHidesHimFromPlayersWithoutPermissionAndTellsHolders() throws Exception {
        // Alex and Carl are operators and Bob is not, so only Alex and Carl get the message, and
        // only Carl lists Alex, with his team prefix.
        assertEquals("[Alex] " + ALEX + "avanished.\n[Carl] " + ALEX + "avanished.\nBob sees: Bob, Carl\nCarl sees: §7[§7V§7]Alex, Bob, Carl\n",
                run("join Alex", "op Alex", "op Carl", "join Bob", "join Carl", "Alex /vanish", "tab Bob", "tab Carl"));
    }

    @Test
    public void vanishAgainShowsHimAndUnregistersHisTeam() throws Exception {
        run("join Alex", "op Alex", "join Bob", "Alex /vanish");
        // Alex is the only vanished player, so the first cached value is his team's name.
        String team = Utils.CACHE.values().iterator().next();
        assertEquals("[Alex] " + ALEX + "cunvanished.\nBob sees: Alex, Bob\n", run("Alex /vanish", "tab Bob"));
        assertNull(Vanish.getInstance().getScoreboard().getTeam(team));
    }

    @Test
    public void consoleAndPlayersWithoutPermissionAreRefused() throws Exception {
        // Neither the console line nor Bob's command hides anyone or prints anything, since Alex,
        // no operator, would otherwise lose Bob from his list.
        assertEquals("Alex sees: Alex, Bob\n", run("join Alex", "join Bob", "vanish", "Bob /vanish", "tab Alex"));
    }

    @Test
    public void joiningPlayerSeesVanishedOnlyWithPermission() throws Exception {
        // Alex vanishes before Bob and Carl join, so their views come only from the join listener.
        run("join Alex", "op Alex", "Alex /vanish", "op Carl", "join Bob", "join Carl");
        assertEquals("Bob sees: Bob, Carl\nCarl sees: §7[§7V§7]Alex, Bob, Carl\n", run("tab Bob", "tab Carl"));
    }

    @Test
    public void vanishedPlayerWhoQuitsComesBackVisibleWithoutPrefix() throws Exception {
        // The rejoin puts a new Alex at the end of the player map, hence Bob before Alex in both
        // lists.
        run("join Alex", "op Alex", "join Bob", "Alex /vanish", "quit Alex", "join Alex");
        assertEquals("Bob sees: Bob, Alex\nAlex sees: Bob, Alex\n", run("tab Bob", "tab Alex"));
    }
}
