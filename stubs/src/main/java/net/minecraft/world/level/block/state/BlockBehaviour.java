// Stand-in for Minecraft's BlockBehaviour: a block's properties and overridable behaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Whether the face toward the adjacent state is hidden; no face is, unless a block says so. */
    public boolean skipRendering(BlockState state, BlockState adjacent, Direction direction) {
        return false;
    }

    public float defaultDestroyTime() { return properties.destroyTime; }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        MapColor mapColor = MapColor.NONE;
        SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties from = block.properties, copy = new Properties();
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.mapColor = from.mapColor;
            copy.soundType = from.soundType;
            return copy;
        }

        public Properties mapColor(MapColor color) {
            mapColor = color;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0f, explosionResistance);
            return this;
        }

        public Properties sound(SoundType sound) {
            soundType = sound;
            return this;
        }

        public float explosionResistance() { return explosionResistance; }
    }
}
