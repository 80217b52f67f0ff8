// Stand-in for Minecraft 1.16.5's Registry (intermediary class_2378): entries by identifier, both ways; the host registers the vanilla ones it uses.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_2378<T> implements Iterable<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_1792> field_11142 = new class_2378<>();
    public static final class_2378<class_1887> field_11160 = new class_2378<>();
    public static final class_2378<class_1299> field_11145 = new class_2378<>();
    private final Map<class_2960, T> byId = new ConcurrentHashMap<>();
    private final Map<T, class_2960> ids = new ConcurrentHashMap<>();
    private final List<T> byRawId = new CopyOnWriteArrayList<>();

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        registry.byRawId.add(entry);
        return entry;
    }

    public class_2960 method_10221(T entry) { return entry == null ? null : ids.get(entry); }

    public T method_10223(class_2960 id) { return byId.get(id); }

    public T method_10200(int rawId) { return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null; }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
