// Stand-in for Minecraft's TextureAtlasSprite: a texture on the block atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
