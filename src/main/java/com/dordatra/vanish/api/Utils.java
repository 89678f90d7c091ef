/*
 * Shared static state: vanished players, each one's team name in CACHE, and the config strings
 * that Vanish fills in on enable.
 */
package com.dordatra.vanish.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class Utils {
    public final static String LOG_PREFIX = "[Vanish] ";

    public static ArrayList<Player> VANISHED = new ArrayList<>();
    public static HashMap<Player, String> CACHE = new HashMap<>();

    public static String PREFIX, MESSAGE_VANISHED, MESSAGE_UN_VANISHED, PLAYER_PREFIX, PLACEHOLDER, PERMISSION;
}
