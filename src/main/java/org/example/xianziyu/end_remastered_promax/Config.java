/*
 * Declares the mod's settings as a ForgeConfigSpec and mirrors them into plain static fields.
 * Static blocks push and pop one section per eye between the field initializers, so each define
 * lands under whichever section is open when Java reaches it in textual order; SPEC is built only
 * after the last pop. When a ModConfigEvent arrives on the mod bus, onLoad reads every value,
 * narrows most doubles to float, looks up id strings in the built-in registries and parses
 * comma-separated entries. Entries whose numbers fail to parse or whose lookups yield nothing are
 * dropped. Weighted drop lists are expanded into repeated stacks, and reused collections are
 * cleared before they are refilled.
 */
package org.example.xianziyu.end_remastered_promax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * One builder is shared by every static initializer below, and its currently pushed path
     * decides which section each define is written under. Reordering fields and static blocks
     * therefore changes the layout of the config file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static {
        // Static blocks and static field initializers run in source order, so this push puts the
        // three defines that follow under black_eye. Moving a field past a push or pop block moves
        // its key into another section.
        BUILDER.push("black_eye");
    }

    /**
     * An int range from 0 to 15. The value is cached unchanged in blackEyeBrightnessThreshold.
     */
    public static final ForgeConfigSpec.IntValue BLACK_EYE_BRIGHTNESS_THRESHOLD = BUILDER
            .comment("亮度阈值，低于此值时效果生效。默认：10")
            .defineInRange("brightness_threshold", 10, 0, 15);
    /**
     * The upper bound of 1.0 keeps this per-level value a fraction. It is narrowed to float when
     * cached.
     */
    public static final ForgeConfigSpec.DoubleValue BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL = BUILDER
            .comment("每低于阈值一级增加的伤害减免比例。默认：0.03 (3%)")
            .defineInRange("damage_reduction_per_level", 0.03, 0.0, 1.0);
    /**
     * Unlike the reduction above, this value has no real upper bound. A value larger than
     * Float.MAX_VALUE becomes positive infinity after floatValue in onLoad.
     */
    public static final ForgeConfigSpec.DoubleValue BLACK_EYE_DAMAGE_BONUS_PER_LEVEL = BUILDER
            .comment("每低于阈值一级增加的伤害加成比例。默认：0.05 (5%)")
            .defineInRange("damage_bonus_per_level", 0.05, 0.0, Double.MAX_VALUE);

    static {
        // The pop returns the path to the top level before the next push. Without it, cold_eye
        // would nest inside black_eye and every key below would shift one level deeper.
        BUILDER.pop();
        BUILDER.push("cold_eye");
    }

    /**
     * The duration is in ticks, and the lower bound of 0 allows a zero duration. The upper bound
     * is Integer.MAX_VALUE, so any non-negative int is accepted.
     */
    public static final ForgeConfigSpec.IntValue COLD_EYE_SLOWNESS_DURATION = BUILDER
            .comment("攻击时施加缓慢效果的持续时间（tick）。默认：60（3秒）")
            .defineInRange("slowness_duration", 60, 0, Integer.MAX_VALUE);
    /**
     * The amplifier is limited to 0 through 255, where 0 is the first level, as the key's own
     * comment shows.
     */
    public static final ForgeConfigSpec.IntValue COLD_EYE_SLOWNESS_AMPLIFIER = BUILDER
            .comment("攻击时施加缓慢效果的等级（0=I级，1=II级）。默认：1（II级）")
            .defineInRange("slowness_amplifier", 1, 0, 255);
    public static final ForgeConfigSpec.IntValue COLD_EYE_WEAKNESS_DURATION = BUILDER
            .comment("攻击时施加虚弱效果的持续时间（tick）。默认：60（3秒）")
            .defineInRange("weakness_duration", 60, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue COLD_EYE_WEAKNESS_AMPLIFIER = BUILDER
            .comment("攻击时施加虚弱效果的等级（0=I级）。默认：0（I级）")
            .defineInRange("weakness_amplifier", 0, 0, 255);
    /**
     * A boolean define carries only a default and no range. It is cached unchanged in
     * coldEyeImmuneToFreezing.
     */
    public static final ForgeConfigSpec.BooleanValue COLD_EYE_IMMUNE_TO_FREEZING = BUILDER
            .comment("是否免疫冰冻（细雪冻伤）。默认：true")
            .define("immune_to_freezing", true);

    static {
        BUILDER.pop();
        BUILDER.push("corrupted_eye");
    }

    /**
     * The self ratio is capped at 1.0, while the target ratio below accepts any non-negative
     * double.
     */
    public static final ForgeConfigSpec.DoubleValue CORRUPTED_EYE_SELF_DAMAGE_RATIO = BUILDER
            .comment("攻击时自身受到的额外伤害比例（基于自身最大生命值）。默认：0.05 (5%)")
            .defineInRange("self_damage_ratio", 0.05, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue CORRUPTED_EYE_TARGET_DAMAGE_RATIO = BUILDER
            .comment("攻击时目标受到的额外伤害比例（基于目标最大生命值）。默认：0.05 (5%)")
            .defineInRange("target_damage_ratio", 0.05, 0.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("cryptic_eye");
    }

    /**
     * This per-level ratio is read as a double and cached as crypticEyeDamagePerLevel after float
     * narrowing.
     */
    public static final ForgeConfigSpec.DoubleValue CRYPTIC_EYE_DAMAGE_PER_LEVEL = BUILDER
            .comment("每级附魔增加的伤害比例。默认：0.02 (2%)")
            .defineInRange("damage_per_level", 0.02, 0.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("cursed_eye");
    }

    /**
     * The validator accepts a String element only if split on commas gives exactly three parts.
     * String.split drops trailing empty parts, so "minecraft:wither,1200," gives two and fails.
     * "minecraft:wither,,1" gives three and passes, but parseCursedEffect later returns null for
     * the empty number.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CURSED_EYE_EFFECTS = BUILDER
            .comment("攻击者将受到的负面效果列表。格式：\"效果ID,持续时间(tick),等级\"。等级：0=I级，1=II级，以此类推。默认：凋零II(1200tick)、剧毒II(1200tick)、缓慢II(1200tick)")
            .defineList("effects", List.of(
                    "minecraft:wither,1200,1",
                    "minecraft:poison,1200,1",
                    "minecraft:slowness,1200,1"
            ), obj -> obj instanceof String str && str.split(",").length == 3);

    static {
        BUILDER.pop();
        BUILDER.push("evil_eye");
    }

    /**
     * Ranged 0 to 1, and cached as evilEyeDamageReduction after narrowing to float.
     */
    public static final ForgeConfigSpec.DoubleValue EVIL_EYE_DAMAGE_REDUCTION = BUILDER
            .comment("魔法伤害减免比例（即实际承受伤害的比例）。默认：0.4（减免60%）")
            .defineInRange("damage_reduction", 0.4, 0.0, 1.0);

    static {
        BUILDER.pop();
        BUILDER.push("exotic_eye");
    }

    /**
     * The validator checks only that each element is a String. Ids are not looked up here; onLoad
     * resolves them and drops null results.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXOTIC_EYE_AFFECTED_ATTRIBUTES = BUILDER
            .comment("获得加成的属性列表。格式：属性注册名（例如 minecraft:generic.max_health）。默认：最大生命、攻击伤害、护甲、盔甲韧性、移动速度、攻击速度、幸运、击退抗性、跟随范围")
            .defineList("affected_attributes", List.of(
                    "minecraft:generic.max_health",
                    "minecraft:generic.attack_damage",
                    "minecraft:generic.armor",
                    "minecraft:generic.armor_toughness",
                    "minecraft:generic.movement_speed",
                    "minecraft:generic.attack_speed",
                    "minecraft:generic.luck",
                    "minecraft:generic.knockback_resistance",
                    "minecraft:generic.follow_range"
            ), obj -> obj instanceof String);
    /**
     * This bonus fraction has no upper limit beyond Double.MAX_VALUE and is cached as a float.
     */
    public static final ForgeConfigSpec.DoubleValue EXOTIC_EYE_BONUS_PERCENT = BUILDER
            .comment("属性加成比例（基于基础值）。默认：0.10（10%）")
            .defineInRange("bonus_percent", 0.10, 0.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("guardian_eye");
    }

    /**
     * The radius is limited to 1 through 64 blocks.
     */
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_EFFECT_RADIUS = BUILDER
            .comment("范围光环的半径（格）。默认：12")
            .defineInRange("effect_radius", 12, 1, 64);
    /**
     * The lower bound of 1 excludes zero, so the cached interval is at least one tick.
     */
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_DAMAGE_INTERVAL = BUILDER
            .comment("光环触发间隔（tick）。默认：40（2秒）")
            .defineInRange("damage_interval", 40, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER = BUILDER
            .comment("施加挖掘疲劳的等级（0=I级，1=II级）。默认：1（II级）")
            .defineInRange("dig_slowdown_amplifier", 1, 0, 255);
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER = BUILDER
            .comment("施加缓慢的等级（0=I级，1=II级）。默认：0（I级）")
            .defineInRange("movement_slowdown_amplifier", 0, 0, 255);
    /**
     * This percent of max health has no upper cap here, so values above 1.0 are accepted.
     */
    public static final ForgeConfigSpec.DoubleValue GUARDIAN_EYE_DAMAGE_PERCENT = BUILDER
            .comment("每次造成的魔法伤害比例（基于玩家最大生命值）。默认：0.1（10%）")
            .defineInRange("damage_percent", 0.1, 0.0, Double.MAX_VALUE);
    /**
     * Both guardian_eye toggles are plain booleans, cached one-to-one in onLoad.
     */
    public static final ForgeConfigSpec.BooleanValue GUARDIAN_EYE_WATER_BREATHING_ENABLED = BUILDER
            .comment("在水中时是否获得水下呼吸效果。默认：true")
            .define("water_breathing_enabled", true);
    public static final ForgeConfigSpec.BooleanValue GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED = BUILDER
            .comment("在水中时是否移除挖掘疲劳效果。默认：true")
            .define("remove_dig_slowdown_enabled", true);

    static {
        BUILDER.pop();
        BUILDER.push("lost_eye");
    }

    /**
     * This is the only lost_eye value kept as a double in its cache field; the other doubles in
     * the section are narrowed to float.
     */
    public static final ForgeConfigSpec.DoubleValue LOST_EYE_ATTACK_DAMAGE_BONUS = BUILDER
            .comment("近战伤害加成值（直接加算）。默认：2.0")
            .defineInRange("attack_damage_bonus", 2.0, 0.0, Double.MAX_VALUE);
    /**
     * The interval's lower bound of 1 rules out zero.
     */
    public static final ForgeConfigSpec.IntValue LOST_EYE_REPAIR_INTERVAL = BUILDER
            .comment("耐久修复间隔（tick）。默认：20（每秒一次）")
            .defineInRange("repair_interval", 20, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue LOST_EYE_REPAIR_PERCENT = BUILDER
            .comment("每次修复的比例（基于物品最大耐久）。默认：0.01（1%）")
            .defineInRange("repair_percent", 0.01, 0.0, 1.0);
    /**
     * The lower bound of 1 means at least one item per pass is always allowed.
     */
    public static final ForgeConfigSpec.IntValue LOST_EYE_MAX_REPAIR_ITEMS = BUILDER
            .comment("每次最多修复的物品数量。默认：1")
            .defineInRange("max_repair_items", 1, 1, Integer.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("magical_eye");
    }

    /**
     * The lower bound of 0.0 allows a multiplier below 1, which would reduce rather than raise the
     * value it is applied to.
     */
    public static final ForgeConfigSpec.DoubleValue MAGICAL_EYE_DAMAGE_MULTIPLIER = BUILDER
            .comment("对灾厄村民（及额外生物）的伤害倍率。默认：2.0（+100% 伤害）")
            .defineInRange("damage_multiplier", 2.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue MAGICAL_EYE_DAMAGE_REDUCTION = BUILDER
            .comment("受到灾厄村民（及额外生物）攻击时的伤害减免比例（即实际承受伤害的比例）。默认：0.5（减免50%）")
            .defineInRange("damage_reduction", 0.5, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue MAGICAL_EYE_TOTEM_DROP_CHANCE = BUILDER
            .comment("击杀灾厄村民（及额外生物）时掉落不死图腾的概率。默认：0.3（30%）")
            .defineInRange("totem_drop_chance", 0.3, 0.0, 1.0);
    /**
     * The default list is empty, so magicalEyeExtraEntities starts empty after loading unless
     * entries are added. Elements are only type-checked here.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MAGICAL_EYE_EXTRA_ENTITIES = BUILDER
            .comment("额外享受上述效果的生物列表。格式：实体注册名（例如 minecraft:pillager）。默认：空列表")
            .defineList("extra_entities", List.of(), obj -> obj instanceof String);

    static {
        BUILDER.pop();
        BUILDER.push("nether_eye");
    }

    /**
     * The nether_eye fire toggle is cached unchanged as netherEyeImmuneToFire.
     */
    public static final ForgeConfigSpec.BooleanValue NETHER_EYE_IMMUNE_TO_FIRE = BUILDER
            .comment("是否免疫火焰伤害。默认：true")
            .define("immune_to_fire", true);
    /**
     * Both nether multipliers have a lower bound of 1.0, so neither can be set below 1.
     */
    public static final ForgeConfigSpec.DoubleValue NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD = BUILDER
            .comment("在主世界（及其他非下界维度）对燃烧目标的伤害倍率。默认：1.5（+50%）")
            .defineInRange("damage_multiplier_overworld", 1.5, 1.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue NETHER_EYE_DAMAGE_MULTIPLIER_NETHER = BUILDER
            .comment("在下界维度对燃烧目标的伤害倍率。默认：2.0（+100%）")
            .defineInRange("damage_multiplier_nether", 2.0, 1.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("old_eye");
    }

    /**
     * The heal interval is in ticks and at least 1.
     */
    public static final ForgeConfigSpec.IntValue OLD_EYE_HEAL_INTERVAL = BUILDER
            .comment("回复间隔（tick）。默认：10（每秒2次）")
            .defineInRange("heal_interval", 10, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue OLD_EYE_HEAL_PERCENT = BUILDER
            .comment("每次回复最大生命值的比例。默认：0.01（1%）")
            .defineInRange("heal_percent", 0.01, 0.0, 1.0);
    /**
     * The flat heal is added per interval, separate from the percentage above. It accepts any
     * non-negative double.
     */
    public static final ForgeConfigSpec.DoubleValue OLD_EYE_HEAL_FLAT = BUILDER
            .comment("每次回复的固定额外生命值。默认：1.0")
            .defineInRange("heal_flat", 1.0, 0.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("rogue_eye");
    }

    /**
     * Each entry reads "entity id,item id,count". The validator checks only the three-part shape,
     * and onLoad later skips entries whose ids do not resolve or whose count is not an integer.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ROGUE_EYE_ENTITY_DROPS = BUILDER
            .comment("实体额外掉落映射表。格式：\"实体注册名,物品注册名,数量\"。默认包含村民、铁傀儡、末影人、猪灵、猪灵蛮兵、凋灵骷髅、美西螈、猪、牛、羊、僵尸、骷髅、苦力怕等")
            .defineList("entity_drops", List.of(
                    "minecraft:villager,minecraft:emerald,1",
                    "minecraft:iron_golem,minecraft:iron_ingot,1",
                    "minecraft:enderman,minecraft:ender_pearl,1",
                    "minecraft:piglin,minecraft:gold_ingot,1",
                    "minecraft:piglin_brute,minecraft:netherite_scrap,1",
                    "minecraft:wither_skeleton,minecraft:wither_skeleton_skull,1",
                    "minecraft:axolotl,minecraft:diamond,1",
                    "minecraft:pig,minecraft:golden_carrot,1",
                    "minecraft:cow,minecraft:milk_bucket,1",
                    "minecraft:sheep,minecraft:white_wool,1",
                    "minecraft:zombie,minecraft:iron_ingot,1",
                    "minecraft:skeleton,minecraft:arrow,1",
                    "minecraft:creeper,minecraft:tnt,1"
            ), obj -> obj instanceof String str && str.split(",").length == 3);
    /**
     * This chance and the warden chance below are both limited to 0 through 1.
     */
    public static final ForgeConfigSpec.DoubleValue ROGUE_EYE_DROP_CHANCE = BUILDER
            .comment("普通实体掉落概率。默认：0.25（25%）")
            .defineInRange("drop_chance", 0.25, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ROGUE_EYE_WARDEN_DROP_CHANCE = BUILDER
            .comment("监守者掉落触发概率。默认：0.20（20%）")
            .defineInRange("warden_drop_chance", 0.20, 0.0, 1.0);
    /**
     * The field order here is "item id,count,weight", unlike entity_drops, which starts with an
     * entity id. In onLoad, the weight decides how many copies of the stack go into the flattened
     * list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ROGUE_EYE_WARDEN_DROPS = BUILDER
            .comment("监守者额外掉落物列表。格式：\"物品注册名,数量,权重\"。默认：附魔金苹果权重10（10%），金苹果权重90（90%）")
            .defineList("warden_drops", List.of(
                    "minecraft:enchanted_golden_apple,1,10",
                    "minecraft:golden_apple,1,90"
            ), obj -> obj instanceof String str && str.split(",").length == 3);

    static {
        BUILDER.pop();
        BUILDER.push("undead_eye");
    }

    /**
     * The cooldown is in seconds, unlike the tick-based values elsewhere in this class.
     */
    public static final ForgeConfigSpec.IntValue UNDEAD_EYE_COOLDOWN_SECONDS = BUILDER
            .comment("触发后的冷却时间（秒）。默认：60")
            .defineInRange("cooldown_seconds", 60, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue UNDEAD_EYE_INVULNERABLE_TICKS = BUILDER
            .comment("触发后获得的无敌时间（tick）。默认：20（1秒）")
            .defineInRange("invulnerable_ticks", 20, 0, Integer.MAX_VALUE);

    static {
        BUILDER.pop();
        BUILDER.push("witch_eye");
    }

    /**
     * Elements are only type-checked here. onLoad looks each id up and drops null results.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITCH_EYE_BENEFICIAL_EFFECTS = BUILDER
            .comment("受伤时可获得的正面效果列表。格式：效果注册名（例如 minecraft:speed）。默认：速度、急迫、力量、跳跃提升、生命恢复、抗性提升、防火、水下呼吸、隐身、夜视、生命提升、伤害吸收、饱和、幸运")
            .defineList("beneficial_effects", List.of(
                    "minecraft:speed",
                    "minecraft:haste",
                    "minecraft:strength",
                    "minecraft:jump_boost",
                    "minecraft:regeneration",
                    "minecraft:resistance",
                    "minecraft:fire_resistance",
                    "minecraft:water_breathing",
                    "minecraft:invisibility",
                    "minecraft:night_vision",
                    "minecraft:health_boost",
                    "minecraft:absorption",
                    "minecraft:saturation",
                    "minecraft:luck"
            ), obj -> obj instanceof String);
    /**
     * The lower bound of 1 keeps the effect duration at one tick or more.
     */
    public static final ForgeConfigSpec.IntValue WITCH_EYE_EFFECT_DURATION = BUILDER
            .comment("获得效果的持续时间（tick）。默认：200（10秒）")
            .defineInRange("effect_duration", 200, 1, Integer.MAX_VALUE);
    /**
     * With the default of 1.0, the chance is the whole range.
     */
    public static final ForgeConfigSpec.DoubleValue WITCH_EYE_TRIGGER_CHANCE = BUILDER
            .comment("受伤时触发效果的概率。默认：1.0（100%）")
            .defineInRange("trigger_chance", 1.0, 0.0, 1.0);

    static {
        BUILDER.pop();
        BUILDER.push("wither_eye");
    }

    /**
     * These ids are resolved to entity types in onLoad, and any id whose lookup comes back empty
     * is dropped from witherEyeUndeadEntities.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITHER_EYE_UNDEAD_ENTITIES = BUILDER
            .comment("被视为亡灵生物的实体列表。格式：实体注册名（例如 minecraft:zombie）。默认：僵尸、尸壳、溺尸、僵尸村民、僵尸猪灵、骷髅、流浪者、凋灵骷髅、幻翼、凋灵、骷髅马、僵尸马、僵尸疣猪兽")
            .defineList("undead_entities", List.of(
                    "minecraft:zombie",
                    "minecraft:husk",
                    "minecraft:drowned",
                    "minecraft:zombie_villager",
                    "minecraft:zombified_piglin",
                    "minecraft:skeleton",
                    "minecraft:stray",
                    "minecraft:wither_skeleton",
                    "minecraft:phantom",
                    "minecraft:wither",
                    "minecraft:skeleton_horse",
                    "minecraft:zombie_horse",
                    "minecraft:zoglin"
            ), obj -> obj instanceof String);
    /**
     * The retaliation radius runs from 1 to 128 blocks, twice the upper bound of the guardian
     * radius.
     */
    public static final ForgeConfigSpec.IntValue WITHER_EYE_RETALIATION_RADIUS = BUILDER
            .comment("反击光环的半径（格）。默认：32")
            .defineInRange("retaliation_radius", 32, 1, 128);

    static {
        BUILDER.pop();
        // This section gathers settings for several eyes under one path. Its leaf keys repeat
        // names used in other sections, which is possible because each full path includes the
        // section name.
        BUILDER.push("environment_eye");
    }

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENVIRONMENT_EYE_AFFECTED_ATTRIBUTES = BUILDER
            .comment("（异国之眼）获得加成的属性列表。默认：最大生命、攻击伤害、护甲、盔甲韧性、移动速度、攻击速度、幸运、击退抗性、跟随范围")
            .defineList("affected_attributes", List.of(
                    "minecraft:generic.max_health",
                    "minecraft:generic.attack_damage",
                    "minecraft:generic.armor",
                    "minecraft:generic.armor_toughness",
                    "minecraft:generic.movement_speed",
                    "minecraft:generic.attack_speed",
                    "minecraft:generic.luck",
                    "minecraft:generic.knockback_resistance",
                    "minecraft:generic.follow_range"
            ), obj -> obj instanceof String);
    public static final ForgeConfigSpec.DoubleValue ENVIRONMENT_EYE_BONUS_PERCENT = BUILDER
            .comment("（异国之眼）属性加成比例。默认：0.15（15%）")
            .defineInRange("bonus_percent", 0.15, 0.0, Double.MAX_VALUE);

    /**
     * Reuses the leaf key immune_to_fire from nether_eye. The two do not collide because the paths
     * differ, and each has its own cache field.
     */
    public static final ForgeConfigSpec.BooleanValue ENVIRONMENT_EYE_IMMUNE_TO_FIRE = BUILDER
            .comment("（下界之眼）是否免疫火焰伤害。默认：true")
            .define("immune_to_fire", true);
    public static final ForgeConfigSpec.DoubleValue ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_OVERWORLD = BUILDER
            .comment("（下界之眼）在主世界对燃烧目标的伤害倍率。默认：2.0（2倍）")
            .defineInRange("damage_multiplier_overworld", 2.0, 1.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_NETHER = BUILDER
            .comment("（下界之眼）在下界对燃烧目标的伤害倍率。默认：3.0（3倍）")
            .defineInRange("damage_multiplier_nether", 3.0, 1.0, Double.MAX_VALUE);

    /**
     * The four slowness and weakness values in this section mirror cold_eye's, but with separate
     * keys and separate cache fields. Changing one section leaves the other as it is.
     */
    public static final ForgeConfigSpec.IntValue ENVIRONMENT_EYE_SLOWNESS_DURATION = BUILDER
            .comment("（寒冰之眼）攻击时施加缓慢效果的持续时间（tick）。默认：60")
            .defineInRange("slowness_duration", 60, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue ENVIRONMENT_EYE_SLOWNESS_AMPLIFIER = BUILDER
            .comment("（寒冰之眼）攻击时施加缓慢效果的等级。默认：1（II级）")
            .defineInRange("slowness_amplifier", 1, 0, 255);
    public static final ForgeConfigSpec.IntValue ENVIRONMENT_EYE_WEAKNESS_DURATION = BUILDER
            .comment("（寒冰之眼）攻击时施加虚弱效果的持续时间（tick）。默认：60")
            .defineInRange("weakness_duration", 60, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue ENVIRONMENT_EYE_WEAKNESS_AMPLIFIER = BUILDER
            .comment("（寒冰之眼）攻击时施加虚弱效果的等级。默认：1（II级）")
            .defineInRange("weakness_amplifier", 1, 0, 255);
    public static final ForgeConfigSpec.BooleanValue ENVIRONMENT_EYE_IMMUNE_TO_FREEZING = BUILDER
            .comment("（寒冰之眼）是否免疫冰冻。默认：true")
            .define("immune_to_freezing", true);
    /**
     * The armor fraction is limited to 0 through 1.
     */
    public static final ForgeConfigSpec.DoubleValue ENVIRONMENT_EYE_ARMOR_PENETRATION = BUILDER
            .comment("攻击时无视目标护甲的比例。默认：0.2（20%）")
            .defineInRange("armor_penetration", 0.2, 0.0, 1.0);

    static {
        BUILDER.pop();
        // enhance_eye repeats keys from black_eye, corrupted_eye and rogue_eye under its own path.
        // Each value here is cached in a separate enhanceEye field.
        BUILDER.push("enhance_eye");
    }

    public static final ForgeConfigSpec.IntValue ENHANCE_EYE_BRIGHTNESS_THRESHOLD = BUILDER
            .comment("（漆黑之眼）亮度阈值，低于此值时效果生效。默认：10")
            .defineInRange("brightness_threshold", 10, 0, 15);
    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_DAMAGE_REDUCTION_PER_LEVEL = BUILDER
            .comment("（漆黑之眼）每低于阈值一级增加的伤害减免比例。默认：0.03 (3%)")
            .defineInRange("damage_reduction_per_level", 0.03, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_DAMAGE_BONUS_PER_LEVEL = BUILDER
            .comment("（漆黑之眼）每低于阈值一级增加的伤害加成比例。默认：0.05 (5%)")
            .defineInRange("damage_bonus_per_level", 0.05, 0.0, Double.MAX_VALUE);

    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_SELF_DAMAGE_RATIO = BUILDER
            .comment("（腐化之眼）攻击时自身受到的额外伤害比例。默认：0.05 (5%)")
            .defineInRange("self_damage_ratio", 0.05, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_TARGET_DAMAGE_RATIO = BUILDER
            .comment("（腐化之眼）攻击时目标受到的额外伤害比例。默认：0.05 (5%)")
            .defineInRange("target_damage_ratio", 0.05, 0.0, Double.MAX_VALUE);

    /**
     * Uses the same default entries as rogue_eye's entity_drops, but it is a separate key and is
     * parsed into the separate enhanceEyeEntityDropMap. Editing one list does not affect the
     * other.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENHANCE_EYE_ENTITY_DROPS = BUILDER
            .comment("（无赖之眼）实体额外掉落映射表。格式同无赖之眼。默认与无赖之眼相同")
            .defineList("entity_drops", List.of(
                    "minecraft:villager,minecraft:emerald,1",
                    "minecraft:iron_golem,minecraft:iron_ingot,1",
                    "minecraft:enderman,minecraft:ender_pearl,1",
                    "minecraft:piglin,minecraft:gold_ingot,1",
                    "minecraft:piglin_brute,minecraft:netherite_scrap,1",
                    "minecraft:wither_skeleton,minecraft:wither_skeleton_skull,1",
                    "minecraft:axolotl,minecraft:diamond,1",
                    "minecraft:pig,minecraft:golden_carrot,1",
                    "minecraft:cow,minecraft:milk_bucket,1",
                    "minecraft:sheep,minecraft:white_wool,1",
                    "minecraft:zombie,minecraft:iron_ingot,1",
                    "minecraft:skeleton,minecraft:arrow,1",
                    "minecraft:creeper,minecraft:tnt,1"
            ), obj -> obj instanceof String str && str.split(",").length == 3);
    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_DROP_CHANCE = BUILDER
            .comment("（无赖之眼）普通实体掉落概率。默认：0.25 (25%)")
            .defineInRange("drop_chance", 0.25, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_WARDEN_DROP_CHANCE = BUILDER
            .comment("（无赖之眼）监守者掉落触发概率。默认：0.20 (20%)")
            .defineInRange("warden_drop_chance", 0.20, 0.0, 1.0);
    /**
     * Same three-part format as rogue_eye's warden_drops, expanded by weight into
     * enhanceEyeWardenDrops.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENHANCE_EYE_WARDEN_DROPS = BUILDER
            .comment("（无赖之眼）监守者额外掉落物列表。默认：附魔金苹果权重10，金苹果权重90")
            .defineList("warden_drops", List.of(
                    "minecraft:enchanted_golden_apple,1,10",
                    "minecraft:golden_apple,1,90"
            ), obj -> obj instanceof String str && str.split(",").length == 3);

    /**
     * A flat max-health amount, accepting any non-negative double, cached as a float.
     */
    public static final ForgeConfigSpec.DoubleValue ENHANCE_EYE_MAX_HEALTH_BONUS = BUILDER
            .comment("额外增加的最大生命值。默认：20.0")
            .defineInRange("max_health_bonus", 20.0, 0.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        // weird_eye also combines settings carried over from several other eyes in one section.
        BUILDER.push("weird_eye");
    }

    /**
     * The key here is cursed_effects, not effects as in cursed_eye. It is parsed with the same
     * parseCursedEffect rules.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WEIRD_EYE_CURSED_EFFECTS = BUILDER
            .comment("（诅咒之眼）攻击者将受到的负面效果列表。默认：凋零II、剧毒II、缓慢II（各60秒）")
            .defineList("cursed_effects", List.of(
                    "minecraft:wither,1200,1",
                    "minecraft:poison,1200,1",
                    "minecraft:slowness,1200,1"
            ), obj -> obj instanceof String str && str.split(",").length == 3);
    public static final ForgeConfigSpec.IntValue WEIRD_EYE_EFFECT_RADIUS = BUILDER
            .comment("（守卫者之眼）范围光环的半径（格）。默认：12")
            .defineInRange("effect_radius", 12, 1, 64);
    public static final ForgeConfigSpec.IntValue WEIRD_EYE_DAMAGE_INTERVAL = BUILDER
            .comment("（守卫者之眼）光环触发间隔（tick）。默认：40（2秒）")
            .defineInRange("damage_interval", 40, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue WEIRD_EYE_DIG_SLOWDOWN_AMPLIFIER = BUILDER
            .comment("（守卫者之眼）施加挖掘疲劳的等级。默认：1（II级）")
            .defineInRange("dig_slowdown_amplifier", 1, 0, 255);
    public static final ForgeConfigSpec.IntValue WEIRD_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER = BUILDER
            .comment("（守卫者之眼）施加缓慢的等级。默认：0（I级）")
            .defineInRange("movement_slowdown_amplifier", 0, 0, 255);
    public static final ForgeConfigSpec.DoubleValue WEIRD_EYE_DAMAGE_PERCENT = BUILDER
            .comment("（守卫者之眼）每次造成的魔法伤害比例。默认：0.1（10%）")
            .defineInRange("damage_percent", 0.1, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.BooleanValue WEIRD_EYE_WATER_BREATHING_ENABLED = BUILDER
            .comment("（守卫者之眼）是否获得水下呼吸。默认：true")
            .define("water_breathing_enabled", true);
    public static final ForgeConfigSpec.BooleanValue WEIRD_EYE_REMOVE_DIG_SLOWDOWN_ENABLED = BUILDER
            .comment("（守卫者之眼）是否移除挖掘疲劳。默认：true")
            .define("remove_dig_slowdown_enabled", true);
    /**
     * The cooldown is in seconds while the invulnerability value below is in ticks, matching
     * undead_eye's units.
     */
    public static final ForgeConfigSpec.IntValue WEIRD_EYE_COOLDOWN_SECONDS = BUILDER
            .comment("（不死之眼）免死冷却时间（秒）。默认：60")
            .defineInRange("cooldown_seconds", 60, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue WEIRD_EYE_INVULNERABLE_TICKS = BUILDER
            .comment("（不死之眼）触发后无敌时间（tick）。默认：20（1秒）")
            .defineInRange("invulnerable_ticks", 20, 0, Integer.MAX_VALUE);

    /**
     * These three values are read independently in onLoad. Nothing here checks how the percent and
     * flat caps combine.
     */
    public static final ForgeConfigSpec.BooleanValue WEIRD_EYE_DAMAGE_CAP_ENABLED = BUILDER
            .comment("限伤：是否启用限伤机制。默认：true （百分比限伤与固定数值限伤可以共存，但不建议这么做，因为会取最低值导致其中一项无效）")
            .define("damage_cap_enabled", true);
    /**
     * The percent cap is limited to 0 through 1, while the flat cap below accepts any non-negative
     * double.
     */
    public static final ForgeConfigSpec.DoubleValue WEIRD_EYE_DAMAGE_CAP_PERCENT = BUILDER
            .comment("百分比限伤：单次伤害上限比例（基于玩家最大生命值）。0表示不限。默认：0.5（50%）")
            .defineInRange("damage_cap_percent", 0.5, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue WEIRD_EYE_DAMAGE_CAP_FLAT = BUILDER
            .comment("固定数值限伤：单次伤害固定上限值。0表示不限。默认：0.0")
            .defineInRange("damage_cap_flat", 0.0, 0.0, Double.MAX_VALUE);

    static {
        BUILDER.pop();
        // arcane_eye bundles settings from cryptic_eye, evil_eye and witch_eye plus its own
        // immunity list.
        BUILDER.push("arcane_eye");
    }

    public static final ForgeConfigSpec.DoubleValue ARCANE_EYE_DAMAGE_PER_LEVEL = BUILDER
            .comment("（神秘之眼）每级附魔增加的伤害比例。默认：0.02 (2%)")
            .defineInRange("damage_per_level", 0.02, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ARCANE_EYE_DAMAGE_REDUCTION = BUILDER
            .comment("（恶魔之眼）魔法伤害减免比例（即实际承受伤害的比例）。默认：0.4（减免60%）")
            .defineInRange("damage_reduction", 0.4, 0.0, 1.0);
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCANE_EYE_BENEFICIAL_EFFECTS = BUILDER
            .comment("（巫师之眼）受伤时可获得的正面效果列表。默认：速度、急迫、力量、跳跃提升、生命恢复、抗性提升、防火、水下呼吸、隐身、夜视、生命提升、伤害吸收、饱和、幸运")
            .defineList("beneficial_effects", List.of(
                    "minecraft:speed",
                    "minecraft:haste",
                    "minecraft:strength",
                    "minecraft:jump_boost",
                    "minecraft:regeneration",
                    "minecraft:resistance",
                    "minecraft:fire_resistance",
                    "minecraft:water_breathing",
                    "minecraft:invisibility",
                    "minecraft:night_vision",
                    "minecraft:health_boost",
                    "minecraft:absorption",
                    "minecraft:saturation",
                    "minecraft:luck"
            ), obj -> obj instanceof String);
    public static final ForgeConfigSpec.IntValue ARCANE_EYE_EFFECT_DURATION = BUILDER
            .comment("（巫师之眼）获得效果的持续时间（tick）。默认：200（10秒）")
            .defineInRange("effect_duration", 200, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ARCANE_EYE_TRIGGER_CHANCE = BUILDER
            .comment("（巫师之眼）受伤时触发效果的概率。默认：1.0（100%）")
            .defineInRange("trigger_chance", 1.0, 0.0, 1.0);
    /**
     * Elements are type-checked only. onLoad resolves each id and drops null results to build
     * arcaneEyeImmunityEffects.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCANE_EYE_IMMUNITY_EFFECTS = BUILDER
            .comment("免疫的负面效果列表。格式：效果注册名（例如 minecraft:poison）。默认：中毒、凋零、缓慢、虚弱、挖掘疲劳、黑暗、反胃、失明、饥饿、漂浮、不祥之兆")
            .defineList("immunity_effects", List.of(
                    "minecraft:poison",
                    "minecraft:wither",
                    "minecraft:slowness",
                    "minecraft:weakness",
                    "minecraft:mining_fatigue",
                    "minecraft:darkness",
                    "minecraft:nausea",
                    "minecraft:blindness",
                    "minecraft:hunger",
                    "minecraft:levitation",
                    "minecraft:bad_omen"
            ), obj -> obj instanceof String);

    static {
        BUILDER.pop();
        // ancient_eye combines lost_eye, magical_eye and old_eye settings with its own damage
        // threshold rules.
        BUILDER.push("ancient_eye");
    }

    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_ATTACK_DAMAGE_BONUS = BUILDER
            .comment("（失落之眼）近战伤害加成值（直接加算）。默认：2.0")
            .defineInRange("attack_damage_bonus", 2.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue ANCIENT_EYE_REPAIR_INTERVAL = BUILDER
            .comment("（失落之眼）耐久修复间隔（tick）。默认：20（每秒一次）")
            .defineInRange("repair_interval", 20, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_REPAIR_PERCENT = BUILDER
            .comment("（失落之眼）每次修复的比例（基于物品最大耐久）。默认：0.01（1%）")
            .defineInRange("repair_percent", 0.01, 0.0, 1.0);
    public static final ForgeConfigSpec.IntValue ANCIENT_EYE_MAX_REPAIR_ITEMS = BUILDER
            .comment("（失落之眼）每次最多修复的物品数量。默认：1")
            .defineInRange("max_repair_items", 1, 1, Integer.MAX_VALUE);

    /**
     * The magical_ prefix keeps these leaf keys apart from the section's other damage-related
     * keys, such as attack_damage_bonus and damage_threshold.
     */
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_MAGICAL_DAMAGE_MULTIPLIER = BUILDER
            .comment("（魔力之眼）对灾厄村民（及额外生物）的伤害倍率。默认：2.0（+100% 伤害）")
            .defineInRange("magical_damage_multiplier", 2.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_MAGICAL_DAMAGE_REDUCTION = BUILDER
            .comment("（魔力之眼）受到灾厄村民（及额外生物）攻击时的伤害减免比例（即实际承受伤害的比例）。默认：0.5（减免50%）")
            .defineInRange("magical_damage_reduction", 0.5, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_MAGICAL_TOTEM_DROP_CHANCE = BUILDER
            .comment("（魔力之眼）击杀灾厄村民（及额外生物）时掉落不死图腾的概率。默认：0.3（30%）")
            .defineInRange("magical_totem_drop_chance", 0.3, 0.0, 1.0);
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ANCIENT_EYE_MAGICAL_EXTRA_ENTITIES = BUILDER
            .comment("（魔力之眼）额外享受上述效果的生物列表。格式：实体注册名（例如 minecraft:pillager）。默认：空列表")
            .defineList("magical_extra_entities", List.of(), obj -> obj instanceof String);

    public static final ForgeConfigSpec.IntValue ANCIENT_EYE_HEAL_INTERVAL = BUILDER
            .comment("（远古之眼）回复间隔（tick）。默认：10（每秒2次）")
            .defineInRange("heal_interval", 10, 1, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_HEAL_PERCENT = BUILDER
            .comment("（远古之眼）每次回复最大生命值的比例。默认：0.01（1%）")
            .defineInRange("heal_percent", 0.01, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_HEAL_FLAT = BUILDER
            .comment("（远古之眼）每次回复的固定额外生命值。默认：1.0")
            .defineInRange("heal_flat", 1.0, 0.0, Double.MAX_VALUE);

    /**
     * The threshold and the four values after it are cached as two floats, two booleans and one
     * float. The comparison itself is not made in this class.
     */
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_DAMAGE_THRESHOLD = BUILDER
            .comment("攻击力修正阈值。当玩家攻击力大于此值时，应用上方加成；小于等于时，应用下方固定值。默认：10.0")
            .defineInRange("damage_threshold", 10.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_DAMAGE_ABOVE_BONUS = BUILDER
            .comment("攻击力高于阈值时的加成数值。默认：10.0")
            .defineInRange("damage_above_bonus", 10.0, 0.0, Double.MAX_VALUE);
    /**
     * This flag and damage_below_is_percent below are plain booleans that say how the matching
     * number is to be read.
     */
    public static final ForgeConfigSpec.BooleanValue ANCIENT_EYE_DAMAGE_ABOVE_IS_PERCENT = BUILDER
            .comment("高于阈值时的加成是否为百分比（true=百分比，false=固定值）。默认：false")
            .define("damage_above_is_percent", false);
    public static final ForgeConfigSpec.DoubleValue ANCIENT_EYE_DAMAGE_BELOW_FIXED = BUILDER
            .comment("攻击力低于或等于阈值时的固定数值。默认：10.0")
            .defineInRange("damage_below_fixed", 10.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.BooleanValue ANCIENT_EYE_DAMAGE_BELOW_IS_PERCENT = BUILDER
            .comment("低于阈值时的数值是否为百分比（true=百分比，false=固定值）。默认：false")
            .define("damage_below_is_percent", false);

    static {
        // Closes ancient_eye so that the builder is back at the top-level path when SPEC is built.
        BUILDER.pop();
    }

    /**
     * SPEC holds only what was defined before this line. Any define placed after it would not be
     * part of the built spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    // 缓存字段
    public static int blackEyeBrightnessThreshold;
    /**
     * The float caches are filled by calling floatValue on the double config values. For example,
     * 0.03 is stored as the nearest float, which differs slightly from the double.
     */
    public static float blackEyeDamageReductionPerLevel;
    public static float blackEyeDamageBonusPerLevel;
    public static int coldEyeSlownessDuration;
    public static int coldEyeSlownessAmplifier;
    public static int coldEyeWeaknessDuration;
    public static int coldEyeWeaknessAmplifier;
    public static boolean coldEyeImmuneToFreezing;
    public static float corruptedEyeSelfDamageRatio;
    public static float corruptedEyeTargetDamageRatio;
    public static float crypticEyeDamagePerLevel;
    /**
     * Lists that have no initializer, like this one, stay null until onLoad first runs. Lists that
     * do have one start empty.
     */
    public static List<CursedEffectData> cursedEyeEffects;
    public static float evilEyeDamageReduction;
    /**
     * Filled from the affected_attributes strings in config order, without entries whose lookup
     * returned null.
     */
    public static List<Attribute> exoticEyeAffectedAttributes;
    public static float exoticEyeBonusPercent;
    public static int guardianEyeEffectRadius;
    public static int guardianEyeDamageInterval;
    public static int guardianEyeDigSlowdownAmplifier;
    public static int guardianEyeMovementSlowdownAmplifier;
    public static float guardianEyeDamagePercent;
    public static boolean guardianEyeWaterBreathingEnabled;
    public static boolean guardianEyeRemoveDigSlowdownEnabled;
    /**
     * Kept as a double, matching the config value with no narrowing.
     */
    public static double lostEyeAttackDamageBonus;
    public static int lostEyeRepairInterval;
    public static float lostEyeRepairPercent;
    public static int lostEyeMaxRepairItems;
    public static float magicalEyeDamageMultiplier;
    public static float magicalEyeDamageReduction;
    public static float magicalEyeTotemDropChance;
    /**
     * Null before the first load, then a list of entity types resolved from extra_entities.
     */
    public static List<EntityType<?>> magicalEyeExtraEntities;
    public static boolean netherEyeImmuneToFire;
    public static float netherEyeDamageMultiplierOverworld;
    public static float netherEyeDamageMultiplierNether;
    public static int oldEyeHealInterval;
    public static float oldEyeHealPercent;
    public static float oldEyeHealFlat;
    /**
     * Created once and reused: onLoad clears it and refills it on every config event, so holders
     * of this reference see the new contents.
     */
    public static Map<EntityType<?>, ItemStack> rogueEyeEntityDropMap = new HashMap<>();
    public static float rogueEyeDropChance;
    public static float rogueEyeWardenDropChance;
    /**
     * Reused across loads like the map above. After loading, each stack appears once per unit of
     * its weight.
     */
    public static List<ItemStack> rogueEyeWardenDrops = new ArrayList<>();
    public static int undeadEyeCooldownSeconds;
    public static int undeadEyeInvulnerableTicks;
    /**
     * Starts as an empty list, but onLoad replaces it with a new list, so a reference taken before
     * a reload keeps the old contents.
     */
    public static List<MobEffect> witchEyeBeneficialEffects = new ArrayList<>();
    public static int witchEyeEffectDuration;
    public static float witchEyeTriggerChance;
    /**
     * Replaced with a new list on each load, not cleared, unlike the drop map and drop list.
     */
    public static List<EntityType<?>> witherEyeUndeadEntities = new ArrayList<>();
    public static int witherEyeRetaliationRadius;
    public static List<Attribute> environmentEyeAffectedAttributes = new ArrayList<>();
    public static float environmentEyeBonusPercent;
    public static boolean environmentEyeImmuneToFire;
    public static float environmentEyeDamageMultiplierOverworld;
    public static float environmentEyeDamageMultiplierNether;
    public static int environmentEyeSlownessDuration;
    public static int environmentEyeSlownessAmplifier;
    public static int environmentEyeWeaknessDuration;
    public static int environmentEyeWeaknessAmplifier;
    public static boolean environmentEyeImmuneToFreezing;
    public static float environmentEyeArmorPenetration;
    public static int enhanceEyeBrightnessThreshold;
    public static float enhanceEyeDamageReductionPerLevel;
    public static float enhanceEyeDamageBonusPerLevel;
    public static float enhanceEyeSelfDamageRatio;
    public static float enhanceEyeTargetDamageRatio;
    /**
     * Cleared and refilled in place on each load, like rogueEyeEntityDropMap.
     */
    public static Map<EntityType<?>, ItemStack> enhanceEyeEntityDropMap = new HashMap<>();
    public static float enhanceEyeDropChance;
    public static float enhanceEyeWardenDropChance;
    /**
     * Reused and cleared on each load; its size after loading is the sum of the positive weights
     * in warden_drops.
     */
    public static List<ItemStack> enhanceEyeWardenDrops = new ArrayList<>();
    public static float enhanceEyeMaxHealthBonus;
    public static boolean ironSpellsManaBonusEnabled;
    public static int ironSpellsManaBonusAmount;

    /**
     * Null until onLoad runs, then a list of parsed effect entries from weird_eye's
     * cursed_effects.
     */
    public static List<CursedEffectData> weirdEyeCursedEffects;
    /**
     * Several ints are declared on one line here. Each is assigned separately in onLoad.
     */
    public static int weirdEyeEffectRadius, weirdEyeDamageInterval, weirdEyeDigSlowdownAmplifier, weirdEyeMovementSlowdownAmplifier;
    public static float weirdEyeDamagePercent;
    public static boolean weirdEyeWaterBreathingEnabled, weirdEyeRemoveDigSlowdownEnabled;
    public static int weirdEyeCooldownSeconds, weirdEyeInvulnerableTicks;
    public static float weirdEyeDamageCapPercent, weirdEyeDamageCapFlat;
    public static boolean weirdEyeDamageCapEnabled;

    /**
     * The arcane lists below are null before the first load and are replaced on every load.
     */
    public static float arcaneEyeDamagePerLevel, arcaneEyeDamageReduction;
    public static List<MobEffect> arcaneEyeBeneficialEffects;
    public static int arcaneEyeEffectDuration;
    public static float arcaneEyeTriggerChance;
    public static List<MobEffect> arcaneEyeImmunityEffects;

    /**
     * The ancient attack bonus is a double, like lostEyeAttackDamageBonus. The other ancient
     * numbers are floats.
     */
    public static double ancientEyeAttackDamageBonus;
    public static int ancientEyeRepairInterval;
    public static float ancientEyeRepairPercent;
    public static int ancientEyeMaxRepairItems;
    public static float ancientEyeMagicalDamageMultiplier;
    public static float ancientEyeMagicalDamageReduction;
    public static float ancientEyeMagicalTotemDropChance;
    /**
     * Null before the first load, then entity types resolved from magical_extra_entities.
     */
    public static List<EntityType<?>> ancientEyeMagicalExtraEntities;
    public static int ancientEyeHealInterval;
    public static float ancientEyeHealPercent;
    public static float ancientEyeHealFlat;
    public static float ancientEyeDamageThreshold;
    public static float ancientEyeDamageAboveBonus;
    public static boolean ancientEyeDamageAboveIsPercent;
    public static float ancientEyeDamageBelowFixed;
    public static boolean ancientEyeDamageBelowIsPercent;

    // 辅助类
    public record CursedEffectData(String effectId, int duration, int amplifier) {}

    /**
     * Runs for each ModConfigEvent posted on the mod bus for this mod, such as an initial load or
     * a reload. It copies every config value into its cache field, so a value reads as its Java
     * default until the first event arrives. Groups are independent of one another; the only
     * required order is clearing a reused collection before refilling it.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Int values need no conversion and are copied as they are.
        blackEyeBrightnessThreshold = BLACK_EYE_BRIGHTNESS_THRESHOLD.get();
        // Double values are narrowed with floatValue. Any value above Float.MAX_VALUE becomes
        // infinity.
        blackEyeDamageReductionPerLevel = BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL.get().floatValue();
        blackEyeDamageBonusPerLevel = BLACK_EYE_DAMAGE_BONUS_PER_LEVEL.get().floatValue();

        coldEyeSlownessDuration = COLD_EYE_SLOWNESS_DURATION.get();
        coldEyeSlownessAmplifier = COLD_EYE_SLOWNESS_AMPLIFIER.get();
        coldEyeWeaknessDuration = COLD_EYE_WEAKNESS_DURATION.get();
        coldEyeWeaknessAmplifier = COLD_EYE_WEAKNESS_AMPLIFIER.get();
        coldEyeImmuneToFreezing = COLD_EYE_IMMUNE_TO_FREEZING.get();

        corruptedEyeSelfDamageRatio = CORRUPTED_EYE_SELF_DAMAGE_RATIO.get().floatValue();
        corruptedEyeTargetDamageRatio = CORRUPTED_EYE_TARGET_DAMAGE_RATIO.get().floatValue();

        crypticEyeDamagePerLevel = CRYPTIC_EYE_DAMAGE_PER_LEVEL.get().floatValue();

        // Each string goes through parseCursedEffect, and null results are filtered out, so
        // entries with bad numbers disappear without an error. Effect ids stay strings and are not
        // looked up here.
        cursedEyeEffects = CURSED_EYE_EFFECTS.get().stream()
                .map(Config::parseCursedEffect)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        evilEyeDamageReduction = EVIL_EYE_DAMAGE_REDUCTION.get().floatValue();

        // Each id is turned into a ResourceLocation by m_135820_ and looked up with
        // BuiltInRegistries.f_256951_.m_7745_. Null results are filtered out, and the surviving
        // attributes keep their config order.
        exoticEyeAffectedAttributes = EXOTIC_EYE_AFFECTED_ATTRIBUTES.get().stream()
                .map(id -> BuiltInRegistries.f_256951_.m_7745_(ResourceLocation.m_135820_(id)))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        exoticEyeBonusPercent = EXOTIC_EYE_BONUS_PERCENT.get().floatValue();

        guardianEyeEffectRadius = GUARDIAN_EYE_EFFECT_RADIUS.get();
        guardianEyeDamageInterval = GUARDIAN_EYE_DAMAGE_INTERVAL.get();
        guardianEyeDigSlowdownAmplifier = GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER.get();
        guardianEyeMovementSlowdownAmplifier = GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER.get();
        guardianEyeDamagePercent = GUARDIAN_EYE_DAMAGE_PERCENT.get().floatValue();
        guardianEyeWaterBreathingEnabled = GUARDIAN_EYE_WATER_BREATHING_ENABLED.get();
        guardianEyeRemoveDigSlowdownEnabled = GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED.get();

        // No floatValue here, so the double is stored unchanged.
        lostEyeAttackDamageBonus = LOST_EYE_ATTACK_DAMAGE_BONUS.get();
        lostEyeRepairInterval = LOST_EYE_REPAIR_INTERVAL.get();
        lostEyeRepairPercent = LOST_EYE_REPAIR_PERCENT.get().floatValue();
        lostEyeMaxRepairItems = LOST_EYE_MAX_REPAIR_ITEMS.get();

        magicalEyeDamageMultiplier = MAGICAL_EYE_DAMAGE_MULTIPLIER.get().floatValue();
        magicalEyeDamageReduction = MAGICAL_EYE_DAMAGE_REDUCTION.get().floatValue();
        magicalEyeTotemDropChance = MAGICAL_EYE_TOTEM_DROP_CHANCE.get().floatValue();
        // m_6612_ returns an Optional. orElse(null) followed by the nonNull filter drops ids with
        // no match, and an empty config list yields an empty list.
        magicalEyeExtraEntities = MAGICAL_EYE_EXTRA_ENTITIES.get().stream()
                .map(id -> BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(id)).orElse(null))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        netherEyeImmuneToFire = NETHER_EYE_IMMUNE_TO_FIRE.get();
        netherEyeDamageMultiplierOverworld = NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD.get().floatValue();
        netherEyeDamageMultiplierNether = NETHER_EYE_DAMAGE_MULTIPLIER_NETHER.get().floatValue();

        oldEyeHealInterval = OLD_EYE_HEAL_INTERVAL.get();
        oldEyeHealPercent = OLD_EYE_HEAL_PERCENT.get().floatValue();
        oldEyeHealFlat = OLD_EYE_HEAL_FLAT.get().floatValue();

        // The map is the same instance on every load. Without this clear, entities removed from
        // the config would keep their old drops after a reload.
        rogueEyeEntityDropMap.clear();
        for (String entry : ROGUE_EYE_ENTITY_DROPS.get()) {
            // Repeats the validator's three-part check so that a malformed entry is skipped here
            // instead of failing the index reads below.
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            // Each part is trimmed first, so "minecraft:pig, minecraft:golden_carrot, 1" resolves
            // the same as the version without spaces.
            EntityType<?> entityType = BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(parts[0].trim())).orElse(null);
            Item item = BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(parts[1].trim())).orElse(null);
            // An entry is stored only when both the entity and the item resolve. Otherwise it is
            // skipped without any message.
            if (entityType != null && item != null) {
                try {
                    // A non-integer count throws NumberFormatException, and the entry is skipped.
                    // The count is not range-checked here, so zero or negative values pass through
                    // to the ItemStack.
                    int count = Integer.parseInt(parts[2].trim());
                    // If the same entity is listed twice, the later entry replaces the earlier
                    // one.
                    rogueEyeEntityDropMap.put(entityType, new ItemStack(item, count));
                } catch (NumberFormatException ignored) {}
            }
        }
        rogueEyeDropChance = ROGUE_EYE_DROP_CHANCE.get().floatValue();
        rogueEyeWardenDropChance = ROGUE_EYE_WARDEN_DROP_CHANCE.get().floatValue();

        // 按权重重复放入列表，随机抽取时即为加权
        rogueEyeWardenDrops.clear();
        // A temporary map from each new stack to its weight, used before expanding the weights
        // into rogueEyeWardenDrops.
        Map<ItemStack, Integer> weightedDrops = new HashMap<>();
        for (String entry : ROGUE_EYE_WARDEN_DROPS.get()) {
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            // In warden entries the item id comes first, so parts[0] is looked up as an item here.
            Item item = BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(parts[0].trim())).orElse(null);
            if (item == null) continue;
            try {
                // Both numbers have to parse; if either one fails, the whole entry is skipped.
                int count = Integer.parseInt(parts[1].trim());
                int weight = Integer.parseInt(parts[2].trim());
                weightedDrops.put(new ItemStack(item, count), weight);
            } catch (NumberFormatException ignored) {}
        }
        // Each stack is added as many times as its weight. With the defaults, 10 plus 90 gives 100
        // entries, 10 of them enchanted golden apples, so a uniform pick from the list lands on
        // that item 10 percent of the time. A weight of zero or below adds nothing.
        for (Map.Entry<ItemStack, Integer> entry : weightedDrops.entrySet()) {
            for (int i = 0; i < entry.getValue(); i++) {
                // Adds the result of m_41777_ on the stored stack once per weight unit, instead of
                // adding the map key itself.
                rogueEyeWardenDrops.add(entry.getKey().m_41777_());
            }
        }

        undeadEyeCooldownSeconds = UNDEAD_EYE_COOLDOWN_SECONDS.get();
        undeadEyeInvulnerableTicks = UNDEAD_EYE_INVULNERABLE_TICKS.get();

        // Looks up effect ids with BuiltInRegistries.f_256974_.m_7745_ and drops null results. The
        // result replaces the list instance that was there before.
        witchEyeBeneficialEffects = WITCH_EYE_BENEFICIAL_EFFECTS.get().stream()
                .map(id -> BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(id)))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        witchEyeEffectDuration = WITCH_EYE_EFFECT_DURATION.get();
        witchEyeTriggerChance = WITCH_EYE_TRIGGER_CHANCE.get().floatValue();

        // Entity lookups use the Optional form again, so ids with no match are removed from the
        // undead list.
        witherEyeUndeadEntities = WITHER_EYE_UNDEAD_ENTITIES.get().stream()
                .map(id -> BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(id)).orElse(null))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        witherEyeRetaliationRadius = WITHER_EYE_RETALIATION_RADIUS.get();

        // Resolved exactly like exoticEyeAffectedAttributes, but from the environment_eye key.
        environmentEyeAffectedAttributes = ENVIRONMENT_EYE_AFFECTED_ATTRIBUTES.get().stream()
                .map(id -> BuiltInRegistries.f_256951_.m_7745_(ResourceLocation.m_135820_(id)))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        environmentEyeBonusPercent = ENVIRONMENT_EYE_BONUS_PERCENT.get().floatValue();
        // The environment_eye values below are copied one-to-one, with float narrowing for the
        // doubles.
        environmentEyeImmuneToFire = ENVIRONMENT_EYE_IMMUNE_TO_FIRE.get();
        environmentEyeDamageMultiplierOverworld = ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_OVERWORLD.get().floatValue();
        environmentEyeDamageMultiplierNether = ENVIRONMENT_EYE_DAMAGE_MULTIPLIER_NETHER.get().floatValue();
        environmentEyeSlownessDuration = ENVIRONMENT_EYE_SLOWNESS_DURATION.get();
        environmentEyeSlownessAmplifier = ENVIRONMENT_EYE_SLOWNESS_AMPLIFIER.get();
        environmentEyeWeaknessDuration = ENVIRONMENT_EYE_WEAKNESS_DURATION.get();
        environmentEyeWeaknessAmplifier = ENVIRONMENT_EYE_WEAKNESS_AMPLIFIER.get();
        environmentEyeImmuneToFreezing = ENVIRONMENT_EYE_IMMUNE_TO_FREEZING.get();
        environmentEyeArmorPenetration = ENVIRONMENT_EYE_ARMOR_PENETRATION.get().floatValue();

        // The enhance_eye brightness threshold is an int, copied without conversion.
        enhanceEyeBrightnessThreshold = ENHANCE_EYE_BRIGHTNESS_THRESHOLD.get();
        enhanceEyeDamageReductionPerLevel = ENHANCE_EYE_DAMAGE_REDUCTION_PER_LEVEL.get().floatValue();
        enhanceEyeDamageBonusPerLevel = ENHANCE_EYE_DAMAGE_BONUS_PER_LEVEL.get().floatValue();
        enhanceEyeSelfDamageRatio = ENHANCE_EYE_SELF_DAMAGE_RATIO.get().floatValue();
        enhanceEyeTargetDamageRatio = ENHANCE_EYE_TARGET_DAMAGE_RATIO.get().floatValue();

        // Cleared for the same reason as rogueEyeEntityDropMap, because this map is also reused
        // across loads.
        enhanceEyeEntityDropMap.clear();
        for (String entry : ENHANCE_EYE_ENTITY_DROPS.get()) {
            String[] parts = entry.split(",");
            // The parsing below repeats the rogue_eye steps, reading from the enhance_eye key.
            if (parts.length != 3) continue;
            EntityType<?> entityType = BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(parts[0].trim())).orElse(null);
            Item item = BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(parts[1].trim())).orElse(null);
            if (entityType != null && item != null) {
                try {
                    int count = Integer.parseInt(parts[2].trim());
                    enhanceEyeEntityDropMap.put(entityType, new ItemStack(item, count));
                } catch (NumberFormatException ignored) {}
            }
        }
        enhanceEyeDropChance = ENHANCE_EYE_DROP_CHANCE.get().floatValue();
        enhanceEyeWardenDropChance = ENHANCE_EYE_WARDEN_DROP_CHANCE.get().floatValue();

        // Cleared before refilling, because this list is also a single reused instance.
        enhanceEyeWardenDrops.clear();
        // Collects each parsed stack with its weight before the expansion step.
        Map<ItemStack, Integer> enhanceWeightedDrops = new HashMap<>();
        for (String entry : ENHANCE_EYE_WARDEN_DROPS.get()) {
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            Item item = BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(parts[0].trim())).orElse(null);
            if (item == null) continue;
            try {
                int count = Integer.parseInt(parts[1].trim());
                int weight = Integer.parseInt(parts[2].trim());
                enhanceWeightedDrops.put(new ItemStack(item, count), weight);
            } catch (NumberFormatException ignored) {}
        }
        // The same expansion as for rogue_eye: each stack is repeated once per weight unit, and
        // non-positive weights add nothing.
        for (Map.Entry<ItemStack, Integer> entry : enhanceWeightedDrops.entrySet()) {
            for (int i = 0; i < entry.getValue(); i++) {
                enhanceEyeWardenDrops.add(entry.getKey().m_41777_());
            }
        }

        // The max-health bonus is narrowed from double to float.
        enhanceEyeMaxHealthBonus = ENHANCE_EYE_MAX_HEALTH_BONUS.get().floatValue();

        // Uses the same parseCursedEffect path as cursedEyeEffects, so malformed weird_eye entries
        // are dropped the same way.
        weirdEyeCursedEffects = WEIRD_EYE_CURSED_EFFECTS.get().stream().map(Config::parseCursedEffect).filter(Objects::nonNull).collect(Collectors.toList());
        weirdEyeEffectRadius = WEIRD_EYE_EFFECT_RADIUS.get();
        weirdEyeDamageInterval = WEIRD_EYE_DAMAGE_INTERVAL.get();
        weirdEyeDigSlowdownAmplifier = WEIRD_EYE_DIG_SLOWDOWN_AMPLIFIER.get();
        weirdEyeMovementSlowdownAmplifier = WEIRD_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER.get();
        weirdEyeDamagePercent = WEIRD_EYE_DAMAGE_PERCENT.get().floatValue();
        weirdEyeWaterBreathingEnabled = WEIRD_EYE_WATER_BREATHING_ENABLED.get();
        weirdEyeRemoveDigSlowdownEnabled = WEIRD_EYE_REMOVE_DIG_SLOWDOWN_ENABLED.get();
        weirdEyeCooldownSeconds = WEIRD_EYE_COOLDOWN_SECONDS.get();
        weirdEyeInvulnerableTicks = WEIRD_EYE_INVULNERABLE_TICKS.get();
        // Both caps are cached even when damage_cap_enabled is false; the flag is stored
        // separately on the line after next.
        weirdEyeDamageCapPercent = WEIRD_EYE_DAMAGE_CAP_PERCENT.get().floatValue();
        weirdEyeDamageCapFlat = WEIRD_EYE_DAMAGE_CAP_FLAT.get().floatValue();
        weirdEyeDamageCapEnabled = WEIRD_EYE_DAMAGE_CAP_ENABLED.get();

        arcaneEyeDamagePerLevel = ARCANE_EYE_DAMAGE_PER_LEVEL.get().floatValue();
        arcaneEyeDamageReduction = ARCANE_EYE_DAMAGE_REDUCTION.get().floatValue();
        // Effect ids are resolved through f_256974_.m_7745_, with null results filtered out, in
        // config order.
        arcaneEyeBeneficialEffects = ARCANE_EYE_BENEFICIAL_EFFECTS.get().stream().map(id -> BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(id))).filter(Objects::nonNull).collect(Collectors.toList());
        arcaneEyeEffectDuration = ARCANE_EYE_EFFECT_DURATION.get();
        arcaneEyeTriggerChance = ARCANE_EYE_TRIGGER_CHANCE.get().floatValue();
        // Builds the immunity list the same way as the beneficial list above, from its own key.
        arcaneEyeImmunityEffects = ARCANE_EYE_IMMUNITY_EFFECTS.get().stream().map(id -> BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(id))).filter(Objects::nonNull).collect(Collectors.toList());

        // Stays a double, like lostEyeAttackDamageBonus.
        ancientEyeAttackDamageBonus = ANCIENT_EYE_ATTACK_DAMAGE_BONUS.get();
        ancientEyeRepairInterval = ANCIENT_EYE_REPAIR_INTERVAL.get();
        ancientEyeRepairPercent = ANCIENT_EYE_REPAIR_PERCENT.get().floatValue();
        ancientEyeMaxRepairItems = ANCIENT_EYE_MAX_REPAIR_ITEMS.get();
        ancientEyeMagicalDamageMultiplier = ANCIENT_EYE_MAGICAL_DAMAGE_MULTIPLIER.get().floatValue();
        ancientEyeMagicalDamageReduction = ANCIENT_EYE_MAGICAL_DAMAGE_REDUCTION.get().floatValue();
        ancientEyeMagicalTotemDropChance = ANCIENT_EYE_MAGICAL_TOTEM_DROP_CHANCE.get().floatValue();
        // Extra entities are resolved through the Optional lookup, so ids with no match are
        // dropped and an empty config gives an empty list.
        ancientEyeMagicalExtraEntities = ANCIENT_EYE_MAGICAL_EXTRA_ENTITIES.get().stream().map(id -> BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(id)).orElse(null)).filter(Objects::nonNull).collect(Collectors.toList());
        ancientEyeHealInterval = ANCIENT_EYE_HEAL_INTERVAL.get();
        ancientEyeHealPercent = ANCIENT_EYE_HEAL_PERCENT.get().floatValue();
        ancientEyeHealFlat = ANCIENT_EYE_HEAL_FLAT.get().floatValue();
        // The five threshold values are cached as they are; the float fields hold narrowed
        // doubles.
        ancientEyeDamageThreshold = ANCIENT_EYE_DAMAGE_THRESHOLD.get().floatValue();
        ancientEyeDamageAboveBonus = ANCIENT_EYE_DAMAGE_ABOVE_BONUS.get().floatValue();
        ancientEyeDamageAboveIsPercent = ANCIENT_EYE_DAMAGE_ABOVE_IS_PERCENT.get();
        ancientEyeDamageBelowFixed = ANCIENT_EYE_DAMAGE_BELOW_FIXED.get().floatValue();
        ancientEyeDamageBelowIsPercent = ANCIENT_EYE_DAMAGE_BELOW_IS_PERCENT.get();
    }

    /**
     * Turns "id,duration,amplifier" into a CursedEffectData, or returns null when the entry cannot
     * be used. For example, " minecraft:poison , 1200 , 1 " trims to id minecraft:poison, duration
     * 1200 and amplifier 1. The id is kept as a string and is not checked against any registry.
     */
    private static Config.CursedEffectData parseCursedEffect(String entry) {
        String[] parts = entry.split(",");
        // Checks the part count again here, since this method can be reached from both
        // cursed-effect lists.
        if (parts.length != 3) return null;
        try {
            String id = parts[0].trim();
            // Any non-integer duration or amplifier throws NumberFormatException, which is caught
            // below. Negative numbers parse and are kept.
            int duration = Integer.parseInt(parts[1].trim());
            int amplifier = Integer.parseInt(parts[2].trim());
            return new Config.CursedEffectData(id, duration, amplifier);
        } catch (NumberFormatException e) {
            // Returning null instead of throwing lets the callers' nonNull filter drop the entry
            // and keep loading the rest.
            return null;
        }
    }
}
