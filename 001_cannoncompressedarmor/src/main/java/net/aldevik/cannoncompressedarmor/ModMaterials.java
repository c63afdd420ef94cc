/*
 * Static material and per-tier tables for the armored blocks. Each Mat in ALL pairs an id with a
 * display name, texture, base item, physics data and optional render type, while each per-tier
 * array holds six values, one per tier up to MAX_TIER. Config takes BLAST_RES and
 * TOUGHNESS_BLAST_RES as its defaults and as its fallback before loading, reading them at index
 * tier - 1. Lookups go through byId, and variantPrefix turns a variant name into its display word.
 */
package net.aldevik.cannoncompressedarmor;

import java.util.List;

public final class ModMaterials {

    /**
     * The private constructor means no instance is made; only static members are used.
     */
    private ModMaterials() {}

    /**
     * Sable physics of a block: either a mass or a floating material, the other left null.
     */
    public record Sable(Double mass, String floatingMaterial) {
        /**
         * Each factory fills one field and leaves the other null, so exactly one of mass or
         * floatingMaterial is set when built this way.
         */
        public static Sable mass(double mass) { return new Sable(mass, null); }
        public static Sable floating(String fluidId) { return new Sable(null, fluidId); }
    }

    /**
     * One material; renderType is null for every entry in ALL except glass, which uses cutout.
     */
    public record Mat(String id, String name, String texture, String baseItem, Sable sable, String renderType) {
        public boolean wood() {
            // Wood is decided by id suffix alone: oak_plank, oak_log and crimson_stem count as
            // wood, while stone_brick does not.
            return id.endsWith("_plank") || id.endsWith("_log") || id.endsWith("_stem");
        }
        /** The end-face texture: logs and stems use their "_top" texture, a "_side" texture swaps
         *  to its "_top" counterpart, and anything else has none ({@code null}). */
        public String endTexture() {
            // This is checked before the _side rule: oak_log with texture minecraft:block/oak_log
            // gives minecraft:block/oak_log_top.
            if (id.endsWith("_log") || id.endsWith("_stem")) return texture + "_top";
            // Strips the five-character _side suffix, so basalt's minecraft:block/basalt_side
            // becomes minecraft:block/basalt_top.
            if (texture.endsWith("_side")) return texture.substring(0, texture.length() - "_side".length()) + "_top";
            // Planks and plain stones get null; smooth_sandstone's texture ends in _top, not
            // _side, so it also gets null.
            return null;
        }
    }

    /**
     * Six numerals, one per tier, matching MAX_TIER.
     */
    public static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI"};

    /**
     * Six names, one per tier, in rising order of compression.
     */
    public static final String[] COMPRESSION = {
        "Compressed",
        "Double Compressed",
        "Triple Compressed",
        "Quadruple Compressed",
        "Quintuple Compressed",
        "Sextuple Compressed"
    };

    /**
     * Block hardness per tier, rising from 2.0 in the first entry to 6.0 in the sixth.
     */
    public static final float[] HARDNESS =
            { 2.0f, 2.5f, 3.0f, 3.5f, 4.5f, 6.0f };

    /**
     * Explosion resistance of the blast and combined variants. Config uses these as the mk1 to mk6
     * defaults and as its values before the config loads. The sixth entry, 150, is at or above the
     * 142 mark that Config gives for immunity to Enhanced Shells blasts.
     */
    public static final float[] BLAST_RES = {
        20f, 30f, 45f, 70f, 110f, 150f
    };

    /**
     * Toughness variant resistance; these stay below 142 at every tier, so the variant remains
     * open to those blasts. Config reads these for toughness only.
     */
    public static final float[] TOUGHNESS_BLAST_RES = {
        12f, 16f, 22f, 30f, 40f, 55f
    };

    /**
     * The order here sets the order of the variant_multiplier entries that Config defines.
     */
    public static final String[] VARIANTS = {"toughness", "blast", "combined"};
    /**
     * Equals the length of each per-tier array; Config's tier checks hard-code the same bound of
     * 6.
     */
    public static final int MAX_TIER = 6;

    /** CBC piercing toughness per tier. */
    public static final int[] CBC_TOUGHNESS =
            { 60, 110, 200, 350, 550, 800 };

    /** CBC hardness per tier. */
    public static final float[] CBC_HARDNESS =
            { 6f, 10f, 16f, 24f, 34f, 48f };

    /** Per-tier Sable multiplier. */
    public static final double[] SABLE_TIER_MULT =
            { 1.0, 1.5, 2.0, 3.0, 5.0, 8.0 };

    /** Sable multiplier for the Combined variant. */
    public static final double SABLE_COMBINED_MULT = 4.0;

    /**
     * A subset of VARIANTS that leaves out blast.
     */
    public static final String[] ARMOR_VARIANTS = {"toughness", "combined"};

    public static String variantPrefix(String variant) {
        // Maps each name in VARIANTS to its display word, for example combined to Armored.
        return switch (variant) {
            case "toughness" -> "Toughness";
            case "blast" -> "Blast-Resistant";
            case "combined" -> "Armored";
            // Any other string, including a different case such as Blast, throws.
            default -> throw new IllegalArgumentException(variant);
        };
    }

    /**
     * An immutable list built with List.of, so it cannot change at runtime and holds no null
     * entries. Every material uses Sable.mass except endstone, which uses Sable.floating with
     * sable:end_stone.
     */
    public static final List<Mat> ALL = List.of(
        new Mat("cobble", "Cobblestone", "minecraft:block/cobblestone", "minecraft:cobblestone", Sable.mass(2.0), null),
        new Mat("stone", "Stone", "minecraft:block/stone", "minecraft:stone", Sable.mass(2.0), null),
        new Mat("stone_brick", "Stone Bricks", "minecraft:block/stone_bricks", "minecraft:stone_bricks", Sable.mass(2.1), null),
        new Mat("mossy_cobble", "Mossy Cobblestone", "minecraft:block/mossy_cobblestone", "minecraft:mossy_cobblestone", Sable.mass(2.0), null),
        new Mat("mossy_stone_brick", "Mossy Stone Bricks", "minecraft:block/mossy_stone_bricks", "minecraft:mossy_stone_bricks", Sable.mass(2.1), null),
        new Mat("smooth_stone", "Smooth Stone", "minecraft:block/smooth_stone", "minecraft:smooth_stone", Sable.mass(2.0), null),
        new Mat("chiseled_stone_brick", "Chiseled Stone Bricks", "minecraft:block/chiseled_stone_bricks", "minecraft:chiseled_stone_bricks", Sable.mass(2.1), null),
        new Mat("cracked_stone_brick", "Cracked Stone Bricks", "minecraft:block/cracked_stone_bricks", "minecraft:cracked_stone_bricks", Sable.mass(2.1), null),
        new Mat("deepslate", "Deepslate", "minecraft:block/deepslate", "minecraft:deepslate", Sable.mass(3.0), null),
        new Mat("cobbled_deepslate", "Cobbled Deepslate", "minecraft:block/cobbled_deepslate", "minecraft:cobbled_deepslate", Sable.mass(3.2), null),
        new Mat("polished_deepslate", "Polished Deepslate", "minecraft:block/polished_deepslate", "minecraft:polished_deepslate", Sable.mass(3.0), null),
        new Mat("deepslate_brick", "Deepslate Bricks", "minecraft:block/deepslate_bricks", "minecraft:deepslate_bricks", Sable.mass(3.2), null),
        new Mat("deepslate_tile", "Deepslate Tiles", "minecraft:block/deepslate_tiles", "minecraft:deepslate_tiles", Sable.mass(3.2), null),
        new Mat("chiseled_deepslate", "Chiseled Deepslate", "minecraft:block/chiseled_deepslate", "minecraft:chiseled_deepslate", Sable.mass(3.0), null),
        new Mat("andesite", "Andesite", "minecraft:block/andesite", "minecraft:andesite", Sable.mass(2.5), null),
        new Mat("polished_andesite", "Polished Andesite", "minecraft:block/polished_andesite", "minecraft:polished_andesite", Sable.mass(2.5), null),
        new Mat("diorite", "Diorite", "minecraft:block/diorite", "minecraft:diorite", Sable.mass(2.5), null),
        new Mat("polished_diorite", "Polished Diorite", "minecraft:block/polished_diorite", "minecraft:polished_diorite", Sable.mass(2.5), null),
        new Mat("granite", "Granite", "minecraft:block/granite", "minecraft:granite", Sable.mass(2.7), null),
        new Mat("polished_granite", "Polished Granite", "minecraft:block/polished_granite", "minecraft:polished_granite", Sable.mass(2.7), null),
        new Mat("tuff", "Tuff", "minecraft:block/tuff", "minecraft:tuff", Sable.mass(2.3), null),
        new Mat("tuff_brick", "Tuff Bricks", "minecraft:block/tuff_bricks", "minecraft:tuff_bricks", Sable.mass(2.3), null),
        new Mat("polished_tuff", "Polished Tuff", "minecraft:block/polished_tuff", "minecraft:polished_tuff", Sable.mass(2.3), null),
        new Mat("chiseled_tuff", "Chiseled Tuff", "minecraft:block/chiseled_tuff", "minecraft:chiseled_tuff", Sable.mass(2.3), null),
        new Mat("calcite", "Calcite", "minecraft:block/calcite", "minecraft:calcite", Sable.mass(2.2), null),
        new Mat("basalt", "Basalt", "minecraft:block/basalt_side", "minecraft:basalt", Sable.mass(2.8), null),
        new Mat("smooth_basalt", "Smooth Basalt", "minecraft:block/smooth_basalt", "minecraft:smooth_basalt", Sable.mass(2.8), null),
        new Mat("sandstone", "Sandstone", "minecraft:block/sandstone", "minecraft:sandstone", Sable.mass(1.6), null),
        new Mat("smooth_sandstone", "Smooth Sandstone", "minecraft:block/sandstone_top", "minecraft:smooth_sandstone", Sable.mass(1.6), null),
        new Mat("blackstone", "Blackstone", "minecraft:block/blackstone", "minecraft:blackstone", Sable.mass(2.8), null),
        new Mat("polished_blackstone", "Polished Blackstone", "minecraft:block/polished_blackstone", "minecraft:polished_blackstone", Sable.mass(2.8), null),
        new Mat("nether_brick", "Nether Bricks", "minecraft:block/nether_bricks", "minecraft:nether_bricks", Sable.mass(2.0), null),
        new Mat("red_nether_brick", "Red Nether Bricks", "minecraft:block/red_nether_bricks", "minecraft:red_nether_bricks", Sable.mass(2.0), null),
        new Mat("oak_plank", "Oak Planks", "minecraft:block/oak_planks", "minecraft:oak_planks", Sable.mass(0.6), null),
        new Mat("spruce_plank", "Spruce Planks", "minecraft:block/spruce_planks", "minecraft:spruce_planks", Sable.mass(0.6), null),
        new Mat("birch_plank", "Birch Planks", "minecraft:block/birch_planks", "minecraft:birch_planks", Sable.mass(0.55), null),
        new Mat("jungle_plank", "Jungle Planks", "minecraft:block/jungle_planks", "minecraft:jungle_planks", Sable.mass(0.65), null),
        new Mat("acacia_plank", "Acacia Planks", "minecraft:block/acacia_planks", "minecraft:acacia_planks", Sable.mass(0.65), null),
        new Mat("dark_oak_plank", "Dark Oak Planks", "minecraft:block/dark_oak_planks", "minecraft:dark_oak_planks", Sable.mass(0.7), null),
        new Mat("mangrove_plank", "Mangrove Planks", "minecraft:block/mangrove_planks", "minecraft:mangrove_planks", Sable.mass(0.65), null),
        new Mat("cherry_plank", "Cherry Planks", "minecraft:block/cherry_planks", "minecraft:cherry_planks", Sable.mass(0.6), null),
        new Mat("bamboo_plank", "Bamboo Planks", "minecraft:block/bamboo_planks", "minecraft:bamboo_planks", Sable.mass(0.4), null),
        new Mat("crimson_plank", "Crimson Planks", "minecraft:block/crimson_planks", "minecraft:crimson_planks", Sable.mass(0.6), null),
        new Mat("warped_plank", "Warped Planks", "minecraft:block/warped_planks", "minecraft:warped_planks", Sable.mass(0.6), null),
        new Mat("oak_log", "Oak Log", "minecraft:block/oak_log", "minecraft:oak_log", Sable.mass(0.85), null),
        new Mat("spruce_log", "Spruce Log", "minecraft:block/spruce_log", "minecraft:spruce_log", Sable.mass(0.85), null),
        new Mat("birch_log", "Birch Log", "minecraft:block/birch_log", "minecraft:birch_log", Sable.mass(0.8), null),
        new Mat("jungle_log", "Jungle Log", "minecraft:block/jungle_log", "minecraft:jungle_log", Sable.mass(0.9), null),
        new Mat("acacia_log", "Acacia Log", "minecraft:block/acacia_log", "minecraft:acacia_log", Sable.mass(0.9), null),
        new Mat("dark_oak_log", "Dark Oak Log", "minecraft:block/dark_oak_log", "minecraft:dark_oak_log", Sable.mass(1.0), null),
        new Mat("mangrove_log", "Mangrove Log", "minecraft:block/mangrove_log", "minecraft:mangrove_log", Sable.mass(0.85), null),
        new Mat("cherry_log", "Cherry Log", "minecraft:block/cherry_log", "minecraft:cherry_log", Sable.mass(0.8), null),
        new Mat("crimson_stem", "Crimson Stem", "minecraft:block/crimson_stem", "minecraft:crimson_stem", Sable.mass(0.75), null),
        new Mat("warped_stem", "Warped Stem", "minecraft:block/warped_stem", "minecraft:warped_stem", Sable.mass(0.75), null),
        new Mat("iron", "Iron Block", "minecraft:block/iron_block", "minecraft:iron_block", Sable.mass(7.874), null),
        new Mat("endstone", "End Stone", "minecraft:block/end_stone", "minecraft:end_stone", Sable.floating("sable:end_stone"), null),
        new Mat("glass", "Glass", "create:block/palettes/framed_glass", "minecraft:glass", Sable.mass(2.5), "cutout"));

    /**
     * Scans ALL in order and returns the first material whose id matches exactly; an unknown id,
     * such as stone_bricks instead of stone_brick, throws IllegalArgumentException.
     */
    public static Mat byId(String id) {
        return ALL.stream().filter(m -> m.id().equals(id)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("unknown material " + id));
    }
}
