/*
 * Exposes a steam vent block entity's tank source, its raw signal strength and its updateSignal
 * method for the signal search in SteamVentVesselMixin.
 */
package net.aldevik.cannoncompressedarmor.compat.aeronauticsconnected.mixin;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import java.lang.ref.WeakReference;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor for Aeronautics' {@code SteamVentBlockEntity} fields needed by
 * {@link SteamVentVesselMixin}.
 */
@Mixin(targets = "dev.eriksonn.aeronautics.content.blocks.hot_air.steam_vent.SteamVentBlockEntity",
        remap = false)
public interface SteamVentAccessor {

    /**
     * A weak reference whose target can be cleared, so callers check both the reference and get()
     * for null.
     */
    @Accessor("source")
    WeakReference<FluidTankBlockEntity> getSource();

    @Accessor("rawSignalStrength")
    int getRawSignalStrength();

    @Invoker("updateSignal")
    void invokeUpdateSignal(int signalStrength);
}
