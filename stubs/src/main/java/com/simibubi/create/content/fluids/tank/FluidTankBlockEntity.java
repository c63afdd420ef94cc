// Stand-in for Create's FluidTankBlockEntity: one block of a multiblock tank, with its controller.
package com.simibubi.create.content.fluids.tank;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class FluidTankBlockEntity extends BlockEntity {
    protected FluidTankBlockEntity(BlockPos pos) {
        super(pos);
    }

    public abstract FluidTankBlockEntity getControllerBE();
}
