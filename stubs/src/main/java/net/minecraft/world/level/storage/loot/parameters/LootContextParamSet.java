// Stand-in for Minecraft's LootContextParamSet: the kind of loot table, such as block.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String type) {
}
