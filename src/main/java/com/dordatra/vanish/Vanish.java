/*
 * Sets up the vanish plugin when the server enables it. It keeps the plugin instance and the
 * server's main scoreboard in static fields and writes default settings to the config. It then
 * copies the message, prefix, placeholder and permission strings into the static fields of Utils
 * and registers the vanish command and the join and quit listeners. The strings are loaded before
 * registration, so the command and listeners never run before those fields are set.
 */
package com.dordatra.vanish;

import com.dordatra.vanish.api.Utils;
import com.dordatra.vanish.cmd.Vanish_CMD;
import com.dordatra.vanish.listener.PlayerJoinListener;
import com.dordatra.vanish.listener.PlayerQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Vanish extends JavaPlugin {
    private static Vanish instance;
    private static Scoreboard scoreboard;

    @Override
    public void onEnable() {
        // Set first because registerListener passes this instance to registerEvents, and TabAPI
        // reaches the scoreboard through getInstance().
        instance = this;
        System.out.println(Utils.LOG_PREFIX + "Starting Vanish by Alex");
        // TabAPI registers its per-player prefix teams on this main scoreboard.
        scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        System.out.println(Utils.LOG_PREFIX+"Registered scoreboard from bukkit!" );
        // With copyDefaults(true), defaults added below fill in only missing keys, and saveConfig
        // then writes them out while keeping values already set.
        getConfig().options().copyDefaults(true);
        getConfig().options().header("System by Alex | Dordatra Order #ORDER_ID");
        getConfig().addDefault("Settings.prefix", "&7[&eVanish&7]");
        getConfig().addDefault("Settings.Message.vanished", "%prefix% &e%player% &avanished.");
        getConfig().addDefault("Settings.Message.unvanished", "%prefix% &e%player% &cunvanished.");
        getConfig().addDefault("Settings.playerPrefix", "&7[&7V&7]");
        getConfig().addDefault("Settings.placeholder", "%player%");
        getConfig().addDefault("Settings.permission", "vanish.use");
        saveConfig();

        // Each '&' becomes the color character '§', so the default "&7[&eVanish&7]" turns into
        // "§7[§eVanish§7]". The placeholder and permission below are read without this change.
        Utils.PREFIX = getConfig().getString("Settings.prefix").replaceAll("&", "§");
        Utils.MESSAGE_VANISHED = getConfig().getString("Settings.Message.vanished").replaceAll("&", "§");
        Utils.MESSAGE_UN_VANISHED = getConfig().getString("Settings.Message.unvanished").replaceAll("&", "§");
        Utils.PLAYER_PREFIX = getConfig().getString("Settings.playerPrefix").replaceAll("&", "§");
        Utils.PLACEHOLDER = getConfig().getString("Settings.placeholder");
        Utils.PERMISSION = getConfig().getString("Settings.permission");

        // Runs after the Utils strings are filled in, because the command reads them.
        registerCommands();
        registerListener();
        System.out.println(Utils.LOG_PREFIX+"Registered commands and listener!");
        System.out.println(Utils.LOG_PREFIX+"Defined strings. System started successfully!");
    }

    @Override
    public void onDisable() {
        System.out.println(Utils.LOG_PREFIX+"Shutting Vanish down...");
    }

    public static Vanish getInstance(){
        return instance;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    private void registerListener(){
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new PlayerJoinListener(), instance);
        pluginManager.registerEvents(new PlayerQuitListener(), instance);
    }

    private void registerCommands(){
        getCommand("vanish").setExecutor(new Vanish_CMD());
    }
}
