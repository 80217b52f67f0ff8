// Stand-in for Minecraft 1.16.5's ClientWorld (intermediary class_638): the players the client sees; it holds no blocks.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_638 {
    private final List<class_742> players = new CopyOnWriteArrayList<>();

    public class_2680 method_8320(class_2338 pos) { return null; }

    public List<class_742> method_18456() { return players; }

    public class_1297 method_8469(int id) {
        for (class_742 player : players) if (player.method_5628() == id) return player;
        return null;
    }
}
