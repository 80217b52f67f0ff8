// Stand-in for Minecraft 1.16.5's DamageSource (intermediary class_1282): the attacker of a damage.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) { this.attacker = attacker; }

    public class_1297 method_5526() { return attacker; }
}
