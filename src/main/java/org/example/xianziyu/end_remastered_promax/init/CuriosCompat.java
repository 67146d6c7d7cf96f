/*
 * Gives Curios behaviour to eye items from endrem and from this mod by attaching a capability to
 * each stack whose registry id is one of the twenty-two listed ids. attachCuriosCapabilities
 * compares the id with each constant in turn. On the first match it builds that eye's curio
 * object, bound to the stack, and passes it to attachCapability. attachCapability wraps the curio
 * in a provider that answers only the Curios item capability. Stacks with any other id get
 * nothing.
 */
package org.example.xianziyu.end_remastered_promax.init;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.curios.AncientEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ArcaneEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.BlackEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ColdEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CorruptedEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CrypticEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CursedEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.EnhanceEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.EnvironmentEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.EvilEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ExoticEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.GuardianEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.LostEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.MagicalEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.NetherEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.OldEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.RogueEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.UndeadEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.VaultEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WeirdEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WitchEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WitherEyeCurios;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICurio;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CuriosCompat {
    /**
     * Sixteen ids are in the endrem namespace and six in this mod's own. Their path parts are all
     * distinct, which matters because attachCapability names the capability after the path alone.
     */
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");
    private static final ResourceLocation LOST_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "lost_eye");
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");
    private static final ResourceLocation ROGUE_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");
    private static final ResourceLocation CURSED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");
    private static final ResourceLocation EVIL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");
    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");
    private static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");
    private static final ResourceLocation EXOTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "exotic_eye");
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cryptic_eye");
    private static final ResourceLocation ENVIRONMENT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "environment_eye");
    private static final ResourceLocation ENHANCE_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "enhance_eye");
    private static final ResourceLocation WEIRD_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "weird_eye");
    private static final ResourceLocation ARCANE_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "arcane_eye");
    private static final ResourceLocation ANCIENT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "ancient_eye");
    private static final ResourceLocation VAULT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "vault_eye");

    @SubscribeEvent
    public static void attachCuriosCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();
        // The lookup goes by the stack's item, so every stack of an eye item gets the same
        // treatment whatever its count or data.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // Items without a registered id cannot match any constant, so they are skipped before the
        // comparisons.
        if (itemId == null) {
            return;
        }

        // The curio object receives the stack it belongs to, so each stack gets its own instance.
        // The id's path, cold_eye here, becomes the capability name
        // end_remastered_promax:cold_eye_curio.
        if (itemId.equals(COLD_EYE_ID)) {
            attachCapability(event, stack, COLD_EYE_ID.m_135815_(), new ColdEyeCurios(stack));
            return;
        }
        if (itemId.equals(NETHER_EYE_ID)) {
            attachCapability(event, stack, NETHER_EYE_ID.m_135815_(), new NetherEyeCurios(stack));
            return;
        }
        if (itemId.equals(LOST_EYE_ID)) {
            attachCapability(event, stack, LOST_EYE_ID.m_135815_(), new LostEyeCurios(stack));
            return;
        }
        if (itemId.equals(BLACK_EYE_ID)) {
            attachCapability(event, stack, BLACK_EYE_ID.m_135815_(), new BlackEyeCurios(stack));
            return;
        }
        if (itemId.equals(CORRUPTED_EYE_ID)) {
            attachCapability(event, stack, CORRUPTED_EYE_ID.m_135815_(), new CorruptedEyeCurios(stack));
            return;
        }
        if (itemId.equals(OLD_EYE_ID)) {
            attachCapability(event, stack, OLD_EYE_ID.m_135815_(), new OldEyeCurios(stack));
            return;
        }
        if (itemId.equals(ROGUE_EYE_ID)) {
            attachCapability(event, stack, ROGUE_EYE_ID.m_135815_(), new RogueEyeCurios(stack));
            return;
        }
        if (itemId.equals(CURSED_EYE_ID)) {
            attachCapability(event, stack, CURSED_EYE_ID.m_135815_(), new CursedEyeCurios(stack));
            return;
        }
        if (itemId.equals(EVIL_EYE_ID)) {
            attachCapability(event, stack, EVIL_EYE_ID.m_135815_(), new EvilEyeCurios(stack));
            return;
        }
        if (itemId.equals(GUARDIAN_EYE_ID)) {
            attachCapability(event, stack, GUARDIAN_EYE_ID.m_135815_(), new GuardianEyeCurios(stack));
            return;
        }
        if (itemId.equals(MAGICAL_EYE_ID)) {
            attachCapability(event, stack, MAGICAL_EYE_ID.m_135815_(), new MagicalEyeCurios(stack));
            return;
        }
        if (itemId.equals(WITHER_EYE_ID)) {
            attachCapability(event, stack, WITHER_EYE_ID.m_135815_(), new WitherEyeCurios(stack));
            return;
        }
        if (itemId.equals(WITCH_EYE_ID)) {
            attachCapability(event, stack, WITCH_EYE_ID.m_135815_(), new WitchEyeCurios(stack));
            return;
        }
        if (itemId.equals(UNDEAD_EYE_ID)) {
            attachCapability(event, stack, UNDEAD_EYE_ID.m_135815_(), new UndeadEyeCurios(stack));
            return;
        }
        if (itemId.equals(EXOTIC_EYE_ID)) {
            attachCapability(event, stack, EXOTIC_EYE_ID.m_135815_(), new ExoticEyeCurios(stack));
            return;
        }
        if (itemId.equals(CRYPTIC_EYE_ID)) {
            attachCapability(event, stack, CRYPTIC_EYE_ID.m_135815_(), new CrypticEyeCurios(stack));
            return;
        }
        if (itemId.equals(ENVIRONMENT_EYE_ID)) {
            attachCapability(event, stack, ENVIRONMENT_EYE_ID.m_135815_(), new EnvironmentEyeCurios(stack));
            return;
        }
        if (itemId.equals(ENHANCE_EYE_ID)) {
            attachCapability(event, stack, ENHANCE_EYE_ID.m_135815_(), new EnhanceEyeCurios(stack));
            return;
        }
        if (itemId.equals(WEIRD_EYE_ID)) {
            // From here on, the path is written as a literal equal to the id's path, so the name
            // follows the same pattern, end_remastered_promax:weird_eye_curio. A literal that
            // drifted from the id would rename the capability without changing which items receive
            // it.
            attachCapability(event, stack, "weird_eye", new WeirdEyeCurios(stack));
            return;
        }
        if (itemId.equals(ARCANE_EYE_ID)) {
            attachCapability(event, stack, "arcane_eye", new ArcaneEyeCurios(stack));
            return;
        }
        if (itemId.equals(ANCIENT_EYE_ID)) {
            attachCapability(event, stack, "ancient_eye", new AncientEyeCurios(stack));
            return;
        }
        // The last comparison falls through with nothing attached when no id matched.
        if (itemId.equals(VAULT_EYE_ID)) {
            attachCapability(event, stack, "vault_eye", new VaultEyeCurios(stack));
            return;
        }
    }

    /**
     * Builds one provider per stack around the given curio and registers it under this mod's
     * namespace. It also ties the wrapper's lifetime to the stack's capabilities.
     */
    private static void attachCapability(AttachCapabilitiesEvent<ItemStack> event, ItemStack stack, String path, ICurio curio) {
        // The lambda returns the same curio object every time the optional is resolved, so all
        // lookups on this stack share one instance.
        LazyOptional<ICurio> curioLazy = LazyOptional.of(() -> curio);

        ICapabilityProvider provider = new ICapabilityProvider() {
            @Nonnull
            @Override
            public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
                // orEmpty returns the curio only when the requested capability is the Curios item
                // capability, and an empty optional for any other. The side argument is not used.
                return CuriosCapability.ITEM.orEmpty(cap, curioLazy);
            }
        };

        // The name joins the mod namespace, the path and a _curio suffix. Names must differ within
        // one stack, which the single-match chain above ensures.
        event.addCapability(ResourceLocation.fromNamespaceAndPath("end_remastered_promax", path + "_curio"), provider);
        // Invalidating the optional along with the stack's capabilities means any code that kept a
        // reference sees it as empty afterwards, instead of reaching a stale curio.
        event.addListener(curioLazy::invalidate);
    }
}
