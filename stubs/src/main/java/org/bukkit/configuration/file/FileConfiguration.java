// Stand-in for Bukkit's FileConfiguration: nested YAML sections, with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final File file;
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private Map<String, Object> root = new LinkedHashMap<>();
  private boolean copyDefaults;
  private String header;

  public FileConfiguration(File file) throws IOException {
    this.file = file;
    Map<String, Object> loaded = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
    if (loaded != null) root = loaded; // an empty file holds no map
  }

  public FileConfiguration options() { return this; }

  public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

  public void header(String header) { this.header = header; }

  public void addDefault(String path, Object value) { defaults.put(path, value); }

  public String getString(String path) {
    Object value = root;
    for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    value = value == null ? defaults.get(path) : value;
    return value == null ? null : value.toString();
  }

  public void save() throws IOException {
    if (copyDefaults) defaults.forEach((path, value) -> {
      Map<String, Object> section = root;
      String[] keys = path.split("\\.");
      for (int i = 0; i < keys.length - 1; i++) {
        section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
      }
      section.putIfAbsent(keys[keys.length - 1], value);
    });
    file.getParentFile().mkdirs();
    // Only the first header line gets "# "; Bukkit comments every line.
    String text = (header == null ? "" : "# " + header + "\n") + new Yaml().dumpAsMap(root);
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }
}
