// Stand-in for Minecraft 1.16.5's PlayerEntityModel (intermediary class_591): the player model's parts.
package net.minecraft;

public class class_591<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398 = new class_630(), field_3391 = new class_630(), field_3401 = new class_630(),
            field_3390 = new class_630(), field_3392 = new class_630(), field_3397 = new class_630();

    public class_591(float scale, boolean thinArms) {}
}
