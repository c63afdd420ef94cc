package net.aldevik.cannoncompressedarmor.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plain subclass with no overrides; it gives non-glass armored blocks a type of their own, apart
 * from vanilla Block.
 */
public class ArmoredBlock extends Block {
    public ArmoredBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
