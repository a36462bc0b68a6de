/*
 * Holds one floating text entry tied to an entity id: fixed text, colour, horizontal X/Z offset
 * and lifetime, plus an age counter. Each tick() adds one to the age, and isExpired turns true
 * once age reaches maxAge.
 */
package codx.hh.client;

/** One floating damage/heal number attached to a specific entity. */
public final class FloatingNumber {
    private final int entityId;
    private final String text;
    private final int color;
    /** Horizontal offset from the entity. */
    private final double offsetX;
    private final double offsetZ;
    private final int maxAge;
    /**
     * Starts at zero, and only tick() changes it.
     */
    private int age;

    public FloatingNumber(int entityId, String text, int color, double offsetX, double offsetZ, int maxAge) {
        this.entityId = entityId;
        this.text = text;
        this.color = color;
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
        this.maxAge = maxAge;
    }

    public int getEntityId() { return entityId; }
    public String getText() { return text; }
    public int getColor() { return color; }
    public double getOffsetX() { return offsetX; }
    public double getOffsetZ() { return offsetZ; }
    public int getAge() { return age; }

    public void tick() { age++; }
    /**
     * With a maxAge of zero or less, the entry counts as expired from creation.
     */
    public boolean isExpired() { return age >= maxAge; }
}
