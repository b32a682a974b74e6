// Stand-in for Minecraft's Entity: position, rotation, motion, tickCount, synched data, NBT, removal, names, capabilities.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity extends CapabilityProvider<Entity> {
    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }

    private static int nextId = 1;
    private final EntityType<?> type;
    private Level level;
    private final int id = nextId++;
    public int f_19797_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public float f_19789_;
    public double f_19854_, f_19855_, f_19856_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    protected UUID f_19820_ = UUID.randomUUID();
    private Component customName;
    private boolean customNameVisible, invulnerable, noGravity, onGround, silent, invisible;
    private RemovalReason removalReason;
    private int fireTicks, portalCooldown;
    public int f_19802_;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.gatherCapabilities();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * Gives null here; the game's entities supply a packet that spawns them on clients.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void m_284535_(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public RandomSource m_217043_() { return f_19796_; }
    /**
     * Builds a new DamageSources on every call; the game's Entity returns the level's shared
     * damageSources().
     */
    public DamageSources m_269291_() { return new DamageSources(); }

    public void onAddedToWorld() {}
    public void onRemovedFromWorld() {}

    public void m_8119_() { m_6075_(); }

    public void m_6075_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19797_++;
        if (fireTicks > 0) fireTicks--;
        if (portalCooldown > 0) portalCooldown--;
        if (f_19802_ > 0) f_19802_--;
        if (!level.f_46443_) checkInsideBlocks();
    }

    private void checkInsideBlocks() {
        AABB b = m_20191_();
        Level start = level;
        for (int bx = (int) Math.floor(b.f_82288_ + 1.0E-7); bx <= (int) Math.floor(b.f_82291_ - 1.0E-7); bx++)
            for (int by = (int) Math.floor(b.f_82289_ + 1.0E-7); by <= (int) Math.floor(b.f_82292_ - 1.0E-7); by++)
                for (int bz = (int) Math.floor(b.f_82290_ + 1.0E-7); bz <= (int) Math.floor(b.f_82293_ - 1.0E-7); bz++) {
                    if (level != start || removalReason != null) return;
                    BlockPos p = new BlockPos(bx, by, bz);
                    level.m_8055_(p).m_60682_(level, p, this);
                }
    }

    /**
     * Stands in for the game's collision-based move with one look at the block at the destination.
     * Only a solid block there while falling stops the entity, and side walls never block it.
     */
    protected void applyMotion() {
        Vec3 m = motion;
        double my = m.f_82480_;
        if (!noGravity) my -= 0.08;
        double nx = x + m.f_82479_, ny = y + my, nz = z + m.f_82481_;
        onGround = false;
        if (my < 0 && level != null && level.m_8055_(new BlockPos((int) Math.floor(nx), (int) Math.floor(ny), (int) Math.floor(nz))).m_280296_()) {
            double top = Math.floor(ny) + 1;
            ny = top <= y + 0.001 ? top : y;
            my = 0;
            onGround = true;
            f_19789_ = 0;
        } else if (my < 0) {
            f_19789_ -= (float) my;
        }
        x = nx; y = ny; z = nz;
        double f = onGround ? 0.546 : 0.91;
        motion = new Vec3(m.f_82479_ * f, my * 0.98, m.f_82481_ * f);
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z;
        m_146922_(yRot); m_146926_(xRot);
    }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    public void m_146926_(float r) { xRot = r; }
    /**
     * Ignores the partial tick, so these and m_20252_ give the current rotation; the game
     * interpolates from the previous tick's rotation when partial is below 1.
     */
    public float m_5675_(float partial) { return yRot; }
    public float m_5686_(float partial) { return xRot; }
    public void m_5616_(float r) {}

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public void m_20242_(boolean b) { noGravity = b; }

    public Vec3 m_20252_(float partial) {
        double p = xRot * Math.PI / 180, w = -yRot * Math.PI / 180;
        double c = Math.cos(w), s = Math.sin(w), cp = Math.cos(p), sp = Math.sin(p);
        return new Vec3(s * cp, -sp, c * cp);
    }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public float m_20205_() { return type.width; }
    public float m_20192_() { return type.height * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public net.minecraft.core.Direction m_6350_() { return net.minecraft.core.Direction.m_122364_(yRot); }
    public net.minecraft.world.level.ChunkPos m_146902_() { return new net.minecraft.world.level.ChunkPos(m_20183_()); }

    public UUID m_20148_() { return f_19820_; }
    public void m_20084_(UUID u) { f_19820_ = u; }

    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    public Component m_5446_() { return m_7755_(); }
    public void m_6593_(Component c) { customName = c; }
    public void m_20340_(boolean b) { customNameVisible = b; }

    public void m_20331_(boolean b) { invulnerable = b; }
    /**
     * Tests the message id "genericKill", where the game tests the damage type's
     * bypasses-invulnerability tag and also spares creative players.
     */
    public boolean m_6673_(DamageSource source) { return removalReason != null || invulnerable && !"genericKill".equals(source.m_19385_()); }
    /**
     * Reports true when not invulnerable; the game's base Entity.hurt marks the entity hurt and
     * always returns false.
     */
    public boolean m_6469_(DamageSource source, float amount) { return !m_6673_(source); }

    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public int m_20094_() { return fireTicks; }
    public void m_20095_() { fireTicks = 0; }

    public boolean m_20092_() { return portalCooldown > 0; }
    public void m_20091_() { portalCooldown = this instanceof net.minecraft.world.entity.player.Player ? 10 : 300; }

    public void m_142687_(RemovalReason reason) { if (removalReason == null) { removalReason = reason; onRemovedFromWorld(); } }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return removalReason == null; }

    public void m_6842_(boolean b) { invisible = b; }
    public boolean m_20145_() { return invisible; }
    public void m_20225_(boolean b) { silent = b; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }

    public void m_213846_(Component message) {}
    public boolean m_5833_() { return false; }

    /**
     * Writes PosX/PosY/PosZ and YRot/XRot keys and a plain-text CustomName. The game writes Pos,
     * Motion and Rotation lists and a JSON name, and also saves fire, air, fall distance and
     * portal cooldown, which are not saved here.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        tag.m_128350_("YRot", yRot); tag.m_128350_("XRot", xRot);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", f_19820_);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128379_("CustomNameVisible", customNameVisible);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) f_19820_ = tag.m_128342_("UUID");
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        customNameVisible = tag.m_128471_("CustomNameVisible");
        m_7378_(tag);
    }

    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel current) || removalReason != null) return null;
        current.entityList.remove(this);
        onRemovedFromWorld();
        this.level = dest;
        Entity placed = teleporter.placeEntity(this, current, dest, yRot, b -> this);
        if (placed == null) placed = this;
        dest.m_7967_(placed);
        return placed;
    }
}
