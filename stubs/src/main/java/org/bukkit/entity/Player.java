// Stand-in for Bukkit's Player, new at each join.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
  private final String name;
  private final Set<String> operators;
  private final Set<String> hidden = new HashSet<>();
  private String displayName;
  private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

  public Player(String name, Set<String> operators) {
    this.name = displayName = name;
    this.operators = operators;
  }

  public String getName() { return name; }

  // only operators hold a permission that plugin.yml does not declare
  public boolean hasPermission(String permission) { return operators.contains(name); }

  public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

  public void hidePlayer(Player player) { hidden.add(player.name); }

  public void showPlayer(Player player) { hidden.remove(player.name); }

  public boolean canSee(Player player) { return !hidden.contains(player.name); }

  /**
   * Stored but never read, as this stub has no getDisplayName, unlike Bukkit.
   */
  public void setDisplayName(String displayName) { this.displayName = displayName; }

  public Scoreboard getScoreboard() { return scoreboard; }

  public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
