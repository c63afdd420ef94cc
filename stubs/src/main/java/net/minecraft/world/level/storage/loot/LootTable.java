// Stand-in for Minecraft's LootTable: a generated table is built as its JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;

public class LootTable {
    public static class Builder {
        private final JsonObject json;

        public Builder(JsonObject json) {
            this.json = json;
        }

        public JsonObject toJson() { return json.deepCopy(); }
    }
}
