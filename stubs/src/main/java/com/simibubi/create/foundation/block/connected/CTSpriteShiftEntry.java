// Stand-in for Create's CTSpriteShiftEntry: which texture is swapped for which connected sheet.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.resources.ResourceLocation;

public record CTSpriteShiftEntry(CTType type, ResourceLocation original, ResourceLocation target) {
}
