// Stand-in for the game's particle (Particle); its fields are public for the host.
package net.minecraft;

public abstract class class_703 {
    public double field_3874, field_3854, field_3871;
    public double field_3858, field_3838, field_3856;
    public double field_3852, field_3869, field_3850;
    public int field_3866;
    public int field_3847;
    public final class_5819 field_3840 = new class_5819();
    public float field_3861, field_3842, field_3859, field_3841;
    public boolean field_3862;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
    }

    public abstract void method_3070();

    public abstract class_3999 method_18122();

    public void method_3085() {
        dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }

    /**
     * The game's particle checks block collisions here; this stub only adds the offsets to the
     * position.
     */
    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }
}
