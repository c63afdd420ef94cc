/*
 * Block whose explosion resistance is read from the mod config for its variant and tier on every
 * call. The resistance set in its properties is not used here.
 */
package net.aldevik.cannoncompressedarmor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.aldevik.cannoncompressedarmor.Config;

public class ArmoredBlock extends Block {

    /**
     * Variant and tier are fixed at construction and are only used as the key for the config
     * lookup.
     */
    private final String variant;
    private final int tier;

    public ArmoredBlock(BlockBehaviour.Properties properties, String variant, int tier) {
        super(properties);
        this.variant = variant;
        this.tier = tier;
    }

    public String variant() { return variant; }
    public int tier() { return tier; }

    @Override
    public float getExplosionResistance(BlockState state,
                                        BlockGetter level,
                                        BlockPos pos,
                                        Explosion explosion) {
        return Config.explosionResistance(variant, tier);
    }

    /**
     * The overload without arguments is overridden too, so both ways of asking return the same
     * configured value.
     */
    @Override
    public float getExplosionResistance() {
        return Config.explosionResistance(variant, tier);
    }
}
