package ap.engine.config;

import ap.engine.AmbientParticles;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = AmbientParticles.MOD_ID)
public class APConfig implements ConfigData {
    public boolean particlesEnabled = true;
    public boolean smoothSpawn = true;
    public boolean passThroughBlocks = false;

    // A tenth of it is the spawn attempts per tick.
    public int density = 50;
    public int spawnRadius = 16;
    public int safeAreaRadius = 3;
    public int lifeTimeSeconds = 5;
    // Packed as 0xRRGGBB.
    public int particleColor = 0xFFFFFF;
    public int particleAlpha = 255;
    // 50 is the baseline, 100 doubles it.
    public int speedPercent = 50;

    public RenderMode renderMode = RenderMode.AVOIDANCE;
    public MovementMode movementMode = MovementMode.SMOOTH;
    public ParticleType particleType = ParticleType.STAR;
    public ParticleSize particleSize = ParticleSize.MEDIUM;

    public enum RenderMode { NORMAL, AVOIDANCE }

    public enum MovementMode { SMOOTH, DRIFT }

    public enum ParticleType { STAR, BLOOM, HEART }

    // Smallest first: the scale grows with the ordinal.
    public enum ParticleSize { SMALL, MEDIUM, LARGE }

    public static APConfig get() {
        return AutoConfig.getConfigHolder(APConfig.class).getConfig();
    }
}
