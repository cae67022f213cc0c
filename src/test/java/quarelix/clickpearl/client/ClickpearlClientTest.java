/*
 * Tests the middle-mouse pearl throw. Host loads the mod's entrypoints, builds clients from slot
 * layouts, presses the middle-mouse binding and runs the end-of-tick listeners. Each test then
 * checks the packets recorded on the player's connection and the inventory slots. Loading happens
 * once for the class, so every test shares one registered key binding and one tick listener.
 * Expected inventories are built as a fresh client from a layout, and its slot list is compared
 * with the one under test.
 */
package quarelix.clickpearl.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClickpearlClientTest {
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeAll
    static void loadOnce() throws Exception {
        // The saved stream is restored after loading, so only output written while the entrypoints
        // start ends up in log.
        PrintStream err = System.err;
        System.setErr(new PrintStream(log));
        Host.load();
        System.setErr(err);
    }

    private static List<Object> sent(class_310 client) {
        return client.field_1724.field_3944.sent;
    }

    private static List<class_1799> slots(class_310 client) {
        return client.field_1724.method_31548().field_7547;
    }

    /**
     * One throw as packets: select slot, use item in the main hand with sequence 0 and the given
     * angles, swing, then select oldSlot again.
     */
    private static List<Object> throwFrom(int slot, int oldSlot, float yaw, float pitch) {
        return List.of(new class_2868(slot), new class_2886(class_1268.field_5808, 0, yaw, pitch),
                new class_2879(class_1268.field_5808), new class_2868(oldSlot));
    }

    @Test
    void mainEntrypointLogs() {
        assertTrue(log.toString().contains("ClickPearl mod initialized!"));
    }

    @Test
    void pearlInHotbarIsThrownInPlace() {
        class_310 client = Host.client("3=ender_pearl", "selected=5");
        client.field_1724.yaw = 90;
        client.field_1724.pitch = -30;
        Host.pressMiddleMouse();
        Host.tick(client);
        assertEquals(throwFrom(3, 5, 90, -30), sent(client));
        assertEquals(5, client.field_1724.method_31548().field_7545);
        // Equal to a client holding only the pearl at 3, so no slot was moved.
        assertEquals(slots(Host.client("3=ender_pearl")), slots(client));
    }

    @Test
    void pearlInMainInventoryMovesToFreeHotbarSlotAndBack() {
        class_310 client = Host.client("20=ender_pearl", "1=stone");
        Host.pressMiddleMouse();
        Host.tick(client);
        // Slot 0 is empty but selected (default 0) and slot 1 holds stone, so slot 2 is the one
        // expected here, and 0 is reselected afterwards.
        assertEquals(throwFrom(2, 0, 0, 0), sent(client));
        assertEquals(slots(Host.client("2=ender_pearl", "1=stone")), slots(client));
        // A second tick swaps the pearl back to slot 20.
        Host.tick(client);
        assertEquals(slots(Host.client("20=ender_pearl", "1=stone")), slots(client));
    }

    @Test
    void fullHotbarWrapsFromLastSlotToFirst() {
        String[] layout = "0=a 1=b 2=b 3=b 4=b 5=b 6=b 7=b 8=b 20=ender_pearl selected=8".split(" ");
        class_310 client = Host.client(layout);
        Host.pressMiddleMouse();
        Host.tick(client);
        assertEquals(throwFrom(0, 8, 0, 0), sent(client));
        // With no free hotbar slot, item a from slot 0 went to slot 20 in exchange for the pearl.
        assertEquals(new class_1792("a"), slots(client).get(20).method_7909());
        Host.tick(client);
        assertEquals(slots(Host.client(layout)), slots(client));
    }

    @Test
    void nothingIsSentWithoutPearlOrOutsideAWorld() {
        class_310 client = Host.client("1=stone");
        Host.pressMiddleMouse();
        Host.tick(client);
        assertEquals(List.of(), sent(client));
        Host.pressMiddleMouse();
        // A client whose player field is null must not throw; the test passes if this call
        // returns.
        Host.tick(new class_310());
    }
}
