// Stand-in for Minecraft's LivingEntity: attributes, health, effects, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    protected final List<ItemStack> armorItems = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    protected final List<ItemStack> handItems = new ArrayList<>(Collections.nCopies(2, ItemStack.EMPTY));
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    protected double defaultBaseValue(Attribute attribute) {
        return attribute == Attributes.f_22276_ ? m_6095_().getMaxHealth() : attribute.getDefaultValue();
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, defaultBaseValue(a)));
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return m_21051_(attribute).getValue();
    }

    public float m_21233_() { // getMaxHealth
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float m_21223_() { // getHealth
        return Math.min(health, m_21233_());
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) { // heal
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    public int m_21230_() { // getArmorValue
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    public boolean isDeadOrDying() {
        return dead;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect
        return effects.containsKey(effect);
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        return effects.remove(effect) != null;
    }

    public boolean m_7292_(MobEffectInstance instance) { // addEffect
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) {
            return false;
        }
        // Replaces any instance of the same effect outright; Minecraft merges the new one into the
        // existing instance, keeping the longer or stronger.
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        return armorItems;
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return handItems.get(hand.ordinal());
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        handItems.set(hand.ordinal(), stack);
    }

    public ItemStack m_21205_() { // getMainHandItem
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() { // getOffhandItem
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (dead || m_9236_().f_46443_) {
            return false;
        }
        // A hit during the cooldown is refused whole, and no cooldown is started here; Minecraft
        // applies the excess over the last hit and sets invulnerableTime to 20.
        if (!source.m_269533_(DamageTypeTags.f_268738_) && (m_20147_() || f_19802_ > 10)) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) {
            return false;
        }
        // Takes the raw amount, with no armor, effect or absorption reduction and no totem check
        // before death, unlike Minecraft.
        m_21153_(m_21223_() - event.getAmount());
        if (m_21223_() <= 0.0F && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            dead = true;
            discard();
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (f_19802_ > 0) {
            f_19802_--;
        }
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
        // Minecraft fires this first, and a cancelled event skips the tick; here it comes last and
        // cancelling changes nothing.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }
}
