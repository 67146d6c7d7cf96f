/*
 * Checks what a right click on an End Remastered ancient portal frame does. The host's frame
 * command places a frame holding the given eye, or none, at (0, 64, 1), and use posts the Forge
 * right-click event. The output then says whether the click was cancelled and what the frame
 * holds.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class PortalFrameTest extends GameTest {
    @Test
    void sneakingWithAnEmptyHandTakesTheEyeOut() {
        // Sneaking with an empty hand cancels the click, empties the frame and puts the eye in the
        // inventory.
        String used = run("frame cold_eye", "set shift on", "use");
        assertTrue(used.contains("the click was cancelled; frame at (0, 64, 1) holds empty"), used);
        assertTrue(run("status").contains("inventory: endrem:cold_eye\n"));
    }

    @Test
    void nothingHappensOtherwise() {
        assertTrue(run("frame cold_eye", "use").contains("the click went on; frame at (0, 64, 1) holds cold_eye"));
        assertTrue(run("set shift on", "hold diamond_sword", "use").contains("the click went on; frame at (0, 64, 1) holds cold_eye"));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertTrue(run("frame empty", "use").contains("the click went on; frame at (0, 64, 1) holds empty"));
        // A click on the block under the player, which is not a frame, is not cancelled, and
        // nothing reaches the inventory.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0))));
        assertTrue(player.m_150109_().items.stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void withAFullInventoryTheEyeDropsAtTheFrame() {
        // With every inventory slot filled, the eye drops as an item entity at the centre of the
        // frame block, x 0.5 and z 1.5.
        Collections.fill(player.m_150109_().items, new ItemStack(Items.f_42545_));
        run("frame wither_eye", "set shift on", "use");
        ItemEntity dropped = (ItemEntity) player.m_9236_().getEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertEquals("item.endrem.wither_eye", dropped.getItem().m_41720_().getDescriptionId());
        assertEquals(0.5, dropped.m_20185_());
        assertEquals(1.5, dropped.m_20189_());
    }
}
