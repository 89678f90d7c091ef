// Stand-in for Bukkit's Scoreboard and its Team.
package org.bukkit.scoreboard;

import java.util.*;
import org.bukkit.entity.Player;

public class Scoreboard {
  private final Map<String, Team> teams = new HashMap<>();

  public Team registerNewTeam(String name) {
    if (teams.containsKey(name)) throw new IllegalArgumentException(name);
    teams.put(name, new Team());
    return teams.get(name);
  }

  public Team getTeam(String name) { return teams.get(name); }

  public Team getEntryTeam(String entry) {
    return teams.values().stream().filter(team -> team.entries.contains(entry)).findFirst().orElse(null);
  }

  public class Team {
    private final Set<String> entries = new HashSet<>();
    private String prefix = "";

    public String getPrefix() { return prefix; }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    /**
     * An entry may sit on several teams here; Bukkit moves it off its old team.
     */
    public void addPlayer(Player player) { entries.add(player.getName()); }

    public void removePlayer(Player player) { entries.remove(player.getName()); }

    public void unregister() { teams.values().remove(this); }
  }
}
