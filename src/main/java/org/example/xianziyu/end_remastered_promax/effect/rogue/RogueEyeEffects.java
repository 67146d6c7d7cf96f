/*
 * Rolls extra item drops each time a player wearing the endrem rogue_eye as a curio hurts a living
 * entity, so every hit gets its own roll. One target type draws uniformly from a configured list.
 * Every other type looks up a single stack in a per-type map, and types missing from that map
 * never drop.
 */
package org.example.xianziyu.end_remastered_promax.effect.rogue;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RogueEyeEffects {

    private static final ResourceLocation ROGUE_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onAttackEntity(LivingHurtEvent event) {
        // Only hits whose source m_7639_ result is a Player go on; all other damage is ignored.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!isWearingRogueEye(player)) return;

        LivingEntity target = event.getEntity();

        // 监守者单独处理
        if (target.m_6095_() == EntityType.f_217015_) {
            // With a chance of 0.1, about one hit in ten passes. The isEmpty check keeps nextInt
            // from being given zero, which would throw.
            if (RANDOM.nextDouble() < Config.rogueEyeWardenDropChance && !Config.rogueEyeWardenDrops.isEmpty()) {
                ItemStack drop = Config.rogueEyeWardenDrops.get(RANDOM.nextInt(Config.rogueEyeWardenDrops.size()));
                spawnDrop(target, drop.m_41777_());
            }
            // Returning here keeps this type out of the map path even if the map also lists it.
            return;
        }

        // 其他生物处理
        ItemStack drop = Config.rogueEyeEntityDropMap.get(target.m_6095_());
        // A null lookup short-circuits, so no random number is drawn for unmapped types.
        if (drop != null && RANDOM.nextDouble() < Config.rogueEyeDropChance) {
            spawnDrop(target, drop.m_41777_());
        }
    }

    private static void spawnDrop(LivingEntity target, ItemStack stack) {
        // The item entity is built in the target's level at the target's coordinates.
        ItemEntity itemEntity = new ItemEntity(
                target.m_9236_(),
                target.m_20185_(),
                target.m_20186_(),
                target.m_20189_(),
                stack
        );
        target.m_9236_().m_7967_(itemEntity);
    }

    private static boolean isWearingRogueEye(Player player) {
        // The lambdas cannot assign a local variable, so the result is held in an AtomicBoolean.
        // It stays false when the player has no curios inventory or no matching slot.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(ROGUE_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
