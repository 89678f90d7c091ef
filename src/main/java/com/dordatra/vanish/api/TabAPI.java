package com.dordatra.vanish.api;

import com.dordatra.vanish.Vanish;

import java.util.Random;

import org.bukkit.entity.Player;

public class TabAPI {

    /**
     * Toggles the vanish prefix of a player: puts the player into a new team with a
     * randomly numbered name, or removes the player's cached team again
     * @param player Player to toggle the prefix for
     */
    public static void setPrefix(Player player) {
        // Membership in CACHE alone decides the direction of the toggle, so CACHE must change
        // exactly when VANISHED does.
        if (!Utils.CACHE.containsKey(player)) {
            // The name is "0999" plus a number from 111 to 10000000, for example 4821 gives
            // "09994821", and it is at most 12 characters.
            String tempTeam =  "0999" + getRandom(111,10000000);
            Utils.CACHE.put(player, tempTeam);
            Vanish.getInstance().getScoreboard().registerNewTeam(tempTeam);
            Vanish.getInstance().getScoreboard().getTeam(tempTeam).setPrefix(Utils.PLAYER_PREFIX);
            Vanish.getInstance().getScoreboard().getTeam(tempTeam).addPlayer(player);
            // The display name begins with the team prefix, for example "§7[§7V§7]Steve".
            player.setDisplayName(Vanish.getInstance().getScoreboard().getTeam(tempTeam).getPrefix() + player.getName());
            player.setScoreboard(Vanish.getInstance().getScoreboard());

        } else {
            String tempTeam = Utils.CACHE.get(player);
            Utils.CACHE.remove(player);
            Vanish.getInstance().getScoreboard().getTeam(tempTeam).removePlayer(player);
            Vanish.getInstance().getScoreboard().getTeam(tempTeam).unregister();
            player.setDisplayName(player.getName());
            player.setScoreboard(Vanish.getInstance().getScoreboard());
        }
    }

    /**
     * @param lower lower bound of integers
     * @param upper upper bound of integers
     * @return random integer between both bounds, inclusive
     */
    private static int getRandom(int lower, int upper) {
        // The +1 makes upper inclusive: 111 to 10000000 gives 9999890 possible values.
        return new Random().nextInt((upper - lower) + 1) + lower;
    }
}
