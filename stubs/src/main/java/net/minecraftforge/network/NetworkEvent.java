// Stand-in for Forge's NetworkEvent: only the Context that a message handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the server thread, which in this process is the host's own. */
        public void enqueueWork(Runnable work) {
            work.run();
        }
    }
}
