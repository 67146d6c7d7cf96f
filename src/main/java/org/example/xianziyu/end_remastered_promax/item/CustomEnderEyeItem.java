/*
 * Plain Item subclass that passes its properties to Item and adds no behaviour of its own.
 */
package org.example.xianziyu.end_remastered_promax.item;

import net.minecraft.world.item.Item;

/**
 * 模组自带的末影之眼物品
 */
public class CustomEnderEyeItem extends Item {
    public CustomEnderEyeItem(Item.Properties properties) {
        super(properties);
    }
}
