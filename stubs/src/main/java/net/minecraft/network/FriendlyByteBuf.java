// Stand-in for Minecraft's FriendlyByteBuf: the bytes of a mod message; the mod's only message writes none.
package net.minecraft.network;

public class FriendlyByteBuf {
}
