// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
  // set by the server
  public FileConfiguration config;
  public final Map<String, PluginCommand> commands = new HashMap<>();

  public void onEnable() {}

  public void onDisable() {}

  public FileConfiguration getConfig() { return config; }

  public void saveConfig() {
    try {
      config.save();
    } catch (IOException e) {
      // Bukkit logs a failed save instead of throwing.
      throw new UncheckedIOException(e);
    }
  }

  public PluginCommand getCommand(String name) { return commands.get(name); }
}
