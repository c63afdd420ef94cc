// Stand-in for Create's ConnectedTextureBehaviour: decides a face's sprite shift and what it joins.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ConnectedTextureBehaviour {
    public abstract CTSpriteShiftEntry getShift(BlockState state, Direction direction, TextureAtlasSprite sprite);

    public abstract CTType getDataType(BlockAndTintGetter world, BlockPos pos, BlockState state, Direction direction);

    /**
     * connectsTo is abstract here, so each subclass must define it; Create's class gives it a
     * default body.
     */
    public abstract boolean connectsTo(BlockState self, BlockState other, BlockAndTintGetter world, BlockPos selfPos,
                                       BlockPos otherPos, Direction face, Direction primaryOffset, Direction secondaryOffset);
}
