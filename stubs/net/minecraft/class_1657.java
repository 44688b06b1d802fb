// Stand-in for the game's player (PlayerEntity).
package net.minecraft;

public record class_1657(double x, double y, double z) {
    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    // Squared distance to a point.
    public double method_5649(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }
}
