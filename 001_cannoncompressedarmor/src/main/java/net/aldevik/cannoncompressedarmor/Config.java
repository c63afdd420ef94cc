/*
 * Defines the mod's common config in one static block, nesting sections with push and pop. The
 * sections hold per-tier explosion resistance in two tables, a per-tier survival chance and a
 * per-variant multiplier for Enhanced Shells deletion effects, and shadow settings. The static
 * helpers read these values for armored blocks, and each checks SPEC.isLoaded() first, answering
 * false or ModMaterials defaults until the config file has loaded. Per-tier arrays are indexed by
 * tier minus one.
 */
package net.aldevik.cannoncompressedarmor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import net.neoforged.neoforge.common.ModConfigSpec.DoubleValue;
import net.neoforged.neoforge.common.ModConfigSpec.IntValue;
import net.aldevik.cannoncompressedarmor.block.ArmoredBlock;

public class Config {

    /**
     * One builder is shared by the static block below; every define call adds to it, and SPEC is
     * built from it last.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // --- Vanilla explosion resistance, per tier, live-applied to placed blocks ---
    public static final DoubleValue[] BLAST_RES = new DoubleValue[6];
    /**
     * Six slots, one per tier; index i holds the mk(i+1) value.
     */
    public static final DoubleValue[] TOUGHNESS_BLAST_RES = new DoubleValue[6];

    // --- CBC Enhanced Shells deletion effects (disintegrate / singularity / plasma) ---
    public static final BooleanValue RESIST_BLOCK_DELETION;
    public static final DoubleValue[] RESIST_CHANCE;
    public static final Map<String, DoubleValue> VARIANT_RESIST;
    private static final double[] RESIST_CHANCE_DEFAULT = { 0.10, 0.20, 0.35, 0.50, 0.70, 0.90 };
    /**
     * A variant absent from this map gets a multiplier default of 1.0 when the entries are
     * defined.
     */
    private static final Map<String, Double> VARIANT_RESIST_DEFAULT =
            Map.of("combined", 1.0, "toughness", 0.7, "blast", 0.5);

    // --- Surviving armor shielding the blocks behind it from deletion effects ---
    public static final BooleanValue SHADOW_ENABLED;
    /** Lowest tier that casts a shadow. */
    public static final IntValue SHADOW_MIN_TIER;

    static {
        BUILDER.comment(
                "Vanilla explosion resistance, applied live to placed blocks.",
                "Reference points: stone 6, obsidian 1200.",
                "A block is immune to every CBC Enhanced Shells blast at 142 or above, because the",
                "strongest of them (Bunker Buster Mk.V, explosive power 33) puts at most 1.3 * 33 into",
                "a ray and each layer costs 0.315 + 0.3 * resistance.")
            .push("explosion_resistance");
        BUILDER.comment("Blast and Combined variants — the explosion-resistant blocks.").push("blast_and_combined");
        // Keys run mk1 to mk6, with defaults from ModMaterials; the tier 6 default of 150 already
        // sits above the 142 immunity mark noted above.
        for (int i = 0; i < 6; i++)
            BLAST_RES[i] = BUILDER.defineInRange("mk" + (i + 1), ModMaterials.BLAST_RES[i], 0.0, 100000.0);
        BUILDER.pop();
        BUILDER.comment(
                "Toughness variant — trades explosion resistance for piercing resistance.",
                "Keep these below 142 to preserve that tradeoff; at or above it the variant becomes blast-immune.")
            .push("toughness");
        for (int i = 0; i < 6; i++)
            TOUGHNESS_BLAST_RES[i] = BUILDER.defineInRange("mk" + (i + 1), ModMaterials.TOUGHNESS_BLAST_RES[i], 0.0, 100000.0);
        // The two pops close toughness and then explosion_resistance, so block_deletion below
        // opens at the top level.
        BUILDER.pop();
        BUILDER.pop();

        RESIST_CHANCE = new DoubleValue[6];
        VARIANT_RESIST = new HashMap<>();

        BUILDER.comment(
                "Enhanced Shells' disintegration, singularity and plasma shells call setBlock directly.",
                "They consult neither explosion resistance nor CBC block armor, so upstream nothing but an",
                "unbreakable block survives them. With this enabled, each block those effects try to remove",
                "gets an independent roll to survive.",
                "Rolls are per block, so a wall is peppered rather than kept or lost whole.",
                "Has no effect unless CBC Enhanced Shells is installed.")
            .push("block_deletion");
        RESIST_BLOCK_DELETION = BUILDER.define("enabled", true);
        BUILDER.comment("Chance the block survives. 0 always erodes, 1 never does.").push("resist_chance");
        for (int i = 0; i < 6; i++)
            RESIST_CHANCE[i] = BUILDER.defineInRange("mk" + (i + 1), RESIST_CHANCE_DEFAULT[i], 0.0, 1.0);
        BUILDER.pop();
        BUILDER.comment("Multiplies the chance above. Combined carries both armor types, so it resists best.")
            .push("variant_multiplier");
        // One entry per name in ModMaterials.VARIANTS, in that array's order.
        for (String variant : ModMaterials.VARIANTS)
            VARIANT_RESIST.put(variant,
                    BUILDER.defineInRange(variant, VARIANT_RESIST_DEFAULT.getOrDefault(variant, 1.0), 0.0, 1.0));
        BUILDER.pop();
        BUILDER.comment(
                "Armor that survives also shields what is behind it, tested as a straight line from the",
                "detonation point — so a wall protects sideways, a roof protects downward, and erosion",
                "leaks through as the armor itself is broken open.",
                "Without this, a surviving block saves only itself and everything past it still erodes.")
            .push("shadow");
        SHADOW_ENABLED = BUILDER.define("enabled", true);
        // At the default of 1, any armored block with tier 1 or more casts a shadow; 7 lies above
        // every tier up to ModMaterials.MAX_TIER.
        SHADOW_MIN_TIER = BUILDER
            .comment("Lowest tier that casts a shadow. Raise it to let thin low-tier armor be seen through.")
            .defineInRange("minimum_tier", 1, 1, 7);
        BUILDER.pop();
        BUILDER.pop();
    }

    /**
     * Shadowing needs both the deletion toggle and the shadow toggle, and reports false before the
     * config loads.
     */
    public static boolean blockDeletionShadowEnabled() {
        return SPEC.isLoaded() && RESIST_BLOCK_DELETION.get() && SHADOW_ENABLED.get();
    }

    public static boolean shadowsBlockDeletion(BlockState state) {
        // The block type is checked before the spec, so a non-armored block is rejected even
        // before loading; unlike resistsBlockDeletion, this reads neither toggle, only the tier
        // threshold.
        if (!(state.getBlock() instanceof ArmoredBlock ab)) return false;
        if (!SPEC.isLoaded()) return false;
        return ab.tier() >= SHADOW_MIN_TIER.get();
    }

    /**
     * Rolls whether an armored block survives a deletion effect; true means it is kept.
     * Only tiers 1 to 6 get a roll.
     */
    public static boolean resistsBlockDeletion(BlockState state, RandomSource random) {
        if (!(state.getBlock() instanceof ArmoredBlock ab)) return false;
        if (!SPEC.isLoaded() || !RESIST_BLOCK_DELETION.get()) return false;
        // Tiers map to indices 0 to 5; anything else, such as tier 0 or 7, gets no roll and is
        // removed.
        int t = ab.tier() - 1;
        if (t < 0 || t >= 6) return false;
        DoubleValue variantFactor = VARIANT_RESIST.get(ab.variant());
        // The tier chance is multiplied by the variant multiplier, using 1.0 for a variant not in
        // the map. With defaults, tier 3 toughness gives 0.35 * 0.7 = 0.245, and tier 6 blast
        // gives 0.90 * 0.5 = 0.45.
        double chance = RESIST_CHANCE[t].get() * (variantFactor == null ? 1.0 : variantFactor.get());
        // nextDouble() lies in [0, 1), so a chance of 1 always survives; a chance of 0 returns
        // false without drawing a random number.
        return chance > 0 && random.nextDouble() < chance;
    }

    public static float explosionResistance(String variant, int tier) {
        int i = tier - 1;
        if (i < 0 || i >= 6) return 0f;
        // Every variant except toughness, including blast, combined and unknown names, reads the
        // blast table.
        DoubleValue v = variant.equals("toughness") ? TOUGHNESS_BLAST_RES[i] : BLAST_RES[i];
        // Before loading, this returns the same ModMaterials values that serve as the config
        // defaults, so results match an untouched config.
        if (!SPEC.isLoaded())
            return variant.equals("toughness") ? ModMaterials.TOUGHNESS_BLAST_RES[i] : ModMaterials.BLAST_RES[i];
        return v.get().floatValue();
    }

    /**
     * Declared after the static block so build() runs only once every value above is defined,
     * since static fields initialize in textual order.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
