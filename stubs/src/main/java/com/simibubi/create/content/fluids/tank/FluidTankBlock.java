// Stand-in for Create's FluidTankBlock: the tank block the vessel mixin hooks into.
package com.simibubi.create.content.fluids.tank;

import net.minecraft.world.level.block.Block;

public class FluidTankBlock extends Block {
    public FluidTankBlock(Properties properties) {
        super(properties);
    }
}
