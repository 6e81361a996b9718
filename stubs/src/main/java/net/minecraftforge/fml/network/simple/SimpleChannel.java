// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Each message travels as bytes: its id as a VarInt, then what its encoder wrote; the receiving
 * side decodes it with its decoder and runs its handler, then the work the handler enqueued.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private static final class Message<M> {
        final int id;
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Message(int id, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.id = id;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder,
                                    Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(index)) throw new IllegalArgumentException("Duplicate message id " + index + " on " + name);
        Message<M> m = new Message<>(index, encoder, decoder, handler);
        byId.put(index, m);
        byType.put(type, m);
    }

    /** To the client of the target player; only the integrated client's own player has one here. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (FMLEnvironment.dist == Dist.CLIENT && target.player.field_71135_a.localClient) {
            deliver(message, null);
        }
    }

    public void sendToServer(Object message) {
        ServerPlayerEntity sender = Minecraft.func_71410_x().serverPlayer();
        // With no integrated server player the message is silently dropped, unlike Forge, which
        // sends it over the connection.
        if (sender != null) deliver(message, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayerEntity sender) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        PacketBuffer buf = new PacketBuffer();
        buf.func_150787_b(out.id);
        out.encoder.accept(message, buf);

        Message<Object> in = (Message<Object>) byId.get(buf.func_150792_a());
        Object decoded = in.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs on the sending thread, unlike Forge, which calls it on the network
        // thread.
        in.handler.accept(decoded, () -> context);
        context.runEnqueuedWork();
    }
}
