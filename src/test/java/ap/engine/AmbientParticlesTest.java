/*
 * Runs the mod the way Game does and checks its ambient particles against the config. A static
 * setup writes an edited config file before the loader starts the mod, then keeps a snapshot of
 * the loaded config. Each test copies that snapshot back into the live config object and resets
 * the shared client's pause flag and player. Tests drive spawning by firing the end-world-tick
 * event on their own world, and age single particles by calling their tick method directly, since
 * the event alone never ticks them. Assertions then read particle fields for color, size, fade,
 * speed and lifetime.
 */
package ap.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ap.engine.config.APConfig;
import ap.engine.particle.ModernParticle;
import example.Game;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

class AmbientParticlesTest {
    /**
     * Snapshot of the config as loaded from the edited file; reset copies it back before every
     * test because tests change the live config.
     */
    static final APConfig EDITED = new APConfig();
    /**
     * JUnit makes a new test instance per test, so every test starts with an empty particle list;
     * seed 7 fixes the world's random draws.
     */
    final class_638 world = new class_638(7);
    final class_310 client = class_310.method_1551();
    final class_1657 player = new class_1657(0, 64, 0);
    /**
     * The same object that APConfig.get() returns, so writing its fields changes what later
     * APConfig.get() calls see.
     */
    final APConfig config = APConfig.get();

    // The user edits the config file, then the loader starts the mod from fabric.mod.json.
    @BeforeAll
    static void start() throws Exception {
        // The file must exist before Game.start so the serializer reads it instead of writing
        // defaults; fields it leaves out keep APConfig's own values, such as spawnRadius 16.
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/ambientparticles.json"), "{\"particleType\": \"HEART\", \"density\": 1000, \"renderMode\": \"NORMAL\"}");
        Game.start();
        copy(APConfig.get(), EDITED);
    }

    /**
     * Copies every public field, which covers all of APConfig's settings, enums included.
     */
    static void copy(APConfig from, APConfig to) throws IllegalAccessException {
        for (Field field : APConfig.class.getFields()) field.set(to, field.get(from));
    }

    // Each test starts from the edited config with a player in the world.
    @BeforeEach
    void reset() throws IllegalAccessException {
        copy(EDITED, config);
        client.paused = false;
        client.field_1724 = player;
    }

    /**
     * Fires only the world-tick event, so the mod may spawn particles but existing ones are not
     * aged; age does that.
     */
    void tick(int times) {
        for (int i = 0; i < times; i++) ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
    }

    void assertSpawnsNone() {
        tick(5);
        assertTrue(world.particles.isEmpty());
    }

    // Made through its factory 10 blocks from the player.
    ModernParticle particle() {
        // The player stands at (0, 64, 0), so this spot is 10 blocks away along x.
        world.method_8406(AmbientParticles.STAR_PARTICLE, 10, 64, 0, 0, 0, 0);
        return (ModernParticle) world.particles.get(world.particles.size() - 1);
    }

    static void age(class_703 p, int ticks) {
        for (int i = 0; i < ticks; i++) p.method_3070();
    }

    /**
     * Length of the (field_3852, field_3869, field_3850) vector.
     */
    static double speed(class_703 p) {
        return Math.sqrt(p.field_3852 * p.field_3852 + p.field_3869 * p.field_3869 + p.field_3850 * p.field_3850);
    }

    @Test
    void startsWithTheParticleTypesAndTheEditedConfig() {
        assertEquals(16, config.spawnRadius);
        // Density 1000 from the file means 100 spawn attempts in this single tick.
        tick(1);
        assertFalse(world.particles.isEmpty());
        world.particles.forEach(p -> assertEquals("ambientparticles:heart", ((ModernParticle) p).sprite));
    }

    @Test
    void spawnsTheConfiguredTypeBetweenTheSafeAndSpawnRadius() {
        config.particleType = APConfig.ParticleType.BLOOM;
        config.renderMode = APConfig.RenderMode.AVOIDANCE;
        config.spawnRadius = 10;
        config.safeAreaRadius = 8;
        tick(1);
        assertFalse(world.particles.isEmpty());
        for (class_703 p : world.particles) {
            assertEquals("ambientparticles:bloom", ((ModernParticle) p).sprite);
            double distanceSq = player.method_5649(p.field_3874, p.field_3854, p.field_3871);
            // Squared bounds: safe radius 8 gives 64 and spawn radius 10 gives 100.
            assertTrue(distanceSq >= 64 && distanceSq <= 100);
        }
    }

    @Test
    void spawnsNothingWhileDisabledPausedWithoutPlayerOrBelowDensity10() {
        config.particlesEnabled = false;
        assertSpawnsNone();
        config.particlesEnabled = true;
        client.paused = true;
        assertSpawnsNone();
        client.paused = false;
        client.field_1724 = null;
        assertSpawnsNone();
        client.field_1724 = player;
        // A tenth of 9 is below one, so no spawn attempt is made per tick.
        config.density = 9;
        assertSpawnsNone();
    }

    @Test
    void skipsSolidBlocksUnlessParticlesPassThrough() {
        // With radius 1 every candidate floors to x and z in {-1, 0} and y in {63, 64}; the loop's
        // bits pick each of them, e.g. i = 5 gives (-1, 63, -1).
        config.spawnRadius = 1;
        // The eight blocks a radius of 1 reaches.
        for (int i = 0; i < 8; i++) world.solid.add(new class_2338(-(i & 1), 63 + (i >> 1 & 1), -(i >> 2)));
        assertSpawnsNone();
        config.passThroughBlocks = true;
        tick(1);
        assertFalse(world.particles.isEmpty());
        // A particle spawned this way is expected to have field_3862 cleared.
        assertFalse(world.particles.get(0).field_3862);
    }

    @Test
    void takesItsLookFromTheConfigFadesInAndOutAndDiesAtItsMaxAge() {
        config.particleColor = 0xFF8000;
        config.particleAlpha = 102;
        config.particleSize = APConfig.ParticleSize.LARGE;
        ModernParticle p = particle();
        // 0xFF8000 splits into 255, 128 and 0, each over 255; an alpha of 102 gives 0.4.
        assertEquals(1f, p.field_3861);
        assertEquals(128 / 255f, p.field_3842);
        assertEquals(0f, p.field_3859);
        assertEquals(0.375f, p.field_17867);
        // smoothSpawn keeps its default true, so alpha starts at 0.
        assertEquals(0f, p.field_3841);
        age(p, 10);
        // Ten ticks bring alpha to 0.2, half of 0.4.
        assertEquals(0.2f, p.field_3841, 1e-6);
        age(p, 80);
        assertEquals(0.2f, p.field_3841, 1e-6);
        // lifeTimeSeconds 5 at 20 ticks a second is 100 ticks: alive after 100, dead after 101.
        age(p, 10);
        assertTrue(p.method_3086());
        age(p, 1);
        assertFalse(p.method_3086());
    }

    @Test
    void smoothSpeedRampsUpThenDownAndDriftKeepsItsSpeed() {
        ModernParticle p = particle();
        age(p, 1);
        // With SMOOTH and speedPercent 50, speed grows 0.005 per tick of age: 0.005 after one
        // tick, 0.245 after 49, then 0 at 100.
        assertEquals(0.005, speed(p), 1e-9);
        age(p, 48);
        assertEquals(0.245, speed(p), 1e-9);
        age(p, 51);
        assertEquals(0, speed(p), 1e-9);
        config.movementMode = APConfig.MovementMode.DRIFT;
        config.speedPercent = 100;
        // DRIFT at 100 percent gives speed 0.1 straight from the factory, before any tick.
        assertEquals(0.1, speed(particle()), 1e-9);
    }

    @Test
    void avoidanceFadesAParticleOnceThePlayerComesNear() {
        config.renderMode = APConfig.RenderMode.AVOIDANCE;
        // Without smoothSpawn alpha starts at full 1.
        config.smoothSpawn = false;
        ModernParticle p = particle();
        assertEquals(1f, p.field_3841);
        // The player now stands exactly on the particle, so one tick drops alpha by 0.05.
        client.field_1724 = new class_1657(10, 64, 0);
        age(p, 1);
        assertEquals(0.95f, p.field_3841, 1e-6);
        // The fade goes on after the player leaves.
        client.field_1724 = player;
        // Twenty steps of 0.05 take alpha from 1 to 0, so the particle dies on the twentieth tick.
        age(p, 18);
        assertTrue(p.method_3086());
        age(p, 1);
        assertFalse(p.method_3086());
    }
}
