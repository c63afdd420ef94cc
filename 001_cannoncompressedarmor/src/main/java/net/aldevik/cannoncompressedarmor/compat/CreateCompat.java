/*
 * During model baking, the baked models of the registered armored glass blocks are wrapped in
 * Create connected-texture models. For each variant name and level, the block is looked up by name
 * in the mod registry. A behaviour is built whose textures join only to ArmoredGlassBlock
 * neighbours, and every blockstate model of that block is wrapped with it.
 */
package net.aldevik.cannoncompressedarmor.compat;

import com.simibubi.create.foundation.block.connected.AllCTTypes;
import com.simibubi.create.foundation.block.connected.CTModel;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;
import com.simibubi.create.foundation.block.connected.CTSpriteShifter;
import com.simibubi.create.foundation.block.connected.CTType;
import com.simibubi.create.foundation.block.connected.ConnectedTextureBehaviour;
import com.simibubi.create.foundation.model.ModelSwapper;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.aldevik.cannoncompressedarmor.ModRegistry;
import net.aldevik.cannoncompressedarmor.block.ArmoredGlassBlock;

public class CreateCompat {

    /**
     * These must match ModMaterials.VARIANTS; a name with no registered glass block is skipped by
     * the null check.
     */
    private static final String[] GLASS_VARIANTS = {"toughness", "blast", "combined"};

    /**
     * This needs ModRegistry.ARMOR_BLOCKS filled and the blocks registered, because
     * blockHolder.get() resolves the block. Names take the form glass_<variant>_<level>, for
     * example glass_blast_3.
     */
    public static void onModelBake(ModelEvent.ModifyBakingResult event) {
        for (String variant : GLASS_VARIANTS) {
            // Levels run from 1 to 6 inclusive, so the three variants give 18 candidate names.
            for (int lvl = 1; lvl <= 6; lvl++) {
                String name = "glass_" + variant + "_" + lvl;
                DeferredBlock<Block> blockHolder = ModRegistry.ARMOR_BLOCKS.get(name);
                if (blockHolder == null) continue;

                // Every glass block uses Create's framed glass texture and its connected sheet, so
                // all variants look the same apart from their model.
                CTSpriteShiftEntry shift = CTSpriteShifter.getCT(
                        AllCTTypes.OMNIDIRECTIONAL,
                        ResourceLocation.fromNamespaceAndPath("create", "block/palettes/framed_glass"),
                        ResourceLocation.fromNamespaceAndPath("create", "block/palettes/framed_glass_connected")
                );

                // The shift and the data type are the same on every face, and only connectsTo
                // depends on the neighbour.
                ConnectedTextureBehaviour behaviour = new ConnectedTextureBehaviour() {
                    @Override
                    public CTSpriteShiftEntry getShift(BlockState state, Direction direction, TextureAtlasSprite sprite) {
                        return shift;
                    }

                    @Override
                    public CTType getDataType(BlockAndTintGetter world, BlockPos pos, BlockState state, Direction direction) {
                        return AllCTTypes.OMNIDIRECTIONAL;
                    }

                    @Override
                    public boolean connectsTo(BlockState self, BlockState other, BlockAndTintGetter world,
                                              BlockPos selfPos, BlockPos otherPos, Direction face,
                                              Direction primaryOffset, Direction secondaryOffset) {
                        // Any ArmoredGlassBlock counts as a neighbour, so different variants and
                        // levels merge into one continuous pane.
                        return other.getBlock() instanceof ArmoredGlassBlock;
                    }
                };

                List<ModelResourceLocation> locations = ModelSwapper.getAllBlockStateModelLocations(blockHolder.get());
                // Each model location of the block's states is replaced in the event's model map
                // by a CTModel wrapping the already baked base model.
                ModelSwapper.swapModels(event.getModels(), locations, base -> new CTModel(base, behaviour));
            }
        }
    }
}
