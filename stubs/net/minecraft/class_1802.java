// Stand-in for the game's item registry.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8634 = new class_1792("ender_pearl");
}
