// Stand-in for Minecraft 1.16.5's Text (intermediary class_2561): keeps a literal string.
package net.minecraft;

public class class_2561 {
    private final String text;

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_30163(String text) { return new class_2561(text); }

    public String getString() { return text; }

    @Override public String toString() { return text; }
}
