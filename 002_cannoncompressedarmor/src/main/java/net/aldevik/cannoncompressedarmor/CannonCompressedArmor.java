package net.aldevik.cannoncompressedarmor;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(CannonCompressedArmor.MOD_ID)
public class CannonCompressedArmor {

    public static final String MOD_ID = "cannoncompressedarmor";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge builds this on both sides; registering the deferred registers here puts every block
     * and item in the registries before registry events fire.
     */
    public CannonCompressedArmor(IEventBus modEventBus, ModContainer modContainer) {
        ModRegistry.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
