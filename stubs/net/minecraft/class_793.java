// Stand-in for Minecraft 1.16.5's JsonUnbakedModel (intermediary class_793): keeps the parsed JSON model; baking keeps what it was baked from.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.function.Function;

public class class_793 {
    public final JsonObject json;

    private class_793(JsonObject json) { this.json = json; }

    public static class_793 method_3437(Reader reader) { return new class_793(new JsonParser().parse(reader).getAsJsonObject()); }

    public class_1087 method_4753(class_1088 loader, Function<class_4730, class_1058> textureGetter, class_3665 settings, class_2960 id) {
        JsonObject textures = json.getAsJsonObject("textures");
        class_2960 texture = new class_2960(textures != null && textures.has("particle") ? textures.get("particle").getAsString() : "missingno");
        return new class_1087(this, textureGetter.apply(new class_4730(class_1059.field_5275, texture)), settings, id);
    }
}
