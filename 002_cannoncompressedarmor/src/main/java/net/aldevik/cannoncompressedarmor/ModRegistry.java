package net.aldevik.cannoncompressedarmor;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.aldevik.cannoncompressedarmor.block.ArmoredBlock;
import net.aldevik.cannoncompressedarmor.block.ArmoredGlassBlock;
import net.aldevik.cannoncompressedarmor.item.TemplateItem;

public class ModRegistry {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(CannonCompressedArmor.MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CannonCompressedArmor.MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CannonCompressedArmor.MOD_ID);

    /**
     * Order here sets both registration order and creative tab order; entries must stay unique,
     * since block names built from them would collide on registration.
     */
    static final String[] MATERIALS = {
            "cobble", "stone", "stone_brick", "mossy_cobble", "mossy_stone_brick",
            "smooth_stone", "chiseled_stone_brick", "cracked_stone_brick",
            "deepslate", "cobbled_deepslate", "polished_deepslate",
            "deepslate_brick", "deepslate_tile", "chiseled_deepslate",
            "andesite", "polished_andesite", "diorite", "polished_diorite",
            "granite", "polished_granite", "tuff", "tuff_brick",
            "polished_tuff", "chiseled_tuff", "calcite", "basalt",
            "smooth_basalt", "sandstone", "smooth_sandstone",
            "blackstone", "polished_blackstone", "nether_brick", "red_nether_brick",
            "oak_plank", "spruce_plank", "birch_plank", "jungle_plank",
            "acacia_plank", "dark_oak_plank", "mangrove_plank", "cherry_plank", "bamboo_plank",
            "crimson_plank", "warped_plank",
            "oak_log", "spruce_log", "birch_log", "jungle_log",
            "acacia_log", "dark_oak_log", "mangrove_log", "cherry_log",
            "crimson_stem", "warped_stem",
            "iron", "endstone", "glass"
    };

    /**
     * A variant named "toughness" keeps the flat base blast resistance; any other variant takes
     * the tiered value. CreateCompat repeats these names and must be kept in step.
     */
    static final String[] VARIANTS = {"toughness", "blast", "combined"};

    /**
     * Indexed by level minus one, so both arrays need exactly six entries to match the level loops
     * of 1 to 6.
     */
    static final float[] HARDNESS = { 2.0f, 2.5f, 3.0f, 3.5f, 4.5f, 6.0f };
    static final float[] BLAST_RES = { 15.0f, 20.0f, 25.0f, 30.0f, 40.0f, 50.0f };
    static final float BASE_BLAST_RES = 9.0f;

    /**
     * Insertion-ordered maps keyed by registry name, for example "iron_combined_6"; CreateCompat
     * and the tab icon look blocks up by these keys.
     */
    public static final Map<String, DeferredBlock<Block>> ARMOR_BLOCKS = new LinkedHashMap<>();
    public static final Map<String, DeferredItem<Item>> TEMPLATE_ITEMS = new LinkedHashMap<>();
    @SuppressWarnings("unchecked")
    public static final DeferredBlock<Block>[] COMPRESSED_IRON = new DeferredBlock[6];
    @SuppressWarnings("unchecked")
    public static final DeferredItem<Item>[] COMPRESSED_IRON_ITEMS = new DeferredItem[6];
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB;

    static {
        // Compressed iron (6 levels)
        for (int i = 0; i < 6; i++) {
            // Registry names count from 1, so the array slot is lvl minus 1.
            final int lvl = i + 1;
            COMPRESSED_IRON[i] = BLOCKS.register("compressed_iron_" + lvl,
                    () -> new Block(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(5.0f, 6.0f)
                            .sound(SoundType.METAL)));
            COMPRESSED_IRON_ITEMS[i] = ITEMS.register("compressed_iron_" + lvl,
                    () -> new BlockItem(COMPRESSED_IRON[lvl - 1].get(), new Item.Properties()));
        }

        // Armored material blocks: every material × 6 levels × 3 variants
        for (String mat : MATERIALS) {
            for (int lvl = 1; lvl <= 6; lvl++) {
                float hard = HARDNESS[lvl - 1];
                float blastRes = BLAST_RES[lvl - 1];
                for (String variant : VARIANTS) {
                    // For example, level 3 gives hardness 3.0; "toughness" resists 9.0 while
                    // "blast" and "combined" resist 25.0.
                    float res = variant.equals("toughness") ? BASE_BLAST_RES : blastRes;
                    String name = mat + "_" + variant + "_" + lvl;
                    // Glass copies vanilla glass properties, so it keeps glass's sound and
                    // non-solid rendering, and only strength is overridden.
                    BlockBehaviour.Properties base = mat.equals("glass")
                            ? BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                            : BlockBehaviour.Properties.of();
                    // strength sets both hardness and explosion resistance, replacing whatever the
                    // glass copy carried.
                    BlockBehaviour.Properties finalProps = base.strength(hard, res);
                    DeferredBlock<Block> block = BLOCKS.register(name,
                            mat.equals("glass")
                                    ? () -> new ArmoredGlassBlock(finalProps)
                                    : () -> new ArmoredBlock(finalProps));
                    ARMOR_BLOCKS.put(name, block);
                    // Each armored block's item is registered under the same name, so the item ID
                    // matches the block ID.
                    ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
                }
            }
        }

        // Templates: 3 types × 6 tier levels = 18 items
        for (String type : VARIANTS) {
            for (int lvl = 1; lvl <= 6; lvl++) {
                String name = type + "_template_" + lvl;
                TEMPLATE_ITEMS.put(name, ITEMS.register(name,
                        () -> new TemplateItem(new Item.Properties().stacksTo(1))));
            }
        }

        // Creative mode tab
        TAB = TABS.register("cannon_compressed_armor",
                () -> CreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.cannoncompressedarmor"))
                        .icon(() -> ARMOR_BLOCKS.get("iron_combined_6").get().asItem().getDefaultInstance())
                        .build());
    }

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        TABS.register(bus);
        // The listener fires for every tab, so addToTab filters by key itself.
        bus.addListener(ModRegistry::addToTab);
    }

    private static void addToTab(BuildCreativeModeTabContentsEvent event) {
        // Without this check the mod's items would be added to every creative tab.
        if (!event.getTabKey().equals(TAB.getKey())) return;
        // Compressed iron first
        for (var ci : COMPRESSED_IRON_ITEMS) {
            event.accept(ci.get());
        }
        // Templates, grouped by level
        for (int lvl = 1; lvl <= 6; lvl++) {
            for (String type : VARIANTS) {
                var item = TEMPLATE_ITEMS.get(type + "_template_" + lvl);
                if (item != null) event.accept(item.get());
            }
        }
        // All armored blocks
        for (String mat : MATERIALS) {
            for (String variant : VARIANTS) {
                // Unlike registration, blocks are listed variant by variant, each running levels 1
                // to 6.
                for (int lvl = 1; lvl <= 6; lvl++) {
                    var block = ARMOR_BLOCKS.get(mat + "_" + variant + "_" + lvl);
                    if (block != null) event.accept(block.get().asItem());
                }
            }
        }
    }
}
