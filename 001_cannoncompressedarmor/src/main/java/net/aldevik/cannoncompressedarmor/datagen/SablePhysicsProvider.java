/*
 * Writes one JSON entry per armor block and per compressed iron tier into the
 * physics_block_properties output, filed under the "sable" namespace. Each entry selects one of
 * this mod's blocks by id at a fixed priority. An armor block gets either a mass or floating
 * properties, depending on whether its material's sable data carries a mass. Both are scaled by a
 * per-tier multiplier.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class SablePhysicsProvider extends JsonFileProvider {

    /**
     * The same priority is written into every entry this provider produces.
     */
    private static final int PRIORITY = 1000;

    public SablePhysicsProvider(PackOutput output) {
        super(output, "physics_block_properties", "Sable Physics Properties");
    }

    @Override
    protected void collect(Map<ResourceLocation, JsonElement> files) {
        for (ModMaterials.Mat mat : ModMaterials.ALL) {
            for (String v : ModMaterials.VARIANTS) {
                for (int tier = 1; tier <= 6; tier++) {
                    String name = ModRegistry.armorName(mat.id(), v, tier);
                    double tierMult = ModMaterials.SABLE_TIER_MULT[tier - 1];
                    JsonObject props = new JsonObject();
                    // A null mass marks a floating material. In that case the tier multiplier
                    // becomes the floating scale instead of scaling a mass.
                    if (mat.sable().mass() != null) {
                        double mass = mat.sable().mass() * tierMult;
                        // The combined variant is multiplied by a further factor on top of the
                        // tier one. Toughness and blast variants of the same tier weigh the same.
                        if (v.equals("combined")) mass *= ModMaterials.SABLE_COMBINED_MULT;
                        props.addProperty("sable:mass", round(mass));
                    } else {
                        props.addProperty("sable:floating_material", mat.sable().floatingMaterial());
                        props.addProperty("sable:floating_scale", round(tierMult));
                    }
                    files.put(ResourceLocation.fromNamespaceAndPath("sable", name), entry(name, props));
                }
            }
        }
        // Iron's mass is unboxed to a double, so iron must have a non-null sable mass here.
        double ironDensity = ModMaterials.byId("iron").sable().mass();
        for (int tier = 1; tier <= 6; tier++) {
            String name = ModRegistry.compressedIronName(tier);
            JsonObject props = new JsonObject();
            // Mass grows linearly with tier: iron's mass times 9 times the tier. Tier 3, for
            // example, gets 27 times iron's mass.
            props.addProperty("sable:mass", round(ironDensity * 9 * tier));
            files.put(ResourceLocation.fromNamespaceAndPath("sable", name), entry(name, props));
        }
    }

    private static JsonObject entry(String name, JsonObject properties) {
        JsonObject o = new JsonObject();
        o.addProperty("selector", "cannoncompressedarmor:" + name);
        o.addProperty("priority", PRIORITY);
        o.add("properties", properties);
        return o;
    }

    private static double round(double v) {
        // Rounds to six decimal places, so 1.23456789 becomes 1.234568.
        return Math.round(v * 1_000_000d) / 1_000_000d;
    }
}
