// Stand-in for the game's client world (ClientWorld).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 {
    // Positions the host marks solid; every other one is air.
    public final Set<class_2338> solid = new HashSet<>();
    public final List<class_703> particles = new ArrayList<>();
    private final class_5819 random;

    public class_638(long seed) {
        this.random = new class_5819(seed);
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(solid.contains(pos));
    }

    // Makes the particle with the factory registered for its type and keeps it live.
    public void method_8406(class_2400 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(ParticleFactoryRegistry.getInstance().get(effect).method_3090(effect, this, x, y, z, velocityX, velocityY, velocityZ));
    }
}
