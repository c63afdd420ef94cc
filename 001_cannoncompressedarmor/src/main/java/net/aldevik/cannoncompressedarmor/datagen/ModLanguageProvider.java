/*
 * Produces the en_us language file. It adds two fixed strings for the creative tab and config
 * title, then one display name per armor block, template item and compressed iron block. The names
 * are assembled from ModMaterials text tables. Each registry lookup expects an entry for every
 * material, variant and tier from 1 to 6 that the loops visit.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class ModLanguageProvider extends LanguageProvider {

    public ModLanguageProvider(PackOutput output) {
        super(output, "cannoncompressedarmor", "en_us");
    }

    @Override
    protected void addTranslations() {
        add("itemGroup.cannoncompressedarmor", "Cannon Compressed Armor");
        add("cannoncompressedarmor.configuration.title", "CannonCompressedArmor Configs");

        for (ModMaterials.Mat mat : ModMaterials.ALL) {
            for (String v : ModMaterials.VARIANTS) {
                for (int tier = 1; tier <= 6; tier++) {
                    // An armor block's name is the variant prefix, the material name and the tier
                    // numeral. For example, tier 3 reads ROMAN[2].
                    addBlock(ModRegistry.ARMOR_BLOCKS.get(ModRegistry.armorName(mat.id(), v, tier)),
                            ModMaterials.variantPrefix(v) + " " + mat.name() + " " + ModMaterials.ROMAN[tier - 1]);
                }
            }
        }
        for (String v : ModMaterials.VARIANTS) {
            for (int tier = 1; tier <= 6; tier++) {
                // Template names share the variant prefix and numeral but carry no material,
                // because one template serves every material.
                addItem(ModRegistry.TEMPLATE_ITEMS.get(ModRegistry.templateName(v, tier)),
                        ModMaterials.variantPrefix(v) + " Template " + ModMaterials.ROMAN[tier - 1]);
            }
        }
        for (int tier = 1; tier <= 6; tier++) {
            // Compressed iron takes its word from COMPRESSION with the same tier-minus-one index,
            // so that array needs six entries.
            addBlock(ModRegistry.COMPRESSED_IRON[tier - 1], ModMaterials.COMPRESSION[tier - 1] + " Iron Block");
        }
    }
}
