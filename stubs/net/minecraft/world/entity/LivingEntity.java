// Stand-in for Minecraft's LivingEntity (the game is not served here): an entity with health.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;

    public LivingEntity(Level level, float bbWidth, float bbHeight, float maxHealth) {
        super(level, bbWidth, bbHeight);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    public void setHealth(float health) { this.health = Math.max(0f, Math.min(health, maxHealth)); }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0f; }

    /** Declared here because the mod's mixin injects at the end of LivingEntity.tick. */
    @Override
    public void tick() {
        super.tick();
    }
}
