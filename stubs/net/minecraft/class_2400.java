// Stand-in for the game's particle type with no parameters (DefaultParticleType).
package net.minecraft;

public class class_2400 {
}
