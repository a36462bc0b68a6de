package codx.hh.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class FloatingNumberTrackerTest {

    @Test
    void numberStaysThirtyTicksAndIsDroppedAfter() {
        LivingEntity entity = new LivingEntity(new ClientLevel(), 0.6f, 1.8f, 20f);
        FloatingNumberTracker.spawn(entity, "-3", 0xFFFF4444);
        for (int i = 0; i < 29; i++) FloatingNumberTracker.tick();

        assertEquals(1, FloatingNumberTracker.getNumbers().size());
        FloatingNumber number = FloatingNumberTracker.getNumbers().get(0);
        assertEquals(entity.getId(), number.getEntityId());
        assertEquals("-3", number.getText());
        assertEquals(29, number.getAge());
        assertTrue(Math.abs(number.getOffsetX()) <= 0.25 && Math.abs(number.getOffsetZ()) <= 0.25);

        FloatingNumberTracker.tick();
        assertTrue(FloatingNumberTracker.getNumbers().isEmpty());
    }
}
