// Stand-in for Minecraft 1.16.5's ClientPlayerInteractionManager (intermediary class_636): the interaction manager of the client.
package net.minecraft;

public class class_636 {
    private final class_310 field_3712;

    public class_636(class_310 client) { this.field_3712 = client; }
}
