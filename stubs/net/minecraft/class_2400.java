// Stand-in for the game's DefaultParticleType.
package net.minecraft;

public class class_2400 {
}
