// Stand-in for Create's CTSpriteShifter: makes the shift entry for a texture pair and layout.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.resources.ResourceLocation;

public class CTSpriteShifter {
    public static CTSpriteShiftEntry getCT(CTType type, ResourceLocation blockTexture, ResourceLocation connectedTexture) {
        return new CTSpriteShiftEntry(type, blockTexture, connectedTexture);
    }
}
