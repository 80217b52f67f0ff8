// Stand-in for Minecraft 1.16.5's Entity (intermediary class_1297): a type, a network id and a UUID.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299 type;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID field_6021;
    protected final class_2945 field_6011 = new class_2945();

    protected class_1297(class_1299 type, UUID uuid) { this.type = type; this.field_6021 = uuid; }

    public class_1299 method_5864() { return type; }

    public class_2945 method_5841() { return field_6011; }

    public int method_5628() { return id; }

    public UUID method_5667() { return field_6021; }

    public String method_5845() { return field_6021.toString(); }

    /**
     * Unlike the game's, this prints only the class, type and UUID.
     */
    @Override public String toString() { return getClass().getSimpleName() + "[" + type + ", " + field_6021 + "]"; }
}
