// Stand-in for Bukkit's entry point to the running server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
  /**
   * Each StandInServer replaces it; real Bukkit allows one.
   */
  static StandInServer server;

  public static ScoreboardManager getScoreboardManager() { return server.scoreboardManager; }

  public static PluginManager getPluginManager() { return server.pluginManager; }

  public static Collection<? extends Player> getOnlinePlayers() { return server.players.values(); }
}
