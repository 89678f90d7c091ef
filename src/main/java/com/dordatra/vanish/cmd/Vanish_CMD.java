/*
 * Handles /vanish as a toggle for players with the configured permission. Whether the sender is in
 * Utils.VANISHED picks the direction, and TabAPI.setPrefix flips the tab prefix to match. Every
 * online player with the permission gets the message, and every other player has the sender hidden
 * or shown.
 */
package com.dordatra.vanish.cmd;

import com.dordatra.vanish.api.TabAPI;
import com.dordatra.vanish.api.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish_CMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player)sender;
            if (player.hasPermission(Utils.PERMISSION)) {
                // The list decides the direction while setPrefix toggles on CACHE, so the two must
                // be changed together to stay in step.
                if (Utils.VANISHED.contains(player)) {
                    Utils.VANISHED.remove(player);
                    TabAPI.setPrefix(player);
                    Bukkit.getOnlinePlayers().forEach(all -> {
                        if (all.hasPermission(Utils.PERMISSION)) {
                            // With the defaults and a player named Steve, this produces
                            // "§7[§eVanish§7]  §eSteve §cunvanished.", where the appended space
                            // adds to the one already in the template.
                            all.sendMessage(Utils.MESSAGE_UN_VANISHED.replaceAll(Utils.PLACEHOLDER, player.getName()).replaceAll("%prefix%", Utils.PREFIX + " "));
                        } else {
                            // Permitted players keep seeing the sender, and the sender is skipped.
                            if (all != player) {
                                all.showPlayer(player);
                            }
                        }
                    });
                } else {
                    Utils.VANISHED.add(player);
                    TabAPI.setPrefix(player);
                    Bukkit.getOnlinePlayers().forEach(all -> {
                        if (all.hasPermission(Utils.PERMISSION)) {
                            all.sendMessage(Utils.MESSAGE_VANISHED.replaceAll(Utils.PLACEHOLDER, player.getName()).replaceAll("%prefix%", Utils.PREFIX + " "));
                        } else {
                            if (all != player) {
                                all.hidePlayer(player);
                            }
                        }
                    });
                }
            }
        }
        // Always true, so no usage text is sent, even to console senders or players without
        // permission.
        return true;
    }
}
