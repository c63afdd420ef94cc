/*
 * Generates a flat item model for every template item, one per variant and tier.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "cannoncompressedarmor", helper);
    }

    @Override
    protected void registerModels() {
        for (String variant : ModMaterials.VARIANTS)
            for (int tier = 1; tier <= 6; tier++) {
                String name = ModRegistry.templateName(variant, tier);
                // basicItem points layer0 at item/<name> in the mod namespace, such as
                // item/toughness_template_1. A texture with that name is expected to exist.
                basicItem(ResourceLocationHelper.mod(name));
            }
    }
}
