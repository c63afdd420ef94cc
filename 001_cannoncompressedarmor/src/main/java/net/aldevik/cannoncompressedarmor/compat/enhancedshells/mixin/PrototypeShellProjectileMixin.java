/*
 * Mixin into a shell projectile class that lets blocks survive its block-removing effects. At the
 * head of detonate it records the blast centre in added fields. It then wraps setBlock inside
 * three shell-effect methods. A block is left unchanged if it passes the configured resistance
 * roll, or if a shadowing block lies on the straight line between it and the recorded centre. Only
 * when both checks fail does the original setBlock run.
 */
package net.aldevik.cannoncompressedarmor.compat.enhancedshells.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Position;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.aldevik.cannoncompressedarmor.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.example.cbcenhancedshells.shells.PrototypeShellProjectile", remap = false)
public class PrototypeShellProjectileMixin {

    @Unique
    private double cannoncompressedarmor$centerX;

    @Unique
    private double cannoncompressedarmor$centerY;

    @Unique
    private double cannoncompressedarmor$centerZ;

    /**
     * This stays false until detonate has run. Without a centre, shadowing is skipped and only the
     * resistance roll applies.
     */
    @Unique
    private boolean cannoncompressedarmor$hasCenter;

    /** Records detonation position for raycast */
    @Inject(
            method = "detonate",
            at = @At("HEAD"),
            remap = false
    )
    private void cannoncompressedarmor$captureCenter(Position pos, CallbackInfo ci) {
        cannoncompressedarmor$centerX = pos.x();
        cannoncompressedarmor$centerY = pos.y();
        cannoncompressedarmor$centerZ = pos.z();
        cannoncompressedarmor$hasCenter = true;
    }

    // block deletions

    @WrapOperation(
            method = {
                    "erodeAlongFissures",
                    "absorbBlocksInShell",
                    "vitrifyBlocksInShell"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z"
            ),
            remap = false
    )
    private boolean cannoncompressedarmor$resistBlockDeletion(
            ServerLevel level,
            BlockPos pos,
            BlockState newState,
            int flags,
            Operation<Boolean> original) {

        // standard resistance roll
        if (Config.resistsBlockDeletion(level.getBlockState(pos), level.getRandom())) {
            // Returning false tells the calling method that no block was changed, and the wrapped
            // setBlock is never called.
            return false;
        }

        // blocks behind a shadowing block on the ray from the detonation center are protected
        if (cannoncompressedarmor$shadowed(level, pos)) {
            return false;
        }

        return original.call(level, pos, newState, flags);
    }


    @Unique
    private boolean cannoncompressedarmor$shadowed(ServerLevel level, BlockPos target) {
        if (!cannoncompressedarmor$hasCenter) return false;
        // Shadowing can be switched off in config, which leaves only the resistance roll.
        if (!Config.blockDeletionShadowEnabled()) return false;

        double cx = cannoncompressedarmor$centerX, cy = cannoncompressedarmor$centerY,
                cz = cannoncompressedarmor$centerZ;

        // The ray aims at the centre of the target block, while the start point is the raw
        // detonation position.
        double tx = target.getX() + 0.5, ty = target.getY() + 0.5, tz = target.getZ() + 0.5;

        double dx = tx - cx, dy = ty - cy, dz = tz - cz;

        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Targets less than one block from the centre are never shadowed.
        if (dist < 1.0) return false;

        // The ray is sampled about twice per block of distance. For example, dist 5.2 gives 10
        // samples, and i from 1 to 9 gives t from 0.1 to 0.9. Both endpoints are excluded, but the
        // cell holding the detonation point can still be sampled.
        int samples = (int) (dist * 2);

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        BlockPos last = null;

        for (int i = 1; i < samples; i++) {
            double t = (double) i / samples;
            cursor.set(Math.floor(cx + dx * t), Math.floor(cy + dy * t), Math.floor(cz + dz * t));
            // The target's own cell is skipped. Only back-to-back repeats of the same cell are
            // skipped, because last holds just the previous one.
            if (cursor.equals(target) || cursor.equals(last)) continue;
            // An immutable copy is needed because cursor is changed in place on every iteration.
            last = cursor.immutable();
            // The first shadowing block found ends the walk.
            if (Config.shadowsBlockDeletion(level.getBlockState(cursor))) return true;
        }

        return false;
    }
}
