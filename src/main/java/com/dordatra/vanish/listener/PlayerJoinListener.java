/*
 * Hides every player in Utils.VANISHED from a joining player who lacks Utils.PERMISSION, so
 * newcomers cannot see players who vanished before they joined.
 */
package com.dordatra.vanish.listener;

import com.dordatra.vanish.api.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // like Vanish_CMD: only holders of the permission see vanished players
        if (!player.hasPermission(Utils.PERMISSION)) {
            // Each vanished player is hidden one at a time; an empty set leaves the joiner's view
            // unchanged.
            Utils.VANISHED.forEach(player::hidePlayer);
        }
    }
}
