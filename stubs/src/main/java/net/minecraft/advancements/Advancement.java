// Stand-in for Minecraft's Advancement; recipe advancements are not generated here.
package net.minecraft.advancements;

public class Advancement {
    public static class Builder {
        public static Builder recipeAdvancement() { return new Builder(); }
    }
}
