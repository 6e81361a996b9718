// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.fml.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayerEntity sender;
        private final List<Runnable> work = new ArrayList<>();

        public Context(ServerPlayerEntity sender) {
            this.sender = sender;
        }

        /** The player who sent a message to the server; null on the client. */
        public ServerPlayerEntity getSender() {
            return sender;
        }

        /** Queued for the receiving side's main thread; it runs once the handler returns. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            work.add(runnable);
            // Completes before the work runs, unlike Forge, whose future completes with the task.
            return CompletableFuture.completedFuture(null);
        }

        /** Nothing here waits on it: the channel runs each message's work right after its handler. */
        public void setPacketHandled(boolean handled) {
        }

        public void runEnqueuedWork() {
            for (Runnable r : work) r.run();
            work.clear();
        }
    }
}
