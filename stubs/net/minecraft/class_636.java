// Stand-in for the game's interaction manager.
package net.minecraft;

import java.util.Collections;

public class class_636 {
    /**
     * syncId and actionType are ignored; the game runs the screen handler's click and sends a
     * packet.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        // Swaps a screen slot (36-44 are hotbar 0-8) with a hotbar slot.
        Collections.swap(player.method_31548().field_7547, slotId >= 36 ? slotId - 36 : slotId, button);
    }
}
