// Stand-in for Minecraft 1.16.5's BlockPos (intermediary class_2338): block coordinates, equal by value.
package net.minecraft;

public class class_2338 {
    private final int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2338 && x == ((class_2338) o).x && y == ((class_2338) o).y && z == ((class_2338) o).z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
}
