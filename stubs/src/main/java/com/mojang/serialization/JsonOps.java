// Stand-in for DFU's JsonOps: names the JSON format for Codec.encodeStart and Codec.parse.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
}
