/*
 * Declares this mod's six eye items and one creative tab on deferred registers, so the suppliers
 * build the objects only when the registers fire. Each item is a CustomEnderEyeItem made from
 * properties set to 16. The tab reads the item holders through get() inside its icon and display
 * lambdas, which run later, once the items exist.
 */
package org.example.xianziyu.end_remastered_promax.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.end_remastered_promax.item.CustomEnderEyeItem;

public class ModItems {
    /**
     * Every item below is added through this register under the end_remastered_promax namespace,
     * with the string passed to register as its registry path.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "end_remastered_promax");

    public static final RegistryObject<Item> ENVIRONMENT_EYE = ITEMS.register("environment_eye",
            () -> new CustomEnderEyeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> ENHANCE_EYE = ITEMS.register("enhance_eye",
            () -> new CustomEnderEyeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> WEIRD_EYE = ITEMS.register("weird_eye",
            () -> new CustomEnderEyeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> ARCANE_EYE = ITEMS.register("arcane_eye",
            () -> new CustomEnderEyeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> ANCIENT_EYE = ITEMS.register("ancient_eye",
            () -> new CustomEnderEyeItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> VAULT_EYE = ITEMS.register("vault_eye",
            () -> new CustomEnderEyeItem(new Item.Properties().m_41487_(16)));

    /**
     * A second register, for creative tabs, in the same namespace as the items.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "end_remastered_promax");

    public static final RegistryObject<CreativeModeTab> ENVIRONMENT_EYE_TAB = TABS.register("environment_eye_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.end_remastered_promax.environment_eye_tab"))
                    .m_257737_(() -> new ItemStack(ENVIRONMENT_EYE.get()))
                    .m_257501_((params, output) -> {
                        // Entries appear in the tab in the order they are added here, and a new
                        // eye item needs its own line to show up.
                        output.m_246326_(ENVIRONMENT_EYE.get());
                        output.m_246326_(ENHANCE_EYE.get());
                        output.m_246326_(WEIRD_EYE.get());
                        output.m_246326_(ARCANE_EYE.get());
                        output.m_246326_(ANCIENT_EYE.get());
                        output.m_246326_(VAULT_EYE.get());
                    })
                    .m_257652_());
}
