// Stand-in for Minecraft's BlockEntity: the data of one block in a world.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class BlockEntity {
    protected Level level;
    protected final BlockPos worldPosition;

    protected BlockEntity(BlockPos pos) {
        this.worldPosition = pos;
    }

    public Level getLevel() { return level; }

    public BlockPos getBlockPos() { return worldPosition; }
}
