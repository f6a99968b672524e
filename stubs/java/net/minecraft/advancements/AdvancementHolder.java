// Stand-in of Minecraft's AdvancementHolder: an advancement's id, title and criteria.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * Title and criteria sit here directly; in the game they belong to the held Advancement.
 */
public record AdvancementHolder(Identifier id, String title, Set<String> criteria) {
}
