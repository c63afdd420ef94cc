// Stand-in for Minecraft's BakedModel: a model ready to render; the renderer is not rebuilt here.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
