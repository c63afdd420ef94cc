package net.aldevik.cannoncompressedarmor.compat.aeronauticsconnected.mixin;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * For steam vents fed by a Create Connected fluid vessel ({@code fluidvessel.FluidVesselBlockEntity}),
 * replaces {@code signalSync()} with its own breadth-first search.
 *
 * <p>Starting at this vent, the search walks horizontally from vent to vent, accepting only vents
 * whose vessel has the same controller as this vent's. Every vent found gets the highest raw
 * signal strength among them via {@link SteamVentAccessor#invokeUpdateSignal}, and the original
 * method is cancelled.</p>
 *
 * <p>The vessel type is recognised by class name ({@code getClass().getName()}) so that the
 * Create Connected class does not have to be imported.</p>
 */
@Mixin(targets = "dev.eriksonn.aeronautics.content.blocks.hot_air.steam_vent.SteamVentBlockEntity",
        remap = false)
public abstract class SteamVentVesselMixin {

    private static final String FLUID_VESSEL_CLASS =
            "com.hlysine.create_connected.content.fluidvessel.FluidVesselBlockEntity";

    @Inject(method = "signalSync", at = @At("HEAD"), cancellable = true)
    private void cca_fixVesselSignalSync(CallbackInfo ci) {
        SteamVentAccessor self = (SteamVentAccessor) (Object) this;

        WeakReference<FluidTankBlockEntity> sourceRef = self.getSource();
        if (sourceRef == null) return;
        FluidTankBlockEntity tank = sourceRef.get();
        if (tank == null) return;

        // Only override for vessels; all other tanks use the original method.
        if (!tank.getClass().getName().equals(FLUID_VESSEL_CLASS)) return;

        FluidTankBlockEntity controller = tank.getControllerBE();
        if (controller == null) return;
        // Vessels are compared by controller position, because different blocks of one vessel
        // share a controller.
        BlockPos controllerPos = controller.getBlockPos();

        BlockEntity selfBE = (BlockEntity)(Object) this;
        Level level = selfBE.getLevel();
        if (level == null) return;
        BlockPos origin = selfBE.getBlockPos();

        // ── BFS over connected vents ──────────────────────────────────────────
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        // Collect all vessel vents that were visited so we can push the signal to them.
        List<SteamVentAccessor> vents = new ArrayList<>();

        // The origin counts as visited before polling, so it is never queued twice.
        visited.add(origin);
        queue.add(origin);

        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();

            // If this position has a block entity, check whether it's a steam vent.
            BlockEntity be = level.getBlockEntity(pos);
            // Non-vent positions, and vents on another vessel, end the search along that path;
            // only accepted vents spread it further.
            if (be instanceof SteamVentAccessor vent) {
                // Only accept vents on this vessel (check vessel controller identity).
                WeakReference<FluidTankBlockEntity> ventSourceRef = vent.getSource();
                if (ventSourceRef == null) continue;
                FluidTankBlockEntity ventTank = ventSourceRef.get();
                if (ventTank == null) continue;
                if (!ventTank.getClass().getName().equals(FLUID_VESSEL_CLASS)) continue;
                FluidTankBlockEntity ventController = ventTank.getControllerBE();
                if (ventController == null) continue;
                if (!ventController.getBlockPos().equals(controllerPos)) continue; // different vessel

                vents.add(vent);

                // Continue the search from this vent's horizontal neighbours.
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos neighbor = pos.relative(dir);
                    // Only horizontal neighbours are searched, so vents stacked vertically are
                    // never joined.
                    if (visited.add(neighbor)) queue.add(neighbor);
                }
            }
        }

        // Happens when this vent itself fails the controller check, so the original method handles
        // it.
        if (vents.isEmpty()) return; // fall back to the original method

        // Accumulate maximum signal across all reachable vents.
        int maxRaw = 0;
        // Starting from 0 means all-zero or negative raw strengths push 0 to every vent.
        for (SteamVentAccessor vent : vents) maxRaw = Math.max(maxRaw, vent.getRawSignalStrength());

        // Push the maximum signal back into every vent.
        for (SteamVentAccessor vent : vents) vent.invokeUpdateSignal(maxRaw);

        ci.cancel(); // skip the original implementation
    }
}
