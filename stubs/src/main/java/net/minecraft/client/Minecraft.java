// Stand-in for Minecraft's client: one integrated client mirroring the server player; ticks, screens and a recorded frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft implements Executor {
    private static final String[] OVERLAYS = {"vignette", "spyglass", "helmet", "frostbite", "portal", "hotbar", "crosshair",
            "boss_event_progress", "player_health", "armor_level", "food_level", "air_level", "mount_health", "jump_bar",
            "experience_bar", "item_name", "sleep_fade", "potion_icons", "debug_text", "fps_graph", "record_overlay",
            "title_text", "subtitles", "scoreboard", "chat_panel", "player_list"};
    private static final float VIEW = 192;
    private static final int LIGHT = 0xF000F0;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public ServerPlayer mirror;
    public ViewportEvent.RenderFog lastFog;
    public MultiBufferSource.Recorder lastBuffers;
    private final Window window = new Window(427, 240);
    private final SoundManager sounds = new SoundManager();
    private final TextureManager textures = new TextureManager();
    private final EntityModelSet models = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderers = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderers = new BlockEntityRenderDispatcher();
    private final ClientPacketListener connection = new ClientPacketListener();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public static void startClient(ServerPlayer mirror) {
        Minecraft mc = m_91087_();
        mc.mirror = mirror;
        mc.f_91080_ = null;
        mc.f_91073_ = null;
        mc.followServer();
    }

    public void followServer() {
        ServerLevel server = (ServerLevel) mirror.m_9236_();
        if (f_91073_ == null || f_91073_.server != server) {
            f_91073_ = new ClientLevel(this, server);
            f_91074_ = new LocalPlayer(this, f_91073_, mirror.m_36316_());
            f_91074_.m_7678_(mirror.m_20185_(), mirror.m_20186_(), mirror.m_20189_(), mirror.m_146908_(), mirror.m_146909_());
            f_91073_.m_7967_(f_91074_);
        }
        f_91073_.gameTime = server.gameTime;
        f_91073_.dayTime = server.dayTime;
        f_91073_.raining = server.raining;
        f_91073_.thundering = server.thundering;
        // The local player is put back at the server player's position every tick, so client-side
        // movement never sticks, unlike Minecraft, where the client moves its own player.
        f_91074_.m_7678_(mirror.m_20185_(), mirror.m_20186_(), mirror.m_20189_(), mirror.m_146908_(), mirror.m_146909_());
    }

    /**
     * Always queues until the next clientTick, unlike Minecraft, which runs the task at once when
     * called on its own thread.
     */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void clientTick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        if (mirror == null) return;
        followServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (f_91080_ != null) f_91080_.m_86600_();
    }

    public GuiGraphics renderFrame() {
        GuiGraphics g = new GuiGraphics();
        if (f_91074_ != null) {
            ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(VIEW - VIEW / 10, VIEW);
            boolean applied = MinecraftForge.EVENT_BUS.post(fog);
            RenderSystem.fogStart = applied ? fog.getNearPlaneDistance() : VIEW - VIEW / 10;
            RenderSystem.fogEnd = applied ? fog.getFarPlaneDistance() : VIEW;
            lastFog = fog;
            renderWorld();
            for (String id : OVERLAYS) {
                NamedGuiOverlay overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, overlay)))
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(g, overlay));
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(g, 0, 0, 1.0F);
        return g;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderWorld() {
        lastBuffers = new MultiBufferSource.Recorder();
        ServerLevel server = f_91073_.server;
        for (Entity e : new ArrayList<>(server.entityList)) {
            EntityRenderer r = entityRenderers.m_114382_(e);
            if (r == null || e == mirror || e.m_20280_(f_91074_) > VIEW * VIEW) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(e.m_20185_() - f_91074_.m_20185_(), e.m_20186_() - f_91074_.m_20186_(), e.m_20189_() - f_91074_.m_20189_());
            // Full-bright light and partial tick 1.0 for every entity, unlike Minecraft, which
            // takes light from the world at each entity and uses the frame's partial tick.
            r.m_7392_(e, e.m_146908_(), 1.0F, pose, lastBuffers, LIGHT);
        }
        for (BlockEntity be : new ArrayList<>(server.blockEntities.values())) {
            BlockEntityRenderer r = blockEntityRenderers.m_112265_(be);
            // The pose is not moved to the block's position, unlike Minecraft, which translates it
            // relative to the camera first.
            if (r != null) r.m_6922_(be, 1.0F, new PoseStack(), lastBuffers, LIGHT, 10 << 16);
        }
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        // A null screen stays null, unlike Minecraft, which opens the title screen when there is
        // no level.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() { return window; }
    public boolean m_91091_() { return mirror != null; } // the stand-in's client always plays on the integrated server
    public ClientPacketListener m_91403_() { return f_91074_ == null ? null : connection; }
    public SoundManager m_91106_() { return sounds; }
    public TextureManager m_91097_() { return textures; }
    public net.minecraft.server.packs.resources.ResourceManager m_91098_() { return net.minecraft.server.packs.resources.ResourceManager.CLASSPATH; }
    public EntityModelSet m_167973_() { return models; }
    public EntityRenderDispatcher m_91290_() { return entityRenderers; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderers; }
}
