// Stand-in of Minecraft's PlayerAdvancements: a player's completed criteria; a finished advancement is announced with the
// game's chat line.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Identifier, Set<String>> done = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean award(AdvancementHolder advancement, String criterion) {
        Set<String> criteria = this.done.computeIfAbsent(advancement.id(), ignored -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !criteria.add(criterion)) {
            return false;
        }
        // This stub needs every criterion and always uses the task wording, while the game follows
        // the advancement's requirements and its frame's wording.
        if (criteria.containsAll(advancement.criteria())) {
            System.out.println(this.player.getScoreboardName() + " has made the advancement [" + advancement.title() + "]");
        }
        return true;
    }
}
