package com.dordatra.vanish.listener;

import com.dordatra.vanish.api.TabAPI;
import com.dordatra.vanish.api.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // make the leaving player visible again to everyone still online
        Bukkit.getOnlinePlayers().forEach(all -> {
            all.showPlayer(player);
        });
        // The player is removed after being shown, so the list no longer names a player who has
        // left, and setPrefix takes his team and CACHE entry away with it.
        if (Utils.VANISHED.remove(player)) {
            TabAPI.setPrefix(player);
        }
    }
}
