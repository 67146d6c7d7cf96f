// Stand-in for Curios's curio inventory of a player: the slots its data gives players, equip, unequip and tick.
package top.theillusivec4.curios.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosInventory implements ICuriosItemHandler, IItemHandlerModifiable {
    private final LivingEntity wearer;
    /** The slot id of each slot, in slot id order. */
    private final List<String> slotIds = playerSlots();
    private final List<ItemStack> stacks = new ArrayList<>(Collections.nCopies(slotIds.size(), ItemStack.EMPTY));

    public CuriosInventory(LivingEntity wearer) {
        this.wearer = wearer;
    }

    /**
     * Like Curios, no slot by default: each slot id that a data/<ns>/curios/entities/*.json gives the player, as many
     * of it as data/<ns>/curios/slots/<id>.json "size" says (1 where no file says).
     */
    private static List<String> playerSlots() {
        // Slot ids come out in alphabetical order from the TreeMap, whereas Curios sorts slots by
        // each slot's order value.
        TreeMap<String, Integer> sizes = new TreeMap<>();
        for (Path file : curiosData("entities")) {
            JsonObject entities = json(file);
            for (JsonElement entity : entities.getAsJsonArray("entities")) {
                if (ResourceLocation.fromNamespaceAndPath("minecraft", "player").equals(ResourceLocation.m_135820_(entity.getAsString()))) {
                    entities.getAsJsonArray("slots").forEach(slot -> sizes.put(slot.getAsString(), 1));
                }
            }
        }
        for (Path file : curiosData("slots")) {
            String id = file.getFileName().toString().replace(".json", "");
            // Only size is read here; other keys of the slot file that Curios reads, such as
            // operation, change nothing.
            JsonElement size = json(file).get("size");
            if (sizes.containsKey(id) && size != null) {
                sizes.put(id, size.getAsInt());
            }
        }
        List<String> slots = new ArrayList<>();
        sizes.forEach((id, size) -> slots.addAll(Collections.nCopies(size, id)));
        return slots;
    }

    /** The files data/<ns>/curios/<folder>/*.json of every classpath folder. */
    private static List<Path> curiosData(String folder) {
        List<Path> files = new ArrayList<>();
        try {
            for (URL data : Collections.list(CuriosInventory.class.getClassLoader().getResources("data"))) {
                // Only folders on disk are read, so data inside jars is skipped, which Curios
                // would load with the rest of the data packs.
                if (!data.getProtocol().equals("file")) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(Path.of(data.toURI()))) {
                    for (Path dir : namespaces.map(ns -> ns.resolve("curios").resolve(folder)).filter(Files::isDirectory).toList()) {
                        try (Stream<Path> jsons = Files.list(dir)) {
                            jsons.filter(file -> file.toString().endsWith(".json")).sorted().forEach(files::add);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static JsonObject json(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether the stack's item is in the item tag curios:<slot id> or curios:curio. */
    private static boolean fits(ItemStack stack, String slotId) {
        ResourceLocation item = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return Stream.of(slotId, "curio").anyMatch(tag -> TagKey.m_203882_(Registries.f_256913_,
                ResourceLocation.fromNamespaceAndPath("curios", tag)).values().contains(item));
    }

    /** Whether the stack fits any of the slots, taken or free. */
    public boolean fits(ItemStack stack) {
        return slotIds.stream().distinct().anyMatch(id -> fits(stack, id));
    }

    private SlotContext context(int slot) {
        String id = slotIds.get(slot);
        return new SlotContext(id, wearer, slot - slotIds.indexOf(id));
    }

    /** The slot id of the slot. */
    public String slotId(int slot) {
        return slotIds.get(slot);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        return this;
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_() && filter.test(stack)) {
                return Optional.of(new SlotResult(context(slot), stack));
            }
        }
        return Optional.empty();
    }

    /** Puts the stack into the first free slot that it fits and calls its curio's onEquip; -1 when there is none. */
    public int equip(ItemStack stack) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (stacks.get(slot).m_41619_() && fits(stack, slotIds.get(slot))) {
                stacks.set(slot, stack);
                int index = slot;
                stack.getCapability(CuriosCapability.ITEM).ifPresent(curio -> curio.onEquip(context(index), ItemStack.EMPTY));
                return slot;
            }
        }
        return -1;
    }

    /** Takes the first stack of the item out and calls its curio's onUnequip; -1 when none is worn. */
    public int unequip(Item item) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_() && stack.m_41720_() == item) {
                stacks.set(slot, ItemStack.EMPTY);
                int index = slot;
                stack.getCapability(CuriosCapability.ITEM).ifPresent(curio -> curio.onUnequip(context(index), ItemStack.EMPTY));
                return slot;
            }
        }
        return -1;
    }

    /**
     * Curios ticks worn curios on its own every entity tick; here nothing ticks them unless this
     * is called.
     */
    public void tick() {
        for (int slot = 0; slot < stacks.size(); slot++) {
            int index = slot;
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_()) {
                stack.getCapability(CuriosCapability.ITEM).ifPresent((ICurio curio) -> curio.curioTick(context(index)));
            }
        }
    }
}
