// Stand-in for the game's SpriteBillboardParticle.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    public float field_17867;
    // The texture id taken from the sprite provider.
    public String sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_18140(class_4002 spriteProvider) {
        sprite = spriteProvider.method_18139(field_3840);
    }
}
