// Stand-in for Minecraft 1.16.5's ServerInfo (intermediary class_642): the joined server's address.
package net.minecraft;

public class class_642 {
    public String field_3761;

    /**
     * Name and local flag are dropped; the game's ServerInfo keeps both.
     */
    public class_642(String name, String address, boolean local) { this.field_3761 = address; }
}
