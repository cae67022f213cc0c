// Stand-in for the game's player.
package net.minecraft;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    public final class_1703 field_7512 = new class_1703();
    /**
     * Public fields here; the game keeps them private.
     */
    public float yaw, pitch;

    public class_1661 method_31548() {
        return inventory;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }
}
