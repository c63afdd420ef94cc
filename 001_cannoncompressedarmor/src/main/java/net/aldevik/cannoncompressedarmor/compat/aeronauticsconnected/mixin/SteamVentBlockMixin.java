/*
 * After a steam vent block is placed or removed, reruns Create Connected's vessel boiler-state
 * update for the block directly beneath it, on the server only. The static update method is
 * resolved by reflection once and cached, a failed lookup included, and every later call reuses
 * that result.
 */
package net.aldevik.cannoncompressedarmor.compat.aeronauticsconnected.mixin;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Aeronautics: when a steam vent is placed or removed, call Create Connected's static
 * {@code FluidVesselBlock.updateBoilerState(BlockState, Level, BlockPos)} on the block below
 * the vent (server side only), looked up by reflection.
 */
@Mixin(targets = "dev.eriksonn.aeronautics.content.blocks.hot_air.steam_vent.SteamVentBlock",
        remap = false)
public abstract class SteamVentBlockMixin {

    private static final String FLUID_VESSEL_BLOCK =
            "com.hlysine.create_connected.content.fluidvessel.FluidVesselBlock";

    private static final Logger LOGGER = LoggerFactory.getLogger("CCA-VentVessel");

    /**
     * Volatile and written after the method field, so a thread that reads true also sees the
     * cached method or its null.
     */
    private static volatile boolean lookupDone;
    private static Method vesselUpdateBoilerState;

    @Inject(method = "onPlace", at = @At("TAIL"))
    private void cca$updateVesselOnPlace(BlockState state, Level level, BlockPos pos,
                                         BlockState oldState, boolean isMoving, CallbackInfo ci) {
        // The update targets the block directly below the vent, passing whatever block state is
        // found there.
        cca$invokeVesselUpdate(level, pos.below());
    }

    @Inject(method = "onRemove", at = @At("TAIL"))
    private void cca$updateVesselOnRemove(BlockState state, Level level, BlockPos pos,
                                          BlockState newState, boolean isMoving, CallbackInfo ci) {
        // Runs at the tail of removal, after the original onRemove has finished.
        cca$invokeVesselUpdate(level, pos.below());
    }

    private static void cca$invokeVesselUpdate(Level level, BlockPos targetPos) {
        Method m = resolveMethod();
        if (m == null) return;
        // The lookup comes first, so it also runs on the client, but the update itself is only
        // made on the server.
        if (level.isClientSide) return;
        try {
            BlockState targetState = level.getBlockState(targetPos);
            // Exceptions thrown by the static target arrive wrapped in InvocationTargetException
            // and are logged with the position instead of being propagated.
            m.invoke(null, targetState, level, targetPos);
        } catch (ReflectiveOperationException e) {
            LOGGER.error("[CCA] failed to invoke FluidVesselBlock.updateBoilerState at {}",
                    targetPos, e);
        }
    }

    private static Method resolveMethod() {
        if (lookupDone) return vesselUpdateBoilerState;
        synchronized (SteamVentBlockMixin.class) {
            if (lookupDone) return vesselUpdateBoilerState;
            try {
                Class<?> c = Class.forName(FLUID_VESSEL_BLOCK);
                vesselUpdateBoilerState = c.getMethod("updateBoilerState",
                        BlockState.class, Level.class, BlockPos.class);
            } catch (ReflectiveOperationException e) {
                vesselUpdateBoilerState = null;
                // Logged only once, because lookupDone is set afterwards and the lookup is never
                // attempted again.
                LOGGER.error("[CCA] could not resolve FluidVesselBlock.updateBoilerState", e);
            }
            lookupDone = true;
            return vesselUpdateBoilerState;
        }
    }
}
