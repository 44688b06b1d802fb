/*
 * Client side of the ambient effect: binds one factory class to all three particle types and,
 * after every client world tick, tries to place particles inside a sphere around the player. Each
 * tick reads APConfig.get() again, so the spawn count, radius, block test, safe zone and chosen
 * type follow the current config values. The factory ignores the requested velocity and builds a
 * ModernParticle, which sets its own motion, colour and lifetime.
 */
package ap.engine;

import ap.engine.config.APConfig;
import ap.engine.particle.ModernParticle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class AmbientParticlesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The constructor reference receives the sprite provider belonging to the type it is
        // registered under.
        ParticleFactoryRegistry.getInstance().register(AmbientParticles.STAR_PARTICLE, ModernParticleFactory::new);
        ParticleFactoryRegistry.getInstance().register(AmbientParticles.BLOOM_PARTICLE, ModernParticleFactory::new);
        ParticleFactoryRegistry.getInstance().register(AmbientParticles.HEART_PARTICLE, ModernParticleFactory::new);

        // Runs at the end of every world tick; nothing spawns while disabled, while the game is
        // paused, or while there is no player.
        ClientTickEvents.END_WORLD_TICK.register(world -> {
            APConfig config = APConfig.get();
            if (!config.particlesEnabled) return;

            class_310 client = class_310.method_1551();
            if (client.method_1493() || client.field_1724 == null) return;

            spawnAmbientParticles(world, client.field_1724, config);
        });
    }

    private void spawnAmbientParticles(class_638 world, class_1657 player, APConfig config) {
        class_5819 random = world.method_8409();

        // Integer division: a density of 100 gives 10 attempts, and any density below 10 gives
        // none.
        int attempts = config.density / 10;

        for (int i = 0; i < attempts; i++) {
            // About half of the attempts are dropped here, so a density of 100 yields roughly five
            // candidate points per tick.
            if (random.method_43057() > 0.5f) continue;

            double r = config.spawnRadius;
            // Each offset is uniform in [-r, r), so candidates fill a cube of side 2r before the
            // sphere test trims the corners.
            double offsetX = (random.method_43058() - 0.5) * 2 * r;
            double offsetY = (random.method_43058() - 0.5) * 2 * r;
            double offsetZ = (random.method_43058() - 0.5) * 2 * r;

            // Keep only points inside the spawn sphere
            if (offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ > r * r) continue;

            // With r = 8, an offset of (4, 4, 4) passed the sphere test (48 ≤ 64), while (6, 6, 0)
            // would have been rejected (72 > 64).
            double x = player.method_23317() + offsetX;
            double y = player.method_23318() + offsetY;
            double z = player.method_23321() + offsetZ;

            // Points inside a solid block are skipped unless particles may pass through blocks.
            if (!config.passThroughBlocks) {
                class_2338 pos = class_2338.method_49637(x, y, z);
                class_2680 state = world.method_8320(pos);
                if (state.method_26212(world, pos)) continue;
            }

            // This uses the same safe-zone test that ModernParticle runs every tick, so particles
            // are not placed where they would start fading at once; comparing squared distances
            // avoids a square root.
            if (config.renderMode == APConfig.RenderMode.AVOIDANCE) {
                if (player.method_5649(x, y, z) < Math.pow(config.safeAreaRadius, 2)) {
                    continue;
                }
            }

            // STAR, and any other particleType value, falls through to the star type.
            class_2400 type = switch (config.particleType) {
                case BLOOM -> AmbientParticles.BLOOM_PARTICLE;
                case HEART -> AmbientParticles.HEART_PARTICLE;
                default -> AmbientParticles.STAR_PARTICLE;
            };

            // Velocity is passed as zero; the factory discards it anyway.
            world.method_8406(type, x, y, z, 0, 0, 0);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class ModernParticleFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public ModernParticleFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new ModernParticle(world, x, y, z, spriteProvider);
        }
    }
}
