// Stand-in for Fabric API's particle factory registry.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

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

    // The type is registered by now, so its sprite provider is made at once.
    public void register(class_2400 type, Function<class_4002, class_707<class_2400>> pendingFactory) {
        factories.put(type, pendingFactory.apply(new class_4002(class_7923.field_41180.method_10221(type))));
    }

    public class_707<class_2400> get(class_2400 type) {
        return factories.get(type);
    }
}
