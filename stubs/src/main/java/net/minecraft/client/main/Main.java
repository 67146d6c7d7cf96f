// Stand-in for the Minecraft client launcher: loads the mod as FML does, starts the integrated server, plays typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import com.teamremastered.endrem.blocks.AncientPortalFrame;
import com.teamremastered.endrem.blocks.ERFrameProperties;
import com.teamremastered.endrem.registry.ERContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.CuriosInventory;

/**
 * Unlike Minecraft's client Main, which is a static launcher, instances here hold the server, the
 * one player, the spawned mobs by number and the last frame position, and they play text commands
 * against these.
 */
public class Main {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final List<Mob> mobs = new ArrayList<>();
    private BlockPos framePos;

    /**
     * Reads only --username and --gameDir, taken as pairs with other flags skipped, then plays
     * standard-input lines until end of input or quit. Minecraft's Main parses many more options
     * and starts the game window and loop instead.
     */
    public static void main(String[] args) throws IOException {
        String username = "Player";
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--username")) {
                username = args[i + 1];
            } else if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        Main game = start(username, gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.print(game.run(line));
                System.out.flush();
            }
        }
    }

    /** Registers the game's content, loads the mod as FML does and starts the integrated server with the player. */
    public static Main start(String username, Path gameDir) {
        Bootstrap.bootStrap();
        Minecraft.start(new User(username));
        Screen.setShiftDown(false);
        ModLoader.load(gameDir);
        return new Main(username);
    }

    private Main(String username) {
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        ServerLevel overworld = server.getLevel("overworld");
        player = new ServerPlayer(server, overworld, username);
        BlockPos spawn = overworld.m_220360_();
        player.setPos(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        overworld.m_7967_(player);
        Minecraft.m_91087_().join(player);
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerPlayer player() {
        return player;
    }

    /** Mob n, numbered from 1 as `spawn` prints it. */
    public Mob mob(int n) {
        return mobs.get(n - 1);
    }

    public CuriosInventory curios() {
        return (CuriosInventory) CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
    }

    /** Runs one command line and returns what it printed, sounds played included. */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        // Missing arguments, bad numbers and unknown names come back as an "error:" line in the
        // returned text rather than a thrown exception, so a test sees a failed command only in
        // the output. Sounds are gathered from every level afterwards, even when the command
        // printed an error.
        try {
            execute(line.trim().split("\\s+"), out);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) { // NumberFormatException included
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        for (ServerLevel level : server.m_129785_()) {
            level.takeSounds().forEach(sound -> out.append("sound ").append(sound).append('\n'));
        }
        return out.toString();
    }

    private void execute(String[] args, StringBuilder out) {
        switch (args[0]) {
            case "equip" -> {
                Item item = lookup(BuiltInRegistries.f_257033_, args[1], "item");
                ItemStack stack = new ItemStack(item);
                if (!curios().fits(stack)) {
                    throw new IllegalArgumentException(args[1] + " cannot go in a curio slot");
                }
                int slot = curios().equip(stack);
                if (slot < 0) {
                    throw new IllegalArgumentException("every curio slot is taken");
                }
                out.append("equipped ").append(args[1]).append(" in curio slot ").append(slot).append('\n');
            }
            case "unequip" -> {
                int slot = curios().unequip(lookup(BuiltInRegistries.f_257033_, args[1], "item"));
                if (slot < 0) {
                    throw new IllegalArgumentException(args[1] + " is not in a curio slot");
                }
                out.append("unequipped ").append(args[1]).append(" from curio slot ").append(slot).append('\n');
            }
            case "tooltip" -> {
                ItemStack stack = new ItemStack(lookup(BuiltInRegistries.f_257033_, args[1], "item"));
                List<Component> lines = new ArrayList<>(List.of(stack.m_41611_()));
                // The list starts with the hover name alone, whereas Minecraft's getTooltipLines
                // would add further lines, such as enchantments, before ItemTooltipEvent.
                MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
                lines.forEach(line -> out.append(line.getString()).append('\n'));
            }
            case "frame" -> {
                ERFrameProperties eye = ERFrameProperties.valueOf(args[1].replace("endrem:", "").toUpperCase(Locale.ROOT));
                BlockPos pos = player.m_20183_();
                framePos = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + 1);
                player.m_9236_().m_7731_(framePos, ERContent.ANCIENT_PORTAL_FRAME.defaultBlockState().m_61124_(AncientPortalFrame.EYE, eye), 3);
                out.append(frame()).append('\n');
            }
            case "use" -> {
                if (framePos == null) {
                    throw new IllegalArgumentException("no frame placed: use frame <eye|empty> first");
                }
                // Only the Forge event runs here. The block's and held item's own use, which
                // Minecraft runs when the event is not cancelled, never happen, so "went on"
                // changes nothing in the world.
                boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, framePos));
                out.append(cancelled ? "the click was cancelled" : "the click went on").append("; ").append(frame()).append('\n');
            }
            case "key" -> {
                Minecraft.m_91087_().pressKey(86);
                out.append("pressed V\n");
            }
            case "tab" -> {
                for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                    CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(id);
                    out.append("tab ").append(id).append(" \"").append(tab.getDisplayName().getString()).append("\" icon ")
                            .append(itemId(tab.getIconItem())).append('\n');
                    tab.getDisplayItems().forEach(stack -> out.append("  ").append(itemId(stack)).append('\n'));
                }
            }
            case "hold" -> {
                player.setItemInHand(InteractionHand.MAIN_HAND, stack(args));
                out.append("holding ").append(describe(player.m_21205_())).append('\n');
            }
            case "wear" -> {
                ItemStack stack = stack(args);
                int slot = List.of("boots", "leggings", "chestplate", "helmet").indexOf(args[1].substring(args[1].lastIndexOf('_') + 1));
                if (slot < 0) {
                    throw new IllegalArgumentException(args[1] + " is no armour piece");
                }
                player.m_150109_().f_35975_.set(slot, stack);
                out.append("wearing ").append(describe(stack)).append('\n');
            }
            case "spawn" -> {
                EntityType<?> type = lookup(BuiltInRegistries.f_256780_, args[1], "entity");
                if (!type.canCreate()) {
                    throw new IllegalArgumentException(args[1] + " cannot be spawned");
                }
                Mob mob = (Mob) type.create(player.m_9236_());
                mob.setPos(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
                for (int i = 2; i < args.length; i++) {
                    double value = Double.parseDouble(option(args[i], "hp", "armor"));
                    if (args[i].startsWith("hp=")) {
                        mob.m_21153_((float) value);
                    } else {
                        mob.m_21051_(Attributes.f_22284_).setBaseValue(value);
                    }
                }
                player.m_9236_().m_7967_(mob);
                mobs.add(mob);
                out.append("spawned mob ").append(mobs.size()).append(' ').append(args[1]).append('\n');
            }
            case "attack" -> {
                Mob mob = mob(args[1]);
                // The hit is the attack attribute alone, without the enchantment bonus,
                // attack-strength scaling or critical hit of Minecraft's Player.attack.
                float damage = (float) player.m_21133_(Attributes.f_22281_);
                boolean hurt = mob.m_6469_(player.m_269291_().playerAttack(player), damage);
                out.append("mob ").append(args[1]).append(hurt ? "" : " not hurt,").append(mob.m_6084_() ? " " + health(mob) : " died").append('\n');
            }
            case "hurt" -> {
                DamageSources sources = player.m_269291_();
                DamageSource source = switch (args[1]) {
                    case "fire" -> sources.onFire();
                    case "magic" -> sources.m_269425_();
                    case "void" -> sources.fellOutOfWorld();
                    default -> sources.mobAttack(mob(args[1]));
                };
                boolean hurt = player.m_6469_(source, Float.parseFloat(args[2]));
                out.append(player.getName()).append(hurt ? "" : " not hurt,").append(player.isDeadOrDying() ? " died" : " " + health(player)).append('\n');
            }
            case "effect" -> {
                LivingEntity target = args[1].equals("me") ? player : mob(args[1]);
                MobEffect effect = lookup(BuiltInRegistries.f_256974_, args[2], "effect");
                int amplifier = args.length > 4 ? Integer.parseInt(args[4]) : 0;
                boolean applied = target.m_7292_(new MobEffectInstance(effect, Integer.parseInt(args[3]), amplifier));
                out.append(applied ? "applied " : "refused ").append(args[2]).append('\n');
            }
            case "set" -> set(args, out);
            case "tick" -> {
                int count = args.length > 1 ? Integer.parseInt(args[1]) : 1;
                for (int i = 0; i < count; i++) {
                    server.tick();
                }
                out.append("ticked ").append(count).append('\n');
            }
            case "status" -> status(out);
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    private void set(String[] args, StringBuilder out) {
        switch (args[1]) {
            case "light" -> player.m_9236_().setBrightness(Integer.parseInt(args[2]));
            case "fire" -> (args[2].equals("me") ? player : mob(args[2])).setRemainingFireTicks(Integer.parseInt(args[3]));
            case "water" -> player.setInWater(args[2].equals("on"));
            case "frozen" -> player.m_146917_(Integer.parseInt(args[2]));
            case "shift" -> {
                Screen.setShiftDown(args[2].equals("on"));
                player.setShiftKeyDown(args[2].equals("on"));
            }
            case "dimension" -> {
                ServerLevel level = server.getLevel(args[2]);
                if (level == null) {
                    throw new IllegalArgumentException("unknown dimension " + args[2]);
                }
                player.m_8999_(level, player.m_20185_(), level.getFloorY() + 1, player.m_20189_(), 0.0F, 0.0F);
            }
            default -> throw new IllegalArgumentException("unknown setting " + args[1]);
        }
        out.append("set ").append(String.join(" ", List.of(args).subList(1, args.length))).append('\n');
    }

    private Mob mob(String number) {
        int n = Integer.parseInt(number);
        // A dead or out-of-range number is an error, though the list keeps dead mobs so later
        // numbers never shift.
        if (n < 1 || n > mobs.size() || !mobs.get(n - 1).m_6084_()) {
            throw new IllegalArgumentException("no living mob " + number);
        }
        return mobs.get(n - 1);
    }

    private static String option(String arg, String... names) {
        for (String name : names) {
            if (arg.startsWith(name + "=")) {
                return arg.substring(name.length() + 1);
            }
        }
        throw new IllegalArgumentException("unknown option " + arg);
    }

    /** A stack of args[1] with the options ench=id=level,... and damage=N. */
    private static ItemStack stack(String[] args) {
        ItemStack stack = new ItemStack(lookup(BuiltInRegistries.f_257033_, args[1], "item"));
        for (int i = 2; i < args.length; i++) {
            String value = option(args[i], "ench", "damage");
            if (args[i].startsWith("damage=")) {
                stack.m_41721_(Integer.parseInt(value));
                continue;
            }
            for (String enchantment : value.split(",")) {
                // Both sharpness=5 and minecraft:sharpness:5 work, because the cut falls at the
                // later of the last '=' and the last ':'.
                int cut = Math.max(enchantment.lastIndexOf('='), enchantment.lastIndexOf(':'));
                stack.getEnchantments().put(lookup(BuiltInRegistries.ENCHANTMENT, enchantment.substring(0, cut), "enchantment"),
                        Integer.parseInt(enchantment.substring(cut + 1)));
            }
        }
        return stack;
    }

    private String frame() {
        BlockState state = player.m_9236_().m_8055_(framePos);
        return "frame at " + framePos + (state.m_60713_(ERContent.ANCIENT_PORTAL_FRAME)
                ? " holds " + state.m_61143_(AncientPortalFrame.EYE).m_7912_() : " is gone");
    }

    private static <T> T lookup(Registry<T> registry, String id, String what) {
        T value = registry.m_7745_(ResourceLocation.m_135820_(id));
        if (value == null) {
            throw new IllegalArgumentException("unknown " + what + " " + id);
        }
        return value;
    }

    private static String itemId(ItemStack stack) {
        return stack.m_41619_() ? "empty" : String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    private static String describe(ItemStack stack) {
        if (stack.m_41619_()) {
            return "empty";
        }
        StringJoiner details = new StringJoiner(", ", " (", ")").setEmptyValue("");
        if (stack.m_41776_() > 0) {
            details.add("damage " + stack.m_41773_() + "/" + stack.m_41776_());
        }
        stack.getEnchantments().forEach((enchantment, level) ->
                details.add(BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment).m_135815_() + " " + level));
        return itemId(stack) + (stack.getCount() > 1 ? " x" + stack.getCount() : "") + details;
    }

    static String number(double value) {
        // Rounds to three places half up and drops trailing zeros: 18.7112 gives 18.711 and 20.0
        // gives 20.
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String position(Entity entity) {
        return "(" + number(entity.m_20185_()) + ", " + number(entity.m_20186_()) + ", " + number(entity.m_20189_()) + ")";
    }

    private static String effects(LivingEntity entity) {
        if (entity.getActiveEffects().isEmpty()) {
            return "none";
        }
        return entity.getActiveEffects().stream().map(Main::effect).collect(Collectors.joining(", "));
    }

    private static String effect(MobEffectInstance instance) {
        String[] roman = {"I", "II", "III", "IV", "V"};
        int level = instance.getAmplifier();
        return instance.m_19544_().m_19482_().getString() + " " + (level < roman.length ? roman[level] : String.valueOf(level + 1))
                + " (" + instance.getDuration() + " ticks)";
    }

    private static String health(LivingEntity entity) {
        return "health " + number(entity.m_21223_()) + "/" + number(entity.m_21233_());
    }

    private void status(StringBuilder out) {
        out.append("player ").append(player.getName()).append(player.isDeadOrDying() ? " (dead)" : "")
                .append(" in ").append(player.m_9236_().m_46472_().m_135782_()).append(" at ").append(position(player))
                .append(' ').append(health(player)).append('\n');
        StringJoiner attributes = new StringJoiner(", ");
        for (ResourceLocation id : BuiltInRegistries.f_256951_.keySet()) {
            Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(id);
            attributes.add(id.m_135815_() + " " + number(player.m_21133_(attribute))
                    + " (base " + number(player.m_21051_(attribute).getBaseValue()) + ")");
        }
        out.append("  attributes: ").append(attributes).append('\n');
        out.append("  effects: ").append(effects(player)).append('\n');
        out.append("  main hand: ").append(describe(player.m_21205_())).append(", off hand: ").append(describe(player.m_21206_())).append('\n');
        List<ItemStack> armor = player.m_150109_().f_35975_;
        out.append("  armour: feet ").append(describe(armor.get(0))).append(", legs ").append(describe(armor.get(1)))
                .append(", chest ").append(describe(armor.get(2))).append(", head ").append(describe(armor.get(3))).append('\n');
        StringJoiner curios = new StringJoiner(", ").setEmptyValue("no slots");
        CuriosInventory inventory = curios();
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            curios.add(slot + " " + inventory.slotId(slot) + ": " + describe(inventory.getStackInSlot(slot)));
        }
        out.append("  curios: ").append(curios).append('\n');
        StringJoiner items = new StringJoiner(", ").setEmptyValue("empty");
        player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).forEach(stack -> items.add(describe(stack)));
        out.append("  inventory: ").append(items).append('\n');
        out.append("  frozen ticks ").append(player.getTicksFrozen()).append(", fire ticks ").append(player.getRemainingFireTicks())
                .append(", in water ").append(player.m_20069_()).append(", sneaking ").append(player.m_6144_())
                .append(", invulnerable ticks ").append(player.f_19802_).append(", brightness ")
                .append(player.m_9236_().m_46803_(player.m_20183_())).append('\n');
        if (framePos != null) {
            out.append(frame()).append('\n');
        }
        for (int n = 1; n <= mobs.size(); n++) {
            Mob mob = mobs.get(n - 1);
            out.append("mob ").append(n).append(' ').append(BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_()));
            if (!mob.m_6084_()) {
                out.append(" dead\n");
                continue;
            }
            LivingEntity target = mob.getTarget();
            out.append(' ').append(health(mob)).append(", effects: ").append(effects(mob)).append(", target: ")
                    .append(target == null ? "none" : target == player ? player.getName() : "mob " + (mobs.indexOf(target) + 1))
                    .append('\n');
        }
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.getEntities()) {
                if (entity instanceof ItemEntity item) {
                    out.append("item ").append(describe(item.getItem())).append(" on the ground in ")
                            .append(level.m_46472_().m_135782_()).append(" at ").append(position(item)).append('\n');
                }
            }
        }
    }
}
