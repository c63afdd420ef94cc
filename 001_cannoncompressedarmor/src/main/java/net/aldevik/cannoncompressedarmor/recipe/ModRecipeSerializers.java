/*
 * Creates a deferred register of recipe serializers in the cannoncompressedarmor namespace and
 * adds the armor template serializer; register must get the mod event bus, or the entries are
 * never registered.
 */
package net.aldevik.cannoncompressedarmor.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipeSerializers {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "cannoncompressedarmor");

    /**
     * Stored under id armor_template; the holder resolves only after registration has run.
     */
    public static final DeferredHolder<RecipeSerializer<?>, ArmorTemplateRecipe.Serializer> ARMOR_TEMPLATE =
            SERIALIZERS.register("armor_template", ArmorTemplateRecipe.Serializer::new);

    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }
}
