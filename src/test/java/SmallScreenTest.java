/*
 * Starts the MIDlet on the 176 pixel wide device, which is not a large screen but still uses the
 * canvas, and checks how a long meaning wraps there. The tests run in name order so that the exit
 * test, which ends the shared MIDlet, comes after the search.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The small canvas layout on MicroEmulator's default 176 pixel wide device; exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmallScreenTest {

    private static EbruliSozluknet app;

    @BeforeClass
    public static void start() throws Exception {
        app = Emulator.start("org/microemu/device/default/device.xml");
    }

    @Test
    public void canvasSearchWrapsLongMeaningInSmallLayout() throws Exception {
        assertEquals(176, app.screenWidth);
        assertFalse(app.largeScreen);
        assertTrue(app.useCanvas);
        Emulator.Recorder g = new Emulator.Recorder();
        // In this layout the word sits at y 78 and meaning lines are 12 pixels apart, at 164 and
        // 176.
        Emulator.canvasSearch(app, "dal").paint(g);
        assertEquals("dal", g.strings.get(78));
        assertEquals("kol; bir bilim ya da i\u015fin ", g.strings.get(164));
        assertEquals("kendi i\u00e7inde ayr\u0131lan ", g.strings.get(176));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Emulator.command("\u00c7\u0131k\u0131\u015f");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != app;
            }
        });
    }
}
