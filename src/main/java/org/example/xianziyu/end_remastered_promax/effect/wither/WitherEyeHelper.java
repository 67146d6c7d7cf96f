/*
 * Membership of the entity's m_6095_ in Config.witherEyeUndeadEntities is the only rule, so the
 * config alone decides what counts as undead.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import net.minecraft.world.entity.LivingEntity;

import org.example.xianziyu.end_remastered_promax.Config;

/**
 * 凋零之眼辅助类：判断实体是否为配置中的亡灵生物
 */
public class WitherEyeHelper {
    public static boolean isUndead(LivingEntity entity) {
        return Config.witherEyeUndeadEntities.contains(entity.m_6095_());
    }
}
