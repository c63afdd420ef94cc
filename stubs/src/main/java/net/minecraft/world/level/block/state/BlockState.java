// Stand-in for Minecraft's BlockState: the mod's blocks have no properties, so one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.defaultDestroyTime(); }

    /** What an explosion asks of the block here. */
    public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
        return block.getExplosionResistance(this, level, pos, explosion);
    }

    public boolean skipRendering(BlockState adjacent, Direction direction) {
        return block.skipRendering(this, adjacent, direction);
    }

    @Override
    public String toString() { return "Block{" + block + "}"; }
}
