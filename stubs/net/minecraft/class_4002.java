// Stand-in for the game's sprite provider (SpriteProvider).
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

public class class_4002 {
    private final List<String> textures = new ArrayList<>();

    // Reads assets/<namespace>/particles/<path>.json and, as the game does, refuses a type without one.
    public class_4002(class_2960 type) {
        InputStream in = class_4002.class.getResourceAsStream("/assets/" + type.namespace() + "/particles/" + type.path() + ".json");
        if (in == null) throw new IllegalStateException("No texture list for particle type " + type);
        JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures").forEach(t -> textures.add(t.getAsString()));
    }

    public String method_18139(class_5819 random) {
        return textures.get(random.method_43048(textures.size()));
    }
}
