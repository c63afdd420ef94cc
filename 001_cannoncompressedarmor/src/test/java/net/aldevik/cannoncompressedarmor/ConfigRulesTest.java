/*
 * Tests the static `Config` rules for explosion resistance, the block-deletion roll and the
 * deletion shadow. The `@Order(1)` test runs first under the `OrderAnnotation` orderer, before
 * anything loads the config, so it sees the compiled defaults. Every later test calls `load`,
 * which loads the game on the dedicated server side only once. These tests then set `Config`
 * values directly, and those values persist across tests, so some tests put values back at the
 * end.
 */
package net.aldevik.cannoncompressedarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.aldevik.cannoncompressedarmor.block.ArmoredBlock;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The Config rules the armored blocks and the Enhanced Shells mixin rest on. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigRulesTest {

    @TempDir
    static Path gameDir;

    /** A random source that answers one value and counts the draws. */
    static final class Draws implements RandomSource {
        /**
         * Returned for every draw; the tests pick it just below or just above a chance to decide
         * the roll.
         */
        final double value;
        /**
         * Stays 0 when a rule refuses without drawing, which the tests assert.
         */
        int count;

        Draws(double value) { this.value = value; }

        @Override
        public double nextDouble() {
            count++;
            return value;
        }
    }

    /**
     * Builds an unregistered block with any variant and tier, including the out-of-range tiers 0
     * and 7.
     */
    static BlockState armored(String variant, int tier) {
        return new ArmoredBlock(BlockBehaviour.Properties.of(), variant, tier).defaultBlockState();
    }

    /**
     * Guarded so that repeated calls do not load the game again once the spec is loaded.
     */
    static void load() throws Exception {
        if (!Config.SPEC.isLoaded()) TestGame.load(Dist.DEDICATED_SERVER, gameDir);
    }

    @Test
    @Order(1)
    void beforeTheConfigLoadsTheCompiledDefaultsApplyAndNothingResistsDeletion() {
        assertFalse(Config.SPEC.isLoaded());
        // An unknown variant still gets a value at tier 6. The next test shows that unknown
        // variants read the blast values.
        assertEquals(22f, Config.explosionResistance("toughness", 3));
        assertEquals(45f, Config.explosionResistance("combined", 3));
        assertEquals(150f, Config.explosionResistance("unknown", 6));
        Draws draws = new Draws(0.0);
        assertFalse(Config.resistsBlockDeletion(armored("combined", 6), draws));
        assertFalse(Config.blockDeletionShadowEnabled());
        assertFalse(Config.shadowsBlockDeletion(armored("combined", 6)));
        assertEquals(0, draws.count);
    }

    @Test
    void explosionResistanceReadsTheConfigPerVariantAndTier() throws Exception {
        load();
        // Index 1 holds tier 2, so the arrays are indexed by tier minus one. Tiers 0 and 7 fall
        // outside them and give 0.
        Config.BLAST_RES[1].set(77.0);
        Config.TOUGHNESS_BLAST_RES[1].set(11.0);
        assertEquals(77f, Config.explosionResistance("blast", 2));
        assertEquals(77f, Config.explosionResistance("unknown", 2));
        assertEquals(11f, Config.explosionResistance("toughness", 2));
        assertEquals(0f, Config.explosionResistance("blast", 0));
        assertEquals(0f, Config.explosionResistance("blast", 7));
    }

    @Test
    void deletionRollUsesTierChanceTimesVariantMultiplier() throws Exception {
        load();
        Config.RESIST_BLOCK_DELETION.set(true);
        // Mk III toughness: 0.35 * 0.7 = 0.245.
        assertTrue(Config.resistsBlockDeletion(armored("toughness", 3), new Draws(0.244)));
        // The roll succeeds only when the draw is below the chance: 0.244 passes and 0.246 fails
        // against 0.245.
        assertFalse(Config.resistsBlockDeletion(armored("toughness", 3), new Draws(0.246)));
        // Combined and an unlisted variant both pass at 0.349, just under the bare tier-3 chance
        // of 0.35.
        assertTrue(Config.resistsBlockDeletion(armored("combined", 3), new Draws(0.349)));
        assertTrue(Config.resistsBlockDeletion(armored("unlisted", 3), new Draws(0.349)));
    }

    @Test
    void deletionRollRefusesWithoutDrawingWhenOffZeroNotArmoredOrOutOfRange() throws Exception {
        load();
        Draws draws = new Draws(0.0);
        Config.RESIST_BLOCK_DELETION.set(true);
        // Tier 1's chance is set to zero here, so a combined tier-1 block is refused.
        Config.RESIST_CHANCE[0].set(0.0);
        assertFalse(Config.resistsBlockDeletion(armored("combined", 1), draws));
        assertFalse(Config.resistsBlockDeletion(Blocks.GLASS.defaultBlockState(), draws));
        assertFalse(Config.resistsBlockDeletion(armored("combined", 0), draws));
        assertFalse(Config.resistsBlockDeletion(armored("combined", 7), draws));
        Config.RESIST_BLOCK_DELETION.set(false);
        assertFalse(Config.resistsBlockDeletion(armored("combined", 6), draws));
        assertEquals(0, draws.count);
        // Puts the switch back on and tier 1's chance back to 0.1 for the tests that follow in the
        // same load.
        Config.RESIST_BLOCK_DELETION.set(true);
        Config.RESIST_CHANCE[0].set(0.1);
    }

    @Test
    void shadowNeedsBothSwitchesAndTheMinimumTier() throws Exception {
        load();
        // `shadowsBlockDeletion` depends only on the block being armored and reaching the minimum
        // tier. `blockDeletionShadowEnabled` is true only while both switches are on.
        Config.SHADOW_MIN_TIER.set(3);
        assertFalse(Config.shadowsBlockDeletion(armored("blast", 2)));
        assertTrue(Config.shadowsBlockDeletion(armored("blast", 3)));
        assertFalse(Config.shadowsBlockDeletion(Blocks.GLASS.defaultBlockState()));

        Config.RESIST_BLOCK_DELETION.set(true);
        Config.SHADOW_ENABLED.set(true);
        assertTrue(Config.blockDeletionShadowEnabled());
        Config.SHADOW_ENABLED.set(false);
        assertFalse(Config.blockDeletionShadowEnabled());
        Config.SHADOW_ENABLED.set(true);
        Config.RESIST_BLOCK_DELETION.set(false);
        assertFalse(Config.blockDeletionShadowEnabled());
        Config.RESIST_BLOCK_DELETION.set(true);
    }
}
