// Stand-in for Minecraft's ClientLevel (the game is not served here): the client's world and the
// entities in it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    public void addEntity(Entity entity) { entities.add(entity); }

    public Iterable<Entity> entitiesForRendering() { return entities; }
}
