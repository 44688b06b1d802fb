/*
 * Ambient particle whose size, colour, opacity, lifetime and motion are all taken from the config
 * when it is built. On each tick it ages, is removed once it reaches its max age, and otherwise
 * updates its opacity, and in SMOOTH mode its velocity, before moving. Opacity follows fade-in and
 * fade-out ramps, or, once the particle has come inside the safe radius in avoidance mode, a
 * one-way fade that ends in removal. In SMOOTH mode it starts at rest and its speed along a fixed
 * random unit direction rises over the first half of its life and falls over the second; other
 * modes move at the constant velocity set in the constructor.
 */
package ap.engine.particle;

import ap.engine.config.APConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class ModernParticle extends class_4003 {

    private final APConfig config;
    private final int lifeTimeTicks;
    private final float targetAlpha;
    /**
     * The direction is chosen once in the constructor; SMOOTH movement scales it by
     * currentSpeedScalar on every tick.
     */
    private double dirX, dirY, dirZ;
    private double currentSpeedScalar = 0;
    /**
     * Latched: nothing clears this flag, so the fade carries on even if the player moves away
     * again.
     */
    private boolean isAvoidanceDying = false;
    private int avoidanceFadeTicks = 0;
    /**
     * Length in ticks of the fade-in, the fade-out and the avoidance fade.
     */
    private static final int FADE_DURATION = 20;

    public ModernParticle(class_638 world, double x, double y, double z, class_4002 spriteProvider) {
        super(world, x, y, z);
        this.config = APConfig.get();

        this.method_18140(spriteProvider);
        this.field_3862 = !config.passThroughBlocks;

        float baseScale = 0.125f;
        // Size grows by 0.125 per enum position: the first particleSize value gives 0.125 and the
        // third gives 0.375.
        this.field_17867 = baseScale * (config.particleSize.ordinal() + 1);

        // SMOOTH uses the configured seconds at 20 ticks each, so 5 seconds gives 100 ticks; other
        // modes use 80 plus a random value bounded by 40.
        this.field_3847 = (config.movementMode == APConfig.MovementMode.SMOOTH) ?
                config.lifeTimeSeconds * 20 : 80 + this.field_3840.method_43048(40);
        // Kept separately so the alpha and speed curves work from the lifetime fixed at
        // construction.
        this.lifeTimeTicks = this.field_3847;

        int color = config.particleColor;
        // The colour is read as 0xRRGGBB; for example, 0xFF8000 gives red 1.0, green about 0.50
        // and blue 0.
        this.field_3861 = ((color >> 16) & 0xFF) / 255f;
        this.field_3842 = ((color >> 8) & 0xFF) / 255f;
        this.field_3859 = (color & 0xFF) / 255f;
        this.targetAlpha = config.particleAlpha / 255f;

        if (config.smoothSpawn) {
            // Starting at zero lets handleNormalAlpha ramp opacity up over the first FADE_DURATION
            // ticks.
            this.field_3841 = 0.0f;
        } else {
            this.field_3841 = targetAlpha;
        }

        this.dirX = Math.random() * 2 - 1;
        this.dirY = Math.random() * 2 - 1;
        this.dirZ = Math.random() * 2 - 1;

        double len = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        // A vector this short is left unnormalized to avoid dividing by nearly zero; its tiny
        // length then just makes the particle slow.
        if (len > 0.0001) {
            dirX /= len;
            dirY /= len;
            dirZ /= len;
        }

        // A speedPercent of 50 maps to a multiplier of 1.0, and 100 maps to 2.0.
        double speedMultiplier = config.speedPercent / 50.0;

        if (config.movementMode == APConfig.MovementMode.SMOOTH) {
            this.field_3852 = 0;
            this.field_3869 = 0;
            this.field_3850 = 0;
        } else {
            // This is a constant velocity of 0.05 per tick times the multiplier; only SMOOTH mode
            // ever rewrites the velocity afterwards.
            double baseSpeed = 0.05 * speedMultiplier;
            this.field_3852 = dirX * baseSpeed;
            this.field_3869 = dirY * baseSpeed;
            this.field_3850 = dirZ * baseSpeed;
        }
    }

    @Override
    public void method_3070() {
        // The position is copied before this tick's move, so these fields stay one step behind.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // Post-increment compares the age before it grows, so the particle is removed on the tick
        // its age reaches the max age.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        class_1657 player = class_310.method_1551().field_1724;
        // With no player, the particle still ages, but its opacity, velocity and position stay
        // unchanged this tick.
        if (player == null) return;

        if (config.renderMode == APConfig.RenderMode.AVOIDANCE) {
            double safeRadiusSq = Math.pow(config.safeAreaRadius, 2);
            if (player.method_5649(this.field_3874, this.field_3854, this.field_3871) < safeRadiusSq) {
                isAvoidanceDying = true;
            }
        }

        if (isAvoidanceDying) {
            handleAvoidanceDeath();
        } else {
            handleNormalAlpha();
        }

        if (config.movementMode == APConfig.MovementMode.SMOOTH) {
            handleSmoothMovement();
        }

        // In SMOOTH mode the velocity was just recomputed, so this move uses the current tick's
        // speed.
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
    }

    private void handleNormalAlpha() {
        // Age has already been incremented here. With smoothSpawn on, age 5 gives 5/20 = 0.25 of
        // targetAlpha. This branch is tested first, so it wins wherever the two ramps overlap,
        // which happens in lifetimes under 40 ticks.
        if (config.smoothSpawn && this.field_3866 < FADE_DURATION) {
            float progress = (float) this.field_3866 / FADE_DURATION;
            this.field_3841 = progress * targetAlpha;
        } else if (this.field_3866 > lifeTimeTicks - FADE_DURATION) {
            float fadeOutProgress = (float) (lifeTimeTicks - this.field_3866) / FADE_DURATION;
            this.field_3841 = fadeOutProgress * targetAlpha;
        } else {
            this.field_3841 = targetAlpha;
        }
    }

    private void handleAvoidanceDeath() {
        this.avoidanceFadeTicks++;
        // Each tick removes a twentieth of targetAlpha from the current opacity, so a particle
        // caught at half opacity during its fade-in reaches zero after about 10 ticks instead of
        // 20.
        this.field_3841 = Math.max(0, this.field_3841 - (targetAlpha / FADE_DURATION));

        if (this.avoidanceFadeTicks >= FADE_DURATION || this.field_3841 <= 0) {
            this.method_3085();
        }
    }

    // Accelerates during the first half of the lifetime, then decelerates
    private void handleSmoothMovement() {
        double speedMultiplier = config.speedPercent / 50.0;

        // Zero speed keeps the particle at rest instead of building up the scalar.
        if (speedMultiplier < 0.001) {
            this.field_3852 = 0;
            this.field_3869 = 0;
            this.field_3850 = 0;
            return;
        }

        int halfLife = this.lifeTimeTicks / 2;
        double accelerationRate = 0.005 * speedMultiplier;

        // With a multiplier of 1 and a 100-tick life, the scalar grows by 0.005 on ages 1 to 49,
        // reaching about 0.245, then shrinks and reaches 0 near age 98.
        if (this.field_3866 < halfLife) {
            this.currentSpeedScalar += accelerationRate;
        } else {
            this.currentSpeedScalar -= accelerationRate;
            if (this.currentSpeedScalar < 0) this.currentSpeedScalar = 0;
        }

        this.field_3852 = dirX * currentSpeedScalar;
        this.field_3869 = dirY * currentSpeedScalar;
        this.field_3850 = dirZ * currentSpeedScalar;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
