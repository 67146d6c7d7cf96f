/*
 * Lets a player take an eye back out of an endrem ancient portal frame. It acts on a right-click
 * of that block when the player check passes and the hand is empty. The frame's EYE property is
 * reset to EMPTY, and the matching endrem item goes into the inventory or is dropped at the block.
 * The click is then cancelled. getEyeItemStack maps the frame's eye value to an item by name.
 */
package org.example.xianziyu.end_remastered_promax.event;

import com.teamremastered.endrem.blocks.AncientPortalFrame;
import com.teamremastered.endrem.blocks.ERFrameProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EndPortalFrameInteractionHandler {

    private static final ResourceLocation ANCIENT_PORTAL_FRAME_ID = ResourceLocation.fromNamespaceAndPath("endrem", "ancient_portal_frame");

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.f_46443_) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Any other block is ignored, so ordinary right-clicks keep their normal behaviour.
        if (!state.m_60713_(ForgeRegistries.BLOCKS.getValue(ANCIENT_PORTAL_FRAME_ID))) {
            return;
        }

        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack heldStack = player.m_21120_(hand);

        if (player.m_6144_() && heldStack.m_41619_()) {
            ERFrameProperties eyeType = state.m_61143_(AncientPortalFrame.EYE);
            // A frame with no eye has nothing to give back.
            if (eyeType == ERFrameProperties.EMPTY) {
                return;
            }

            ItemStack eyeStack = getEyeItemStack(eyeType);
            if (eyeStack.m_41619_()) {
                return;
            }

            // The frame is cleared before the item is handed out, so one click removes and returns
            // exactly one eye.
            level.m_7731_(pos, state.m_61124_(AncientPortalFrame.EYE, ERFrameProperties.EMPTY), 3);

            // When the inventory cannot take the stack, it is spawned as an item entity at the
            // block's centre, half a block in on each axis.
            if (!player.m_36356_(eyeStack)) {
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, eyeStack));
            }

            // Cancelling stops the normal right-click handling from also acting on the frame.
            event.setCanceled(true);
        }
    }

    private static ItemStack getEyeItemStack(ERFrameProperties eyeType) {
        String eyeName = eyeType.m_7912_();
        // The frame value's name is used as the path in the endrem namespace, so each frame value
        // must share its name with an endrem item for the lookup to succeed.
        Item eyeItem = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("endrem", eyeName));

        if (eyeItem != null) {
            return new ItemStack(eyeItem);
        }

        return new ItemStack(Items.f_42545_);
    }
}
