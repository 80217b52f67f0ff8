// Stand-in for Minecraft 1.16.5's DataTracker (intermediary class_2945): tracked entries of an entity; it tracks no values.
package net.minecraft;

public class class_2945 {
    public <T> T method_12789(class_2940<T> data) { return null; }

    public static class class_2946<T> {
        private final class_2940<T> data;
        private final T value;

        public class_2946(class_2940<T> data, T value) { this.data = data; this.value = value; }

        public class_2940<T> method_12797() { return data; }

        public T method_12794() { return value; }
    }
}
