// Stand-in for the game's client.
package net.minecraft;

public class class_310 {
    public class_746 field_1724;
    /**
     * Never null here; in the game it is null outside a world.
     */
    public class_636 field_1761 = new class_636();
}
