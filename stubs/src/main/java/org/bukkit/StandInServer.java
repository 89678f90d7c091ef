// Stand-in Minecraft server, run from the console (see the README).
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements CommandSender {
  final Map<String, Player> players = new LinkedHashMap<>();
  final PluginManager pluginManager = new PluginManager();
  final ScoreboardManager scoreboardManager = new ScoreboardManager();
  private final Set<String> operators = new HashSet<>();
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final List<JavaPlugin> plugins = new ArrayList<>();

  public StandInServer() { Bukkit.server = this; }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer();
    for (String jar : args) {
      URL[] urls = {new File(jar).toURI().toURL()};
      server.load(new URLClassLoader(urls, StandInServer.class.getClassLoader()), new File(jar).getParentFile());
    }
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) server.console(line);
    server.plugins.forEach(JavaPlugin::onDisable);
  }

  public void load(ClassLoader loader, File folder) throws Exception {
    Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
    // Unlike Bukkit, which also reads a config.yml packed in the plugin jar as defaults, only the
    // data-folder file is loaded here.
    plugin.config = new FileConfiguration(new File(new File(folder, (String) yml.get("name")), "config.yml"));
    ((Map<String, ?>) yml.get("commands")).keySet().forEach(label -> plugin.commands.put(label, new PluginCommand()));
    commands.putAll(plugin.commands);
    plugins.add(plugin);
    plugin.onEnable();
  }

  public void console(String line) throws Exception {
    String[] words = line.trim().split("\\s+");
    boolean typed = words.length > 1 && words[1].startsWith("/");
    String command = typed ? "/" : words.length == 2 ? words[0] : "", name = words[typed ? 0 : words.length - 1];
    Player player = players.get(name);
    if (player == null && command.matches("/|quit|tab")) {
      System.out.println(name + " is not online");
    } else if (command.equals("op")) {
      operators.add(name);
    } else if (command.equals("join")) {
      players.put(name, new Player(name, operators));
      pluginManager.callEvent(new PlayerJoinEvent(players.get(name)));
    } else if (command.equals("quit")) {
      pluginManager.callEvent(new PlayerQuitEvent(player));
      players.remove(name);
    } else if (command.equals("tab")) {
      StringJoiner tab = new StringJoiner(", ", name + " sees: ", "");
      for (Player other : players.values()) {
        Scoreboard.Team team = player.getScoreboard().getEntryTeam(other.getName());
        if (player.canSee(other)) tab.add((team == null ? "" : team.getPrefix()) + other.getName());
      }
      System.out.println(tab);
    } else if (!words[0].isEmpty()) {
      int at = typed ? 1 : 0; // a player's command follows his name and a '/'
      String label = words[at].substring(at);
      if (!commands.containsKey(label)) System.out.println("Unknown command: " + label);
      else commands.get(label).execute(typed ? player : this, label, Arrays.copyOfRange(words, at + 1, words.length));
    }
  }

  public void sendMessage(String message) { System.out.println(message); }

  /**
   * Grants every permission, while Bukkit's console, an operator, is refused one declared with a
   * false default.
   */
  public boolean hasPermission(String permission) { return true; }
}
