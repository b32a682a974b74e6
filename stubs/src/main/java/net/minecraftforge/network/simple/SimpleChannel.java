// Stand-in for Forge's SimpleChannel: loopback; each send is encoded, decoded and handled on the receiving side.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    /**
     * The index is ignored and messages are keyed by class; Forge uses the index as the message's
     * wire discriminator.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        messages.put(type, new Message<>(type, encoder, decoder, handler, direction));
    }

    public <M> void sendToServer(M msg) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        // The sender is the first connected player, or null with none, not the client it came from
        // as in Forge.
        ServerPlayer sender = players.isEmpty() ? null : players.get(0);
        server.runTask(() -> deliver(msg, NetworkDirection.PLAY_TO_SERVER, sender));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        List<ServerPlayer> connected = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_();
        for (ServerPlayer p : target.players()) if (connected.contains(p)) deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection dir, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Invalid message " + msg.getClass().getName() + " on channel " + name);
        if (m.direction.isPresent() && m.direction.get() != dir) {
            System.out.println("[network] " + name + ": " + msg.getClass().getSimpleName() + " dropped, wrong direction " + dir);
            return;
        }
        // Handled at once on the calling thread, where Forge handles the message when the packet
        // arrives.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(msg, buf);
        M decoded = m.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        m.handler.accept(decoded, () -> ctx);
    }
}
