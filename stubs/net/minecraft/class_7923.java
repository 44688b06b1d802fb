// Stand-in for the game's registries (Registries).
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2400> field_41180 = new class_2378<>();
}
