// Stand-in for Minecraft's PathNavigation: moves the mob straight toward its goal at speed * MOVEMENT_SPEED per tick, stepping up one block.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob f_26494_;
    private double tx, ty, tz, speed;
    private Entity follow;
    private boolean active;

    public PathNavigation(Mob mob) {
        this.f_26494_ = mob;
    }

    /**
     * Always returns true, where the game returns false when no path to the point can be built.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        tx = x; ty = y; tz = z;
        this.speed = speed;
        follow = null;
        active = true;
        return true;
    }

    public boolean m_5624_(Entity e, double speed) {
        m_26519_(e.m_20185_(), e.m_20186_(), e.m_20189_(), speed);
        follow = e;
        return true;
    }

    public boolean m_26571_() { return !active; }
    public void m_26573_() { active = false; follow = null; }

    /**
     * Moves in a straight line and sets the position directly, with no pathfinding or collision.
     * It climbs at most one block and otherwise stops at walls, where the game follows a computed
     * path.
     */
    public void m_7638_() {
        if (!active) return;
        if (follow != null) {
            if (follow.m_213877_()) { m_26573_(); return; }
            tx = follow.m_20185_(); ty = follow.m_20186_(); tz = follow.m_20189_();
        }
        double dx = tx - f_26494_.m_20185_(), dz = tz - f_26494_.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double ms = f_26494_.m_21204_().m_22171_(Attributes.f_22279_) ? f_26494_.m_21133_(Attributes.f_22279_) : 0.1;
        double step = speed * ms;
        double reachedAt = follow != null ? f_26494_.m_20205_() / 2 + follow.m_20205_() / 2 : 0.5;
        if (dist <= Math.max(reachedAt, 1.0E-4)) {
            if (follow == null) active = false;
            return;
        }
        double f = Math.min(step, dist) / dist;
        double nx = f_26494_.m_20185_() + dx * f, nz = f_26494_.m_20189_() + dz * f, y = f_26494_.m_20186_();
        Level level = f_26494_.m_9236_();
        BlockPos feet = new BlockPos((int) Math.floor(nx), (int) Math.floor(y), (int) Math.floor(nz));
        if (level.m_8055_(feet).m_280296_()) {
            if (level.m_8055_(feet.m_7494_()).m_280296_() || level.m_8055_(feet.m_6630_(2)).m_280296_()) return;
            y = Math.floor(y) + 1;
        }
        f_26494_.m_146922_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90.0F);
        f_26494_.m_6034_(nx, y, nz);
    }
}
