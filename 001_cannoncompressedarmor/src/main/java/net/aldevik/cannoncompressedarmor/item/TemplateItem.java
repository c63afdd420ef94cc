/*
 * Item type for templates that adds nothing to Item beyond its constructor.
 */
package net.aldevik.cannoncompressedarmor.item;

import net.minecraft.world.item.Item;

public class TemplateItem extends Item {

    public TemplateItem(Properties properties) {
        super(properties);
    }
}
