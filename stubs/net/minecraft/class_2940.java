// Stand-in for Minecraft 1.16.5's TrackedData (intermediary class_2940): the id of a tracked entity value.
package net.minecraft;

/**
 * Equal only by identity here; the game's TrackedData compares ids.
 */
public class class_2940<T> {
    private final int id;

    public class_2940(int id) { this.id = id; }

    public int method_12713() { return id; }
}
