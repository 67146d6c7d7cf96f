// Stand-in for Minecraft's Player: inventory, name and the player tick with its Curios tick.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.CuriosInventory;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(armorItems);

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    protected double defaultBaseValue(Attribute attribute) {
        return attribute == Attributes.f_22281_ ? 1.0 : super.defaultBaseValue(attribute);
    }

    /**
     * Gives a plain String, where Minecraft's getName gives a Component.
     */
    public String getName() {
        return name;
    }

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    public boolean m_36356_(ItemStack stack) { // addItem
        return inventory.add(stack);
    }

    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.PLAYERS;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        CuriosApi.getCuriosInventory(this).ifPresent(curios -> ((CuriosInventory) curios).tick());
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
