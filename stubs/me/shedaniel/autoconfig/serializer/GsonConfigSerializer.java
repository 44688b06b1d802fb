// Stand-in for AutoConfig's Gson serializer of config/<name>.json.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    // Gson builds the class with its own defaults, then sets the fields the file names.
    public T load() {
        try {
            boolean missing = Files.notExists(path);
            T config = GSON.fromJson(missing ? "{}" : Files.readString(path), configClass);
            if (missing) {
                Files.createDirectories(path.getParent());
                Files.writeString(path, GSON.toJson(config));
            }
            return config;
        } catch (IOException e) {
            // The library's serializer throws its own SerializationException here, not
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
