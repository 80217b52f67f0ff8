// Stand-in for Minecraft 1.16.5's ItemPickupAnimationS2CPacket (intermediary class_2775): which entity collected how many of which item entity.
package net.minecraft;

public class class_2775 {
    private final int entityId, collectorId, amount;

    public class_2775(int entityId, int collectorId, int amount) { this.entityId = entityId; this.collectorId = collectorId; this.amount = amount; }

    public int method_11915() { return entityId; }

    public int method_11912() { return collectorId; }

    public int method_11913() { return amount; }
}
