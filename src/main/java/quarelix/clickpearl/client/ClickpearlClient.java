/*
 * Binds the middle mouse button to throw the first inventory entry whose item is
 * class_1802.field_8634 without leaving the selected hotbar slot. Entries at index 9 or above are
 * first swapped into a hotbar slot via method_2906. That swap is undone two ticks later by the
 * end-of-tick callback. The three static restore fields carry that pending undo from
 * movePearlToHotbarAndUse to performRestore.
 */
package quarelix.clickpearl.client;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2868;
import net.minecraft.class_2879;
import net.minecraft.class_2886;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ClickpearlClient implements ClientModInitializer {
    private static class_304 throwPearlKey;

    /**
     * Pending undo: -1 in both indices means none is queued, and restoreTicks counts the remaining
     * end-of-tick callbacks.
     */
    private static int restoreMainIndex = -1;
    private static int restoreHotbarIndex = -1;
    private static int restoreTicks = 0;

    @Override
    public void onInitializeClient() {
        throwPearlKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.clickpearl.throw_pearl",
                class_3675.class_307.field_1672,
                GLFW.GLFW_MOUSE_BUTTON_MIDDLE,
                "key.categories.gameplay"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs throwPearl once for each true result of method_1436, so several presses within
            // one tick each trigger a throw.
            while (throwPearlKey.method_1436()) {
                if (client.field_1724 != null) {
                    throwPearl(client);
                }
            }

            // The countdown only advances while both client fields are non-null, so the undo waits
            // instead of being dropped; with restoreTicks 2 it reaches 1 on the next tick and 0 on
            // the one after, which triggers performRestore.
            if (client.field_1724 != null && client.field_1761 != null && restoreTicks > 0) {
                restoreTicks--;
                if (restoreTicks == 0) {
                    performRestore(client);
                }
            }
        });
    }

    private void throwPearl(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null) return;

        // Remembered so usePearl can reselect this slot after the throw.
        int oldSlot = player.method_31548().field_7545;
        int pearlSlot = findPearlSlot(player.method_31548().field_7547);

        if (pearlSlot == -1) return;

        // Indices 0-8 are hotbar slots and are used in place without any swap.
        if (pearlSlot <= 8) {
            usePearl(client, pearlSlot, oldSlot);
        } else {
            int targetHotbarSlot = findAvailableHotbarSlot(player, oldSlot);
            if (targetHotbarSlot == -1) {
                // Fallback when every other hotbar slot is occupied: the slot after the selected
                // one, wrapping, so selected 8 gives 0; it can never equal oldSlot.
                targetHotbarSlot = findAnyOtherHotbarSlot(oldSlot);
            }
            movePearlToHotbarAndUse(client, pearlSlot, targetHotbarSlot, oldSlot);
        }
    }

    private int findAvailableHotbarSlot(class_1657 player, int currentSelectedSlot) {
        for (int i = 0; i < 9; i++) {
            // The selected slot is skipped, so the item currently held is not the one moved.
            if (i != currentSelectedSlot && player.method_31548().field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    private int findAnyOtherHotbarSlot(int currentSelectedSlot) {
        return (currentSelectedSlot + 1) % 9;
    }

    private void movePearlToHotbarAndUse(class_310 client, int pearlSlot, int targetHotbarSlot, int oldSlot) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null) return;

        int syncId = player.field_7512.field_7763;

        int screenSlotId = convertMainIndexToScreenSlotId(pearlSlot);

        // targetHotbarSlot is passed as the button argument; performRestore repeats this exact
        // call to swap the entries back.
        client.field_1761.method_2906(
                syncId,
                screenSlotId,
                targetHotbarSlot,
                class_1713.field_7791,
                player
        );

        usePearl(client, targetHotbarSlot, oldSlot);

        restoreMainIndex = pearlSlot;
        restoreHotbarIndex = targetHotbarSlot;
        // Two ticks separate the use calls from the swap back.
        restoreTicks = 2;
    }

    private void performRestore(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null) return;

        // Also skips the call when nothing is queued; restoreTicks is already 0 when the callback
        // calls this.
        if (restoreMainIndex >= 0 && restoreHotbarIndex >= 0) {
            int syncId = player.field_7512.field_7763;
            int screenSlotId = convertMainIndexToScreenSlotId(restoreMainIndex);

            client.field_1761.method_2906(
                    syncId,
                    screenSlotId,
                    restoreHotbarIndex,
                    class_1713.field_7791,
                    player
            );

            restoreMainIndex = -1;
            restoreHotbarIndex = -1;
            restoreTicks = 0;
        }
    }

    // Hotbar slots 0-8 sit at screen slots 36-44; the rest of the main inventory keeps its index
    private int convertMainIndexToScreenSlotId(int mainIndex) {
        // For example, main index 3 maps to 39, while index 20 stays 20.
        return mainIndex <= 8 ? 36 + mainIndex : mainIndex;
    }

    private void usePearl(class_310 client, int pearlSlot, int oldSlot) {
        class_746 player = client.field_1724;
        if (player == null) return;

        // Selection is switched to the pearl, the use and swing objects are sent, and then the
        // selection returns to oldSlot, locally and through class_2868, in that order.
        player.method_31548().field_7545 = pearlSlot;
        client.field_1724.field_3944.method_52787(new class_2868(pearlSlot));
        client.field_1724.field_3944.method_52787(new class_2886(class_1268.field_5808, 0, player.method_36454(), player.method_36455()));
        client.field_1724.field_3944.method_52787(new class_2879(class_1268.field_5808));
        player.method_31548().field_7545 = oldSlot;
        client.field_1724.field_3944.method_52787(new class_2868(oldSlot));
    }

    private int findPearlSlot(List<class_1799> inventory) {
        for (int i = 0; i < inventory.size(); i++) {
            // Returns the lowest matching index, so hotbar entries win over the rest of the
            // inventory; returns -1 if there is no match.
            if (inventory.get(i).method_7909() == class_1802.field_8634) {
                return i;
            }
        }
        return -1;
    }
}
