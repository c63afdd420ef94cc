/*
 * Loads the client without Create and posts the model baking event. The model map must come back
 * equal to its snapshot, so no connected glass model replaces anything.
 */
package net.aldevik.cannoncompressedarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ModelEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreateAbsentTest {

    @Test
    void withoutCreateNoModelIsSwapped(@TempDir Path gameDir) throws Exception {
        ModContainer mod = TestGame.load(Dist.CLIENT, gameDir);
        Map<ModelResourceLocation, BakedModel> models = TestGame.oneModelPerBlock();
        Map<ModelResourceLocation, BakedModel> before = Map.copyOf(models);
        mod.getEventBus().post(new ModelEvent.ModifyBakingResult(models));
        // `Map.equals` compares every key and its model, so even one replaced entry fails the
        // test.
        assertEquals(before, models);
    }
}
