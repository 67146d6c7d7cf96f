// Stand-in for Minecraft's MobEffect: a status effect, beneficial or harmful.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final boolean beneficial;

    public MobEffect(boolean beneficial) {
        this.beneficial = beneficial;
    }

    public boolean m_19486_() { // isBeneficial
        return beneficial;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(this);
        return "effect." + id.getNamespace() + "." + id.m_135815_();
    }

    public Component m_19482_() { // getDisplayName
        return Component.m_237115_(getDescriptionId());
    }
}
