// Stand-in for Fabric API's particle factory registry: makes and keeps each type's factory.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_7923;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2400, class_707<class_2400>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    // The type is registered by now, so its sprite provider is made at once from its id.
    public void register(class_2400 type, PendingParticleFactory factory) {
        factories.put(type, factory.create(new class_4002(class_7923.field_41180.method_10221(type))));
    }

    // The factory the game's world makes particles of this type with.
    public class_707<class_2400> get(class_2400 type) {
        return factories.get(type);
    }

    public interface PendingParticleFactory {
        class_707<class_2400> create(class_4002 spriteProvider);
    }
}
