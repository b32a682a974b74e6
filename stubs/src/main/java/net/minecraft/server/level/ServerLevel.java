// Stand-in for Minecraft's ServerLevel: the server's Level with data storage, weather, random ticks and chunk loads.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.saveddata.DimensionDataStorage;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final Map<MinecraftServer, StructureTemplateManager> TEMPLATES = new WeakHashMap<>();
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final RandomSource tickRandom;
    private final Set<Long> loadedChunks = new HashSet<>();
    public BlockPos spawnPos;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dim, List<BlockState> layers, int minY, long seed) {
        super(dim, false, layers, minY, seed);
        this.server = server;
        this.tickRandom = RandomSource.m_216335_(seed ^ 0x5DEECE66DL);
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public long m_7328_() { return seed; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    @Override
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
        BlockEntity be = m_7702_(pos);
        Packet<?> packet = be == null ? null : be.m_58483_();
        // Only the block entity's update packet goes out, to every player in this level; Minecraft
        // queues the block change in the chunk holder and sends it to players tracking that chunk.
        if (packet != null) for (Player p : m_6907_()) ((ServerPlayer) p).f_8906_.m_9829_(packet);
    }

    /**
     * A fresh PoiManager per call, so nothing persists between calls; Minecraft returns the
     * level's single manager.
     */
    public PoiManager m_8904_() { return new PoiManager(this); }
    public StructureManager m_215010_() { return new StructureManager(); }

    public StructureTemplateManager m_215082_() {
        synchronized (TEMPLATES) { return TEMPLATES.computeIfAbsent(server, s -> new StructureTemplateManager()); }
    }

    public BlockPos m_220360_() {
        return spawnPos != null ? spawnPos : new BlockPos(0, m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0);
    }

    /**
     * clearTime is ignored; Minecraft stores it as the clear-weather countdown.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        this.weatherTime = raining || thundering ? weatherTime : 0;
    }

    public void m_8615_(long time) { dayTime = time; }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() { return (List<ServerPlayer>) (List<?>) super.m_6907_(); }

    public Entity m_8791_(UUID id) {
        for (Entity e : entityList) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entityList); }

    /**
     * Returns count; Minecraft returns how many players were sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        recordParticle(options, x, y, z, count);
        return count;
    }

    public void loadChunksAround(BlockPos center, int radius) {
        int cx = center.m_123341_() >> 4, cz = center.m_123343_() >> 4;
        for (int x = cx - radius; x <= cx + radius; x++) {
            for (int z = cz - radius; z <= cz + radius; z++) {
                if (loadedChunks.add(ChunkPos.m_45589_(x, z))) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new ChunkAccess(new ChunkPos(x, z), this)));
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (weatherTime > 0 && --weatherTime == 0) { raining = false; thundering = false; }
        List<BlockPos> ticked = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (tickRandom.m_188503_(4096) < 3 && e.getValue().m_60734_().m_6724_(e.getValue())) ticked.add(e.getKey());
        }
        for (BlockPos p : ticked) {
            BlockState s = m_8055_(p);
            if (s.m_60734_().m_6724_(s)) s.m_60734_().m_213898_(s, this, p, tickRandom);
        }
    }
}
