/*
 * Creates three simple particle types as shared constants, then at startup registers the config
 * class with a JSON serializer and registers each particle type with class_7923.field_41180 under
 * its own id.
 */
package ap.engine;

import ap.engine.config.APConfig;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AmbientParticles implements ModInitializer {
    public static final String MOD_ID = "ambientparticles";

    /**
     * The client code binds its factories to these same static instances, so each type is created
     * exactly once and shared by both sides.
     */
    public static final class_2400 STAR_PARTICLE = FabricParticleTypes.simple();
    public static final class_2400 BLOOM_PARTICLE = FabricParticleTypes.simple();
    public static final class_2400 HEART_PARTICLE = FabricParticleTypes.simple();

    @Override
    public void onInitialize() {
        AutoConfig.register(APConfig.class, GsonConfigSerializer::new);
        // Each id is built from MOD_ID plus a name, so this type is registered as
        // ambientparticles:star.
        class_2378.method_10230(class_7923.field_41180, new class_2960(MOD_ID, "star"), STAR_PARTICLE);
        class_2378.method_10230(class_7923.field_41180, new class_2960(MOD_ID, "bloom"), BLOOM_PARTICLE);
        class_2378.method_10230(class_7923.field_41180, new class_2960(MOD_ID, "heart"), HEART_PARTICLE);
    }
}
