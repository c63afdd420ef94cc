// Stand-in for Minecraft's ServerLevel: the server's world, where blocks are set.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ServerLevel extends Level {
    protected ServerLevel() {
        super(false);
    }

    public abstract RandomSource getRandom();

    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);
}
