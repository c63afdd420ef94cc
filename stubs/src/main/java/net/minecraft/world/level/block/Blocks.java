// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * The game's air is also replaceable, passable and drops no loot.
     */
    public static final Block AIR = register("air", BlockBehaviour.Properties.of());
    public static final Block GLASS = register("glass", BlockBehaviour.Properties.of().strength(0.3f, 0.3f).sound(SoundType.GLASS));

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
