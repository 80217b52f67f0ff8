// Stand-in for Minecraft 1.16.5's MinecraftClient (intermediary class_310): the headless client: session, textures, screen, world, player and a main-thread task queue.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public class_642 serverEntry;
    private final class_320 session;
    private final MinecraftSessionService sessionService = (profile, token, serverId) ->
            System.out.println("[session] " + profile.getName() + " joined server id " + serverId);
    private final class_1060 textureManager = new class_1060();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776();
    public final class_309 field_1774 = new class_309(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private class_310() {
        String name = System.getProperty("mantle.username", "Player");
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        session = new class_320(new GameProfile(uuid, name), UUID.randomUUID().toString().replace("-", ""));
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_320 method_1548() { return session; }

    public MinecraftSessionService method_1495() { return sessionService; }

    public class_1060 method_1531() { return textureManager; }

    public class_1092 method_1554() { return bakedModelManager; }

    public class_776 method_1541() { return blockRenderManager; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 854, 480);
    }

    public class_642 method_1558() { return serverEntry; }

    public boolean method_1569() { return true; }

    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
