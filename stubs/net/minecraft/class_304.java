// Stand-in for the game's key binding.
package net.minecraft;

public class class_304 {
    public final class_3675.class_307 type;
    public final int code;
    public int presses;

    /**
     * Name and category are ignored here; the game stores both.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.type = type;
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
