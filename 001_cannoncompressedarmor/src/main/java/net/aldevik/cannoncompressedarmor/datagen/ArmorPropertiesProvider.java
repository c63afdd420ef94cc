/*
 * Writes one JSON file per armor variant and tier under block_armor/tags, each holding that tier's
 * toughness and hardness. Each file id is built the same way as the block tag id from
 * ModBlockTagsProvider.armorTag.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.aldevik.cannoncompressedarmor.ModMaterials;

public class ArmorPropertiesProvider extends JsonFileProvider {

    public ArmorPropertiesProvider(PackOutput output) {
        super(output, "block_armor/tags", "Block Armor Properties");
    }

    @Override
    protected void collect(Map<ResourceLocation, JsonElement> files) {
        for (String variant : ModMaterials.ARMOR_VARIANTS) {
            for (int tier = 1; tier <= 6; tier++) {
                JsonObject json = new JsonObject();
                // Both arrays are indexed by tier minus 1, so tier 1 reads index 0.
                json.addProperty("toughness", ModMaterials.CBC_TOUGHNESS[tier - 1]);
                json.addProperty("hardness", ModMaterials.CBC_HARDNESS[tier - 1]);
                files.put(ResourceLocationHelper.mod(variant + "_" + tier), json);
            }
        }
    }
}
