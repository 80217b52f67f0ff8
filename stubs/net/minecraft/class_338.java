// Stand-in for Minecraft 1.16.5's ChatHud (intermediary class_338): keeps and prints the messages added to the chat.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_338 {
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message.getString());
        System.out.println("[CHAT] " + message.getString());
    }
}
