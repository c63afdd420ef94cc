// Stand-in for Create's ModelSwapper: finds a block's state models and wraps them in the baked model map.
package com.simibubi.create.foundation.model;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class ModelSwapper {
    /** One location per block state; the blocks here have one state each, variant "". */
    public static List<ModelResourceLocation> getAllBlockStateModelLocations(Block block) {
        return List.of(new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(block), ""));
    }

    public static <T extends BakedModel> void swapModels(Map<ModelResourceLocation, BakedModel> modelRegistry,
                                                         List<ModelResourceLocation> locations, Function<BakedModel, T> factory) {
        for (ModelResourceLocation location : locations) {
            BakedModel original = modelRegistry.get(location);
            if (original != null) modelRegistry.put(location, factory.apply(original));
        }
    }
}
