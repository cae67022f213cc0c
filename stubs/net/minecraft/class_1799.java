// Stand-in for the game's item stack; a null item is the empty stack.
package net.minecraft;

/**
 * Stacks are equal by item and have no count; game stacks compare by identity.
 */
public record class_1799(class_1792 item) {
    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }
}
