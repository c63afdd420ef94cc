// Stand-in for Minecraft's Criterion: what unlocks a recipe; generated recipes here carry no advancement.
package net.minecraft.advancements;

public record Criterion<T>(T triggerInstance) {
}
