package net.aldevik.cannoncompressedarmor;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/** Loads the mod in the stand-in game, once per test JVM, as the start does. */
final class TestGame {

    /**
     * otherMods names further mods to load alongside this one. With none, only this mod is
     * present.
     */
    static ModContainer load(Dist dist, Path gameDir, String... otherMods) throws Exception {
        return ModLoader.load(CannonCompressedArmor.MOD_ID, dist, gameDir, List.of(otherMods));
    }

    static Block block(String name) {
        return BuiltInRegistries.BLOCK.get(id(name));
    }

    static Item item(String name) {
        return BuiltInRegistries.ITEM.get(id(name));
    }

    /** One baked model stand-in for the one state of every registered block, as the model bakery hands them over. */
    static Map<ModelResourceLocation, BakedModel> oneModelPerBlock() {
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
        // One entry per block, using the empty variant. Each anonymous model is a distinct
        // instance, so a swap shows up as an identity change.
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) models.put(new ModelResourceLocation(id, ""), new BakedModel() { });
        return models;
    }

    /**
     * Every name here is resolved in the mod's namespace.
     */
    static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(CannonCompressedArmor.MOD_ID, name);
    }
}
