// Stand-in for Minecraft 1.16.5's EntityTrackerUpdateS2CPacket (intermediary class_2739): an entity id and its updated tracked values.
package net.minecraft;

import java.util.List;

public class class_2739 {
    private final int id;
    private final List<class_2945.class_2946<?>> entries;

    public class_2739(int id, List<class_2945.class_2946<?>> entries) { this.id = id; this.entries = entries; }

    public int method_11807() { return id; }

    public List<class_2945.class_2946<?>> method_11809() { return entries; }
}
