// Stand-in host: the Fabric loader's and the game's part.
package host;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;

public class Host {
    // Starts each entrypoint that fabric.mod.json names, main ones first.
    public static void load() throws Exception {
        String json = new String(Host.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        for (String kind : new String[] {"main", "client"}) {
            // Entrypoints are found with a regex over the raw JSON, so only plain string entries
            // are seen, unlike the Fabric loader, which parses the JSON and also accepts object
            // entries with an adapter.
            Matcher list = Pattern.compile("\"" + kind + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
            while (name.find()) {
                Object entrypoint = Class.forName(name.group(1)).getDeclaredConstructor().newInstance();
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    // A player's client, inventory from SLOT=ITEM and selected=N.
    public static class_310 client(String... layout) {
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        class_1661 inventory = client.field_1724.method_31548();
        for (String arg : layout) {
            String[] pair = arg.split("=");
            if (pair[0].equals("selected")) inventory.field_7545 = Integer.parseInt(pair[1]);
            else inventory.field_7547.set(Integer.parseInt(pair[0]),
                    new class_1799(pair[1].equals("ender_pearl") ? class_1802.field_8634 : new class_1792(pair[1])));
        }
        return client;
    }

    public static void pressMiddleMouse() {
        for (class_304 key : KeyBindingHelper.KEYS) {
            if (key.type == class_3675.class_307.field_1672 && key.code == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) key.presses++;
        }
    }

    public static void tick(class_310 client) {
        // Only the listeners run here; unlike the game, no client tick happens around them.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
    }

    public static void main(String[] args) throws Exception {
        load();
        class_310 client = client(args);
        List<Object> sent = client.field_1724.field_3944.sent;
        pressMiddleMouse();
        for (int tick = 1; tick <= 3; tick++) {
            int before = sent.size();
            tick(client);
            String slots = "";
            for (int i = 0; i < 36; i++) {
                class_1799 stack = client.field_1724.method_31548().field_7547.get(i);
                slots += stack.method_7960() ? "" : " " + i + "=" + stack.method_7909().name();
            }
            System.out.println("tick " + tick + ": sent " + sent.subList(before, sent.size()) + "; slots" + slots);
        }
    }
}
