/*
 * Mirrors every run of Create's tank boiler-state update onto Create Connected's vessel block by
 * calling that block's static method of the same name and signature with the same state, level and
 * position. The target is looked up by reflection once, with double-checked locking, and the
 * result is cached for the rest of the run, a failed lookup included.
 */
package net.aldevik.cannoncompressedarmor.compat.aeronauticsconnected.mixin;

import com.simibubi.create.content.fluids.tank.FluidTankBlock;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Whenever Create's {@code FluidTankBlock.updateBoilerState} runs, also calls Create Connected's
 * {@code FluidVesselBlock.updateBoilerState} with the same arguments, looked up by reflection.
 */
@Mixin(value = FluidTankBlock.class, remap = false)
public abstract class FluidTankBlockMixin {

    private static final String FLUID_VESSEL_BLOCK =
            "com.hlysine.create_connected.content.fluidvessel.FluidVesselBlock";

    /**
     * Volatile and written after the method field, so a thread that reads true also sees the
     * cached method or its null; a failed lookup still sets it, so the class is never searched
     * again.
     */
    private static volatile boolean lookupDone;
    private static Method vesselUpdateBoilerState;

    @Inject(method = "updateBoilerState", at = @At("HEAD"))
    private static void cca$alsoDispatchToVessel(BlockState state, Level level, BlockPos pos,
                                                  CallbackInfo ci) {
        Method m = resolveMethod();
        if (m == null) return;
        try {
            // The target is static, so the receiver is null; InvocationTargetException is also a
            // ReflectiveOperationException, so exceptions thrown by the vessel method are
            // swallowed too.
            m.invoke(null, state, level, pos);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static Method resolveMethod() {
        if (lookupDone) return vesselUpdateBoilerState;
        synchronized (FluidTankBlockMixin.class) {
            if (lookupDone) return vesselUpdateBoilerState;
            try {
                Class<?> c = Class.forName(FLUID_VESSEL_BLOCK);
                vesselUpdateBoilerState = c.getMethod("updateBoilerState",
                        BlockState.class, Level.class, BlockPos.class);
            } catch (ReflectiveOperationException ignored) {
                vesselUpdateBoilerState = null;
            }
            lookupDone = true;
            return vesselUpdateBoilerState;
        }
    }
}
