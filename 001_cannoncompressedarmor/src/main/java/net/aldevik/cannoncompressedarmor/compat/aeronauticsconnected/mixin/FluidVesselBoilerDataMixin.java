/*
 * Adds steam-vent tracking to Create Connected's vessel boiler data. After each evaluate it
 * recounts the vents touching the vessel's blocks and stores the count in a vent field on Create's
 * BoilerData. The write and read hooks carry that count through NBT under SimVents, and the
 * efficiency hook returns zero when engines, whistles and vents are all zero. Every hook first
 * calls ensureHandles, which resolves all reflective handles once and caches whether that worked.
 * The vent field and the steam vent entry may each be missing, and the hooks that need them then
 * do nothing.
 */
package net.aldevik.cannoncompressedarmor.compat.aeronauticsconnected.mixin;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Create Connected's vessel {@code BoilerData} count Aeronautics steam vents next to the
 * vessel's blocks, store that count in the {@code aeronautics$attachedVents} field (saved as
 * {@code SimVents}), and report zero engine efficiency when no engines, whistles or vents are attached.
 *
 * <p>All foreign fields and methods are resolved by reflection once, on first use.
 */
@Mixin(targets = "com.hlysine.create_connected.content.fluidvessel.BoilerData", remap = false)
public abstract class FluidVesselBoilerDataMixin {

    private static final String CREATE_BOILER_DATA =
            "com.simibubi.create.content.fluids.tank.BoilerData";

    private static final String FLUID_VESSEL_BLOCK_ENTITY =
            "com.hlysine.create_connected.content.fluidvessel.FluidVesselBlockEntity";
    private static final String FLUID_VESSEL_BLOCK =
            "com.hlysine.create_connected.content.fluidvessel.FluidVesselBlock";
    private static final String AERO_BLOCKS = "dev.eriksonn.aeronautics.index.AeroBlocks";
    private static final String BLOCK_ENTRY =
            "com.tterrag.registrate.util.entry.BlockEntry";

    private static final Logger LOGGER = LoggerFactory.getLogger("CCA-VesselBoiler");

    /**
     * handlesReady marks that resolution was attempted, and handlesResolved holds its outcome;
     * handlesReady is written last, so a reader that sees it true also sees the cached handles.
     */
    private static volatile boolean handlesReady;
    private static volatile boolean handlesResolved;

    private static Field attachedEnginesField;
    private static Field attachedWhistlesField;
    private static Field aeroVentsField;

    private static Class<?> fluidVesselBeClass;
    private static Method vesselGetAxis;
    private static Method vesselGetWidth;
    private static Method vesselGetHeight;
    private static Method blockIsVessel;
    /**
     * The Aeronautics STEAM_VENT registry entry, which is tested against neighbour states through
     * blockEntryHas; it is null when the Aeronautics classes are not found.
     */
    private static Object steamVentEntry;
    private static Method blockEntryHas;

    @Inject(method = "evaluate", at = @At("TAIL"), cancellable = true)
    private void cca$countSteamVents(FluidTankBlockEntity tank,
                                     CallbackInfoReturnable<Boolean> cir) {
        if (!ensureHandles()) return;
        // Without the vent field or the steam vent lookup there is nothing to count or store, so
        // evaluate's own result stands.
        if (aeroVentsField == null || steamVentEntry == null || blockEntryHas == null) return;
        // The scan below invokes methods resolved on the vessel block entity class, so any other
        // kind of tank is skipped.
        if (!fluidVesselBeClass.isInstance(tank)) return;

        Level level = tank.getLevel();
        if (level == null) return;

        int newCount;
        int oldCount;
        try {
            newCount = countSteamVents(tank, level);
            oldCount = aeroVentsField.getInt(this);
        } catch (ReflectiveOperationException e) {
            LOGGER.error("[CCA] failed to count steam vents on vessel at {}",
                    tank.getBlockPos(), e);
            return;
        }
        // An unchanged count leaves both the field and the return value untouched.
        if (oldCount == newCount) return;

        try {
            aeroVentsField.setInt(this, newCount);
        } catch (IllegalAccessException e) {
            LOGGER.error("[CCA] failed to write aeronautics$attachedVents on vessel at {}",
                    tank.getBlockPos(), e);
            return;
        }

        // Forces evaluate to return true when the vent count changed, even if the original
        // evaluation returned false; for example, a count going from 0 to 2 yields true.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            cir.setReturnValue(Boolean.TRUE);
        }
    }

    @Inject(method = "write", at = @At("TAIL"))
    private void cca$writeVents(CallbackInfoReturnable<CompoundTag> cir) {
        if (!ensureHandles()) return;
        if (aeroVentsField == null) return;
        CompoundTag tag = cir.getReturnValue();
        if (tag == null) return;
        try {
            // Runs after the original write has filled the tag, and stores the count under the key
            // that cca$readVents loads.
            tag.putInt("SimVents", aeroVentsField.getInt(this));
        } catch (IllegalAccessException ignored) {
        }
    }

    @Inject(method = "read", at = @At("TAIL"))
    private void cca$readVents(CompoundTag tag, int version, CallbackInfo ci) {
        if (!ensureHandles()) return;
        if (aeroVentsField == null || tag == null) return;
        try {
            // getInt yields 0 when SimVents is absent, so a tag without the key resets the count
            // to zero.
            aeroVentsField.setInt(this, tag.getInt("SimVents"));
        } catch (IllegalAccessException ignored) {
        }
    }

    @Inject(method = "getEngineEfficiency", at = @At("HEAD"), cancellable = true)
    private void cca$noConsumersNoOutput(int tankSize, CallbackInfoReturnable<Float> cir) {
        if (!ensureHandles()) return;
        try {
            int engines = attachedEnginesField.getInt(this);
            int whistles = attachedWhistlesField.getInt(this);
            int vents = aeroVentsField != null ? aeroVentsField.getInt(this) : 0;
            // Setting the return value on this cancellable HEAD injection skips the original
            // method. With any engine, whistle or vent attached, the original efficiency
            // calculation runs, and a missing vent field counts as zero vents.
            if (engines == 0 && whistles == 0 && vents == 0) {
                cir.setReturnValue(0f);
            }
        } catch (IllegalAccessException ignored) {
        }
    }

    /** 6-direction adjacency scan around each vessel block for Aeronautics steam vents. */
    private static int countSteamVents(FluidTankBlockEntity self, Level level)
            throws ReflectiveOperationException {
        // Axis, width and height are read from the vessel block entity by reflection, and every
        // scanned position is an offset from the vessel's own block position.
        Direction.Axis axis = (Direction.Axis) vesselGetAxis.invoke(self);
        int width = (int) vesselGetWidth.invoke(self);
        int height = (int) vesselGetHeight.invoke(self);
        BlockPos origin = self.getBlockPos();

        int count = 0;
        // hIndex runs along the axis and wIndex across it. With axis X, width 2 and height 3,
        // yIndex and wIndex take 0..1 and hIndex takes 0..2, so dx spans 0..2, dy 0..1 and dz
        // 0..1, giving 12 positions.
        for (int yIndex = 0; yIndex < width; yIndex++) {
            for (int hIndex = 0; hIndex < height; hIndex++) {
                for (int wIndex = 0; wIndex < width; wIndex++) {
                    int dx = axis == Direction.Axis.X ? hIndex : wIndex;
                    int dy = yIndex;
                    int dz = axis == Direction.Axis.Z ? hIndex : wIndex;
                    BlockPos pos = origin.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(pos);
                    // Positions that hold no vessel block are skipped, so neighbours are only
                    // checked around the vessel's own blocks.
                    if (!(boolean) blockIsVessel.invoke(null, state)) continue;
                    // Each of the six faces is checked on its own, so a vent touching two vessel
                    // blocks adds one for each block it touches.
                    for (Direction dir : Direction.values()) {
                        BlockPos neighbor = pos.relative(dir);
                        BlockState neighborState = level.getBlockState(neighbor);
                        if ((boolean) blockEntryHas.invoke(steamVentEntry, neighborState)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    private static boolean ensureHandles() {
        // The unsynchronised read avoids locking once resolution is done, and the second read
        // inside the lock stops two threads from both resolving.
        if (handlesReady) return handlesResolved;
        synchronized (FluidVesselBoilerDataMixin.class) {
            if (handlesReady) return handlesResolved;
            // A false result is cached as well, so a failed resolution is never retried and every
            // hook then returns at once.
            handlesResolved = resolveHandles();
            handlesReady = true;
            return handlesResolved;
        }
    }

    /**
     * Returns false if Create's BoilerData, its engine or whistle field, or any vessel class or
     * method is missing. The vent field and the Aeronautics lookup are optional; when either is
     * absent, only those handles are nulled.
     */
    private static boolean resolveHandles() {
        try {
            Class<?> boiler = Class.forName(CREATE_BOILER_DATA);
            attachedEnginesField = boiler.getDeclaredField("attachedEngines");
            attachedEnginesField.setAccessible(true);
            attachedWhistlesField = boiler.getDeclaredField("attachedWhistles");
            attachedWhistlesField.setAccessible(true);
            try {
                aeroVentsField = boiler.getDeclaredField("aeronautics$attachedVents");
                aeroVentsField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                // Vent field is absent; vents are then not tracked.
                aeroVentsField = null;
            }

            fluidVesselBeClass = Class.forName(FLUID_VESSEL_BLOCK_ENTITY);
            vesselGetAxis = fluidVesselBeClass.getMethod("getAxis");
            vesselGetWidth = fluidVesselBeClass.getMethod("getWidth");
            vesselGetHeight = fluidVesselBeClass.getMethod("getHeight");

            Class<?> vesselBlock = Class.forName(FLUID_VESSEL_BLOCK);
            blockIsVessel = vesselBlock.getMethod("isVessel", BlockState.class);

            try {
                Class<?> aeroBlocks = Class.forName(AERO_BLOCKS);
                Field steamVent = aeroBlocks.getField("STEAM_VENT");
                // STEAM_VENT is a public static field, so it is read with a null receiver.
                steamVentEntry = steamVent.get(null);

                Class<?> blockEntry = Class.forName(BLOCK_ENTRY);
                blockEntryHas = blockEntry.getMethod("has", BlockState.class);
            } catch (ReflectiveOperationException aeroErr) {
                steamVentEntry = null;
                blockEntryHas = null;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
