// Stand-in for the game: starts the mod as the Fabric loader does and ticks a world around a player.
package example;

import java.io.InputStreamReader;
import java.util.stream.Collectors;

import com.google.gson.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

public class Game {

    // Calls each entrypoint that fabric.mod.json names, every main one before any client one.
    public static void start() throws ReflectiveOperationException {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        start();

        // The player stands on a solid floor at y = 64.
        class_638 world = new class_638(System.nanoTime());
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                world.solid.add(new class_2338(x, 64, z));
            }
        }
        class_310.method_1551().field_1724 = new class_1657(0.5, 65, 0.5);

        int spawned = 0;
        for (int tick = 1; tick <= ticks; tick++) {
            int before = world.particles.size();
            ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
            spawned += world.particles.size() - before;

            // Ticks every particle and drops the dead ones, as the game does.
            world.particles.forEach(particle -> particle.method_3070());
            world.particles.removeIf(particle -> !particle.method_3086());

            if (tick % 20 == 0) {
                System.out.println("second " + tick / 20 + ": live " + world.particles.stream()
                        .collect(Collectors.groupingBy(particle -> ((class_4003) particle).sprite, Collectors.counting()))
                        + ", spawned " + spawned + ", died " + (spawned - world.particles.size()));
            }
        }
    }
}
