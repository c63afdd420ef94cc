/*
 * Client-only entry point that registers NeoForge's generic configuration screen for this mod.
 * When Create is loaded, it also hooks Create's connected-texture model swap into model baking.
 */
package net.aldevik.cannoncompressedarmor;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.aldevik.cannoncompressedarmor.compat.CreateCompat;

@Mod(value = CannonCompressedArmor.MOD_ID, dist = Dist.CLIENT)
public class CannonCompressedArmorClient {
    public CannonCompressedArmorClient(ModContainer container, IEventBus modEventBus) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // Create compat — swap glass block models if Create is installed
        if (ModList.get().isLoaded("create")) {
            // This is registered only when Create is loaded, so CreateCompat is referenced only in
            // that case.
            modEventBus.addListener(CreateCompat::onModelBake);
        }
    }
}
