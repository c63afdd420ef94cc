/*
 * Mod entry point that the loader builds with the mod event bus and container. It passes the bus
 * to the registry and recipe-serializer registration, registers the common config spec and listens
 * for data-generation events.
 */
package net.aldevik.cannoncompressedarmor;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.aldevik.cannoncompressedarmor.recipe.ModRecipeSerializers;
import net.aldevik.cannoncompressedarmor.datagen.ModDataGenerators;

import org.slf4j.Logger;

@Mod(CannonCompressedArmor.MOD_ID)
public class CannonCompressedArmor {
    public static final String MOD_ID = "cannoncompressedarmor";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CannonCompressedArmor(IEventBus modBus, ModContainer container) {
        ModRegistry.register(modBus);
        ModRecipeSerializers.register(modBus);
        // Once this config file loads, Config.SPEC.isLoaded() turns true and Config stops using
        // its built-in fallbacks.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modBus.addListener(ModDataGenerators::gatherData);
    }
}
