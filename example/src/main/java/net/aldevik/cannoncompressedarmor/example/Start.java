/*
 * Command-line driver that loads the mod through ModLoader on the chosen side, prints how many
 * blocks and items its namespace registered, and then runs one of three modes. With --data it runs
 * data generation into a folder; with --craft it binds the item tags of a data run, decodes one
 * recipe through its registered serializer and tries it on a 3×3 grid; otherwise it posts
 * creative-tab events, prints block properties and a glass face check, and, on the client side,
 * builds the config screen and reports which block models Create's model swap replaced. Arguments
 * are gathered into an option map first, and every mode reads from that map.
 */
package net.aldevik.cannoncompressedarmor.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * The start: does the game's part for the mod in the stand-in game, and prints what came back.
 *
 * <pre>
 * Start GAME_DIR [--side client|server] [--mods create,...] [--blocks ID,...] [--glass ID,ID]
 * Start GAME_DIR --data OUTPUT_DIR
 * Start GAME_DIR --craft DATA_DIR RECIPE_ID SLOT,SLOT,... (nine item ids, row by row, air for an empty slot)
 * </pre>
 */
public class Start {
    /**
     * Must equal the mod's real id: it filters the counted registry ids, locates the creative tab
     * and prefixes bare block ids.
     */
    private static final String MOD_ID = "cannoncompressedarmor";

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: Start GAME_DIR [--side client|server] [--mods create,...] [--blocks ID,...] [--glass ID,ID]"
                    + " | GAME_DIR --data OUTPUT_DIR | GAME_DIR --craft DATA_DIR RECIPE_ID SLOT,...");
            return;
        }
        Path gameDir = Path.of(args[0]);
        Map<String, List<String>> options = new HashMap<>();
        // Each --name collects the following arguments up to the next --option, e.g. "--mods
        // create,foo --side server" gives mods=[create,foo] and side=[server]; a repeated option
        // replaces its earlier values, and a stray value right after GAME_DIR is rejected.
        for (int i = 1; i < args.length; i++) {
            if (!args[i].startsWith("--")) throw new IllegalArgumentException("Expected an option, got " + args[i]);
            List<String> values = new ArrayList<>();
            options.put(args[i].substring(2), values);
            while (i + 1 < args.length && !args[i + 1].startsWith("--")) values.add(args[++i]);
        }
        // Anything other than "server", including a missing --side, selects the client side.
        Dist dist = options.getOrDefault("side", List.of("client")).get(0).equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        ModContainer mod = ModLoader.load(MOD_ID, dist, gameDir, list(options, "mods"));
        System.out.printf("Loaded %s on %s: %d blocks, %d items, config %s%n", MOD_ID, dist,
                count(BuiltInRegistries.BLOCK.keySet().stream()), count(BuiltInRegistries.ITEM.keySet().stream()),
                gameDir.resolve("config").resolve(mod.getConfigs().get(0).getFileName()));

        // Modes are exclusive and checked in order, so --data wins over --craft, and either one
        // skips the --blocks and --glass output.
        if (options.containsKey("data")) {
            Path output = Path.of(options.get("data").get(0));
            ModLoader.runData(mod, output);
            System.out.println("Data run written to " + output.toAbsolutePath());
        } else if (options.containsKey("craft")) {
            List<String> craft = options.get("craft");
            // The craft option needs three values: the data folder, the recipe id and one
            // comma-separated list of slot ids.
            craft(Path.of(craft.get(0)), ResourceLocation.parse(craft.get(1)), craft.get(2).split(","));
        } else {
            tabs(mod);
            for (String id : list(options, "blocks")) {
                BlockState state = block(id).defaultBlockState();
                // Hardness and resistance are read with a null level, so the state must not need a
                // world to answer.
                System.out.printf("%s: hardness %s, explosion resistance %s%n", id,
                        state.getDestroySpeed(null, BlockPos.ZERO), state.getExplosionResistance(null, BlockPos.ZERO, new Explosion()));
            }
            List<String> glass = list(options, "glass");
            // The glass check runs only when exactly two ids are given, and asks whether the first
            // block hides its east face against the second.
            if (glass.size() == 2)
                System.out.printf("Face between %s and %s hidden: %s%n", glass.get(0), glass.get(1),
                        block(glass.get(0)).defaultBlockState().skipRendering(block(glass.get(1)).defaultBlockState(), Direction.EAST));
            if (dist == Dist.CLIENT) client(mod);
        }
    }

    private static void tabs(ModContainer mod) {
        // The mod's own tab is fetched by id and printed with its display name and icon.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cannon_compressed_armor"));
        System.out.printf("Tab %s, icon %s%n", tab.getDisplayName().getString(), tab.getIconItem());
        for (ResourceKey<CreativeModeTab> key : List.of(
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath(MOD_ID, "cannon_compressed_armor")),
                CreativeModeTabs.BUILDING_BLOCKS)) {
            // The event is posted on the mod's bus for both the mod's tab and the vanilla building
            // blocks tab, and the printed entries are whatever the mod's listeners added to each.
            BuildCreativeModeTabContentsEvent event = mod.getEventBus().post(new BuildCreativeModeTabContentsEvent(key));
            System.out.printf("Tab %s got %d items: %s%n", key.location(), event.getParentEntries().size(), event.getParentEntries());
        }
    }

    private static void client(ModContainer mod) {
        // The config screen is built only if the mod registered a screen factory extension; with
        // none, nothing is printed.
        mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> {
            ConfigurationScreen screen = (ConfigurationScreen) factory.createScreen(mod, null);
            System.out.printf("Config screen %s for mod %s%n", screen.getTitle().getString(), screen.getModContainer().getModId());
        });
        // The model swap is tried only when Create is loaded, since that is what the swapped
        // models depend on.
        if (!ModList.get().isLoaded("create")) return;
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) models.put(new ModelResourceLocation(id, ""), new BakedModel() { });
        // A snapshot is taken before posting because listeners replace entries in models in place;
        // comparing by identity against it then finds every replaced entry.
        Map<ModelResourceLocation, BakedModel> before = Map.copyOf(models);
        mod.getEventBus().post(new ModelEvent.ModifyBakingResult(models));
        // Replacement is judged by reference, and names are sorted so the output does not depend
        // on HashMap order.
        List<String> swapped = models.keySet().stream().filter(l -> models.get(l) != before.get(l)).map(Object::toString).sorted().toList();
        System.out.printf("Create present: %d models swapped for %s%n", swapped.size(), swapped);
    }

    /** Reads the recipe of a data run back through the serializer its type names, and crafts it on the grid. */
    @SuppressWarnings("unchecked")
    private static void craft(Path dataDir, ResourceLocation recipeId, String[] slots) throws IOException {
        // Tags are bound before the recipe is decoded, so any item tag the recipe refers to
        // already has its items.
        bindItemTags(dataDir.resolve("data"));
        // The recipe file path follows the data pack layout: cannoncompressedarmor:foo reads
        // data/cannoncompressedarmor/recipe/foo.json.
        JsonObject json = read(dataDir.resolve("data").resolve(recipeId.getNamespace()).resolve("recipe").resolve(recipeId.getPath() + ".json")).getAsJsonObject();
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
        if (serializer == null) throw new IllegalArgumentException("No recipe serializer " + json.get("type"));
        // The serializer's MapCodec is turned into a full Codec to decode the whole JSON object; a
        // decode error becomes an exception from getOrThrow.
        Recipe<CraftingInput> recipe = (Recipe<CraftingInput>) serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
        List<ItemStack> grid = Stream.of(slots).map(id -> new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)))).toList();
        // The grid is read as three rows of three, so slots should hold nine ids in row order,
        // with air for an empty slot.
        CraftingInput input = CraftingInput.of(3, 3, grid);
        if (!recipe.matches(input, null)) {
            System.out.println("The grid does not match " + recipeId + ": nothing crafted");
            return;
        }
        System.out.println("Crafted " + recipe.assemble(input, null));
        System.out.println("Left in the grid: " + recipe.getRemainingItems(input));
    }

    /** Binds the item tags a data run wrote, as the game does when it loads a data pack. */
    private static void bindItemTags(Path data) throws IOException {
        // Without a data folder no tags are bound and the recipe is decoded as is.
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                Path relative = data.relativize(file);
                // Only files shaped like NAMESPACE/tags/item/PATH.json count; e.g.
                // c/tags/item/ingots/iron.json gives namespace c, and anything shorter than four
                // path parts is skipped.
                if (relative.getNameCount() < 4 || !relative.subpath(1, 3).toString().equals(Path.of("tags", "item").toString())) continue;
                // The platform separator is turned into "/" so the tag path is the same on every
                // system.
                String path = relative.subpath(3, relative.getNameCount()).toString().replace(file.getFileSystem().getSeparator(), "/");
                List<Item> items = new ArrayList<>();
                for (JsonElement value : read(file).getAsJsonObject().getAsJsonArray("values")) {
                    // A tag value may be a plain id string or an object carrying its id.
                    ResourceLocation id = ResourceLocation.parse(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                    // Ids that are not registered items are skipped, so a tag naming another mod's
                    // items binds only those present.
                    if (BuiltInRegistries.ITEM.containsKey(id)) items.add(BuiltInRegistries.ITEM.get(id));
                }
                // The ".json" suffix is stripped, so ingots/iron.json becomes the tag
                // c:ingots/iron.
                BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(
                        relative.getName(0).toString(), path.substring(0, path.length() - ".json".length()))), items);
            }
        }
    }

    private static Block block(String id) {
        // A bare id gets the mod's namespace, e.g. "foo" becomes cannoncompressedarmor:foo; an id
        // with a colon is used as given.
        ResourceLocation location = ResourceLocation.parse(id.contains(":") ? id : MOD_ID + ":" + id);
        // An unknown id fails loudly here instead of returning whatever the registry gives for a
        // missing key.
        if (!BuiltInRegistries.BLOCK.containsKey(location)) throw new IllegalArgumentException("No block " + location);
        return BuiltInRegistries.BLOCK.get(location);
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file));
    }

    private static List<String> list(Map<String, List<String>> options, String name) {
        // Values are split on commas and empty pieces dropped, so ["a,b", "c,"] gives [a, b, c];
        // an absent option gives an empty list.
        return options.getOrDefault(name, List.of()).stream().flatMap(v -> Stream.of(v.split(","))).filter(v -> !v.isEmpty()).toList();
    }

    private static long count(Stream<ResourceLocation> ids) {
        // Only ids in the mod's namespace are counted, so the printed totals leave out vanilla
        // entries.
        return ids.filter(id -> id.getNamespace().equals(MOD_ID)).count();
    }
}
