// Stand-in for Minecraft's Level: blocks in a map over a flat generator, entities ticked in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    public final List<Entity> entityList = new ArrayList<>();
    public final List<String> soundLog = new ArrayList<>();
    public final List<String> particleLog = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public int height = 384;
    public long gameTime, dayTime;
    public boolean raining, thundering;
    public int weatherTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    public boolean hasSkyLight = true;
    public ResourceKey<Biome> biome = Biomes.f_48202_;
    protected final ResourceKey<Level> dimension;
    protected final List<BlockState> layers;
    protected final int minY;
    protected final long seed;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, List<BlockState> layers, int minY, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.layers = new ArrayList<>(layers);
        this.minY = minY;
        this.seed = seed;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return f_46441_; }
    /**
     * Always null in this stub, where a server-side Minecraft level returns its server.
     */
    public MinecraftServer m_7654_() { return null; }
    public int m_141937_() { return minY; }
    public int m_151558_() { return minY + height; }
    public boolean m_46471_() { return raining; }
    public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty d) { difficulty = d; }

    public BlockState generatedState(int y) {
        int i = y - minY;
        return i >= 0 && i < layers.size() ? layers.get(i) : Blocks.f_50016_.m_49966_();
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : generatedState(pos.m_123342_());
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * The flags are ignored: no neighbour updates, client sync or the blocks' own place and remove
     * hooks run, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < minY || pos.m_123342_() >= m_151558_()) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        if (old.m_60734_() == state.m_60734_()) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) be.m_155250_(state);
        } else {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) gone.m_7651_();
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity be = eb.m_142194_(pos, state);
                if (be != null) {
                    be.m_142339_(this);
                    blockEntities.put(pos, be);
                }
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * Always air here; Minecraft leaves the fluid's block behind, so a waterlogged block becomes
     * water.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /**
     * The drop flag is ignored: nothing drops and no break effect plays, unlike Minecraft.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return !m_8055_(pos).m_60795_() && m_7471_(pos, false); }

    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The heightmap type is ignored and any non-air block counts, plants included, where in
     * Minecraft each type skips different blocks.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, 0, z);
        for (int y = m_151558_() - 1; y >= minY; y--) {
            if (!m_8055_(p.m_122178_(x, y, z)).m_60795_()) return y + 1;
        }
        return minY;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    /**
     * The same biome for every position, in a holder with no value.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return new Holder.Reference<>(biome, null); }

    public boolean m_45527_(BlockPos pos) { return hasSkyLight && pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()); }

    /**
     * Block light is always 0 and sky light only 15 or 0, where Minecraft propagates and dims
     * both.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY && m_45527_(pos) ? 15 : 0; }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entityList.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entityList)) {
            if (!e.m_213877_() && e.m_9236_() == this) e.m_8119_();
        }
        entityList.removeIf(Entity::m_213877_);
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entityList) if (e instanceof Player p && !e.m_213877_()) out.add(p);
        return out;
    }

    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entityList) {
            if (cls.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> true); }

    public Entity m_6815_(int id) {
        for (Entity e : entityList) if (e.m_19879_() == id) return e;
        return null;
    }

    public Player nearestPlayer(double x, double y, double z, double dist, Predicate<Entity> filter) {
        Player best = null;
        double bestD = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((dist < 0 || d < dist * dist) && d < bestD) { best = p; bestD = d; }
        }
        return best;
    }

    public Player m_45924_(double x, double y, double z, double dist, boolean survivalOnly) {
        return nearestPlayer(x, y, z, dist, p -> !p.m_5833_() && !(survivalOnly && ((Player) p).m_7500_()));
    }

    public Player m_45930_(Entity from, double dist) {
        return nearestPlayer(from.m_20185_(), from.m_20186_(), from.m_20189_(), dist, p -> !p.m_5833_());
    }

    public void recordSound(ResourceLocation id, double x, double y, double z) {
        String line = String.format(Locale.ROOT, "%s %.1f %.1f %.1f", id, x, y, z);
        soundLog.add(line);
        System.out.println("[sound] " + line);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recordSound(sound.m_11660_(), x, y, z);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void recordParticle(ParticleOptions options, double x, double y, double z, int count) {
        String line = String.format(Locale.ROOT, "%s %.1f %.1f %.1f %d", options, x, y, z, count);
        particleLog.add(line);
        System.out.println("[particle] " + line);
    }

    /**
     * The velocity is ignored; the particle is only logged.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        recordParticle(options, x, y, z, 1);
    }

    /**
     * Simplified: blast resistance is ignored (only bedrock survives), blocks drop nothing, any
     * interaction but NONE breaks blocks, and damage skips Minecraft's exposure check and
     * knockback.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion ex = new Explosion(this, source, x, y, z, radius);
        if (f_46443_) return ex;
        recordSound(new ResourceLocation("entity.generic.explode"), x, y, z);
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.m_274561_(x, y, z);
            for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-r, -r, -r), c.m_7918_(r, r, r))) {
                BlockState s = m_8055_(p);
                if (!s.m_60795_() && s.m_60734_() != Blocks.f_50752_ && p.m_203198_(x, y, z) <= radius * radius) m_7471_(p, false);
            }
        }
        double reach = radius * 2;
        for (LivingEntity e : m_45976_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double d = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (d > 1) continue;
            double impact = 1 - d;
            e.m_6469_(e.m_269291_().m_269093_(ex), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
        return ex;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
