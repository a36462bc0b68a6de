// Stand-in for Minecraft's Entity (the game is not served here): an id, a level, a position with
// the one of the tick before, and a bounding box size.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final Level level;
    private final float bbWidth, bbHeight;
    private double x, y, z;
    public double xOld, yOld, zOld;

    public Entity(Level level, float bbWidth, float bbHeight) {
        this.level = level;
        this.bbWidth = bbWidth;
        this.bbHeight = bbHeight;
    }

    public int getId() { return id; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getBbWidth() { return bbWidth; }
    public float getBbHeight() { return bbHeight; }
    public boolean isAlive() { return true; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float distanceTo(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Remembers where the entity stood before this tick, for drawing between ticks. */
    public void tick() {
        xOld = x;
        yOld = y;
        zOld = z;
    }
}
