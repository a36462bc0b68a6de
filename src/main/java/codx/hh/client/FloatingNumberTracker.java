package codx.hh.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;

/** Keeps the floating damage/heal numbers that are alive, advancing them once per client tick. */
public final class FloatingNumberTracker {
    /** Both renderers fade and drift over age / 30, so a number lives 30 ticks. */
    private static final int LIFETIME = 30;
    private static final List<FloatingNumber> NUMBERS = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private FloatingNumberTracker() {}

    public static void spawn(LivingEntity entity, String text, int color) {
        // A small random horizontal offset keeps numbers from stacking exactly on top of each other.
        double offsetX = (RANDOM.nextDouble() - 0.5) * 0.5;
        double offsetZ = (RANDOM.nextDouble() - 0.5) * 0.5;
        NUMBERS.add(new FloatingNumber(entity.getId(), text, color, offsetX, offsetZ, LIFETIME));
    }

    public static void tick() {
        for (FloatingNumber number : NUMBERS) number.tick();
        NUMBERS.removeIf(FloatingNumber::isExpired);
    }

    public static List<FloatingNumber> getNumbers() {
        return Collections.unmodifiableList(NUMBERS);
    }
}
