/*
 * Registers every block, block item and template item through deferred registers and fills one
 * creative tab with them. The static initializer creates six compressed iron blocks, then one
 * armor block per material, tier 1 to 6 and variant, then one template item per variant and tier.
 * Armor and template holders go into insertion-ordered maps keyed by the generated names, so other
 * code can find them with armorName or templateName. register must be given the mod event bus so
 * the deferred entries get created and addToTab is subscribed.
 */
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

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("cannoncompressedarmor");
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("cannoncompressedarmor");
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cannoncompressedarmor");

    private static final String COMPRESSED_IRON_PREFIX = "compressed_iron_";

    /**
     * Keys are armorName results, such as iron_combined_6 for material iron, variant combined and
     * tier 6. The tab icon looks up that exact key, so a material with id iron and a variant named
     * combined must exist.
     */
    public static final Map<String, DeferredBlock<Block>> ARMOR_BLOCKS = new LinkedHashMap<>();
    public static final Map<String, DeferredItem<Item>> TEMPLATE_ITEMS = new LinkedHashMap<>();
    /**
     * Six slots, one per tier, where index is tier minus 1. COMPRESSED_IRON_ITEMS uses the same
     * layout.
     */
    public static final DeferredBlock<Block>[] COMPRESSED_IRON = new DeferredBlock[6];
    public static final DeferredItem<Item>[] COMPRESSED_IRON_ITEMS = new DeferredItem[6];

    static {
        for (int t = 0; t < 6; t++) {
            // Tiers are 1-based in names while the arrays are 0-based, so tier 1 is stored at
            // index 0.
            int tier = t + 1;
            COMPRESSED_IRON[t] = BLOCKS.register(compressedIronName(tier),
                    () -> new Block(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(5.0f, 6.0f)
                            .sound(SoundType.METAL)));
            COMPRESSED_IRON_ITEMS[t] = ITEMS.register(compressedIronName(tier),
                    () -> new BlockItem(COMPRESSED_IRON[tier - 1].get(), new Item.Properties()));
        }

        for (ModMaterials.Mat m : ModMaterials.ALL) {
            // Materials with a render type are treated as translucent. They start from a full copy
            // of the glass block's properties and are built as ArmoredGlassBlock.
            final boolean translucent = m.renderType() != null;
            for (int tier = 1; tier <= 6; tier++) {
                final float hardness = ModMaterials.HARDNESS[tier - 1];
                final float blastRes = ModMaterials.BLAST_RES[tier - 1];
                final float toughRes = ModMaterials.TOUGHNESS_BLAST_RES[tier - 1];
                for (String variant : ModMaterials.VARIANTS) {
                    // Only the toughness variant takes the toughness blast resistance. Every other
                    // variant takes the plain blast resistance for its tier.
                    final float resistance = variant.equals("toughness") ? toughRes : blastRes;
                    String name = armorName(m.id(), variant, tier);
                    // A fresh Properties is made for each block because strength changes the
                    // builder it is called on and returns that same builder.
                    BlockBehaviour.Properties base = translucent
                            ? BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                            : BlockBehaviour.Properties.of();
                    final BlockBehaviour.Properties props = base.strength(hardness, resistance);
                    // Lambdas can only capture effectively final locals, and the loop variable
                    // tier changes, so it is copied here.
                    final int blockTier = tier;

                    DeferredBlock<Block> block = BLOCKS.register(name,
                            translucent
                                    ? () -> new ArmoredGlassBlock(props, variant, blockTier)
                                    : () -> new ArmoredBlock(props, variant, blockTier));
                    ARMOR_BLOCKS.put(name, block);

                    // The item is registered under the same name as its block but is not stored.
                    // Other code reaches it through the block's asItem.
                    ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
                }
            }
        }

        for (String variant : ModMaterials.VARIANTS) {
            for (int tier = 1; tier <= 6; tier++) {
                String name = templateName(variant, tier);
                // Templates stack to 1. There is one per variant and tier, with no material
                // involved.
                TEMPLATE_ITEMS.put(name, ITEMS.register(name,
                        () -> new TemplateItem(new Item.Properties().stacksTo(1))));
            }
        }
    }

    /**
     * For example, armorName("iron", "combined", 6) gives iron_combined_6. The data providers
     * rebuild names this way to look up blocks, so this format must match the one used at
     * registration.
     */
    public static String armorName(String material, String variant, int tier) {
        return material + "_" + variant + "_" + tier;
    }

    /**
     * For example, variant toughness and tier 3 give toughness_template_3.
     */
    public static String templateName(String variant, int tier) {
        return variant + "_template_" + tier;
    }

    /**
     * For example, tier 4 gives compressed_iron_4.
     */
    public static String compressedIronName(int tier) {
        return COMPRESSED_IRON_PREFIX + tier;
    }

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        TABS.register(bus);
        // The contents event fires for every creative tab, so addToTab filters for this mod's tab
        // itself.
        bus.addListener(ModRegistry::addToTab);
    }


    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            TABS.register("cannon_compressed_armor", () ->
                    CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.cannoncompressedarmor"))
                            .icon(() -> ARMOR_BLOCKS.get("iron_combined_6").get().asItem().getDefaultInstance())
                            .build());

    private static void addToTab(BuildCreativeModeTabContentsEvent event) {
        // The listener returns at once for any tab other than this one.
        if (!event.getTabKey().equals(TAB.getKey())) return;

        // Tab order is compressed iron first, then templates grouped by tier, then armor blocks.
        for (DeferredItem<Item> ci : COMPRESSED_IRON_ITEMS) event.accept(ci.get());

        for (int tier = 1; tier <= 6; tier++)
            for (String variant : ModMaterials.VARIANTS) {
                DeferredItem<Item> it = TEMPLATE_ITEMS.get(templateName(variant, tier));
                // A name with no registered template is skipped rather than failing.
                if (it != null) event.accept(it.get());
            }

        // armor blocks in material -> variant -> tier order
        for (ModMaterials.Mat m : ModMaterials.ALL)
            for (String variant : ModMaterials.VARIANTS)
                for (int tier = 1; tier <= 6; tier++) {
                    DeferredBlock<Block> b = ARMOR_BLOCKS.get(armorName(m.id(), variant, tier));
                    if (b != null) event.accept(b.get().asItem());
                }
    }
}
