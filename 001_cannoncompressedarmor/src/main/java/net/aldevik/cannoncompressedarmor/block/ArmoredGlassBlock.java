/*
 * Armored block that keeps the config-driven explosion resistance and also hides faces that touch
 * other armored glass.
 */
package net.aldevik.cannoncompressedarmor.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ArmoredGlassBlock extends ArmoredBlock {

    public ArmoredGlassBlock(BlockBehaviour.Properties properties, String variant, int tier) {
        super(properties, variant, tier);
    }

    /**
     * The check is by class, so a face is culled between blocks of any material or tier. Other
     * neighbours fall back to the inherited rule.
     */
    @Override
    public boolean skipRendering(BlockState state, BlockState adjacent, Direction direction) {
        // hide faces shared with any other armored glass block
        return adjacent.getBlock() instanceof ArmoredGlassBlock || super.skipRendering(state, adjacent, direction);
    }
}
