/*
 * Starts the MIDlet once on the 240 pixel wide device and checks the canvas interface: which
 * screen start picks, the about command, lowercasing of typed Turkish capitals, how a search fills
 * the result fields, key and tap selection, and that neither a repaint nor an empty or placeholder
 * word starts a search. All tests share this one app and emulator, so each one enters its own word
 * before relying on results.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** The canvas UI on MicroEmulator's 240 pixel wide device, searching the stand-in in stubs/. */
public class CanvasTest {

    private static final String DAL_MEANING = "A\u011fac\u0131n g\u00f6vdesinden \u00e7\u0131kan kol; bir bilim ya da i\u015fin kendi i\u00e7inde ayr\u0131lan b\u00f6l\u00fcm\u00fc, \u015fube; ayr\u0131ca s\u0131rt.";
    private static EbruliSozluknet app;

    @BeforeClass
    public static void start() throws Exception {
        app = Emulator.start(Emulator.LARGE);
    }

    @Test
    public void startShowsResultCanvasOnLargeScreen() {
        assertTrue(Emulator.current() instanceof ResultCanvas);
        assertEquals(240, app.screenWidth);
        assertTrue(app.largeScreen);
        assertTrue(app.useCanvas);
    }

    @Test
    public void aboutShowsAboutCanvasAndTamamReturns() throws Exception {
        Emulator.command("Hakk\u0131nda");
        Emulator.showing(AboutCanvas.class);
        Emulator.command("Tamam");
        Emulator.showing(ResultCanvas.class);
    }

    @Test
    public void wordEntryLowersTurkishCapitals() throws Exception {
        Emulator.enterWord(app, "I\u015eIK \u00c7\u0130\u011e");
        assertEquals("\u0131\u015f\u0131k \u00e7i\u011f", app.currentWord);
    }

    @Test
    public void searchFillsRowsAndWrapsLongMeaningInThreeLines() throws Exception {
        // SearchThread keeps at most five lines and sets the selection to 1, so "dal" fills every
        // slot: statusMessage holds the first word and statusLine4 the fifth.
        ResultCanvas canvas = Emulator.canvasSearch(app, "dal");
        assertEquals(5, app.resultCount);
        assertEquals(1, app.selectedIndex);
        assertEquals("dal", app.statusMessage);
        assertEquals("dalak", app.statusLine1);
        assertEquals("dalgın", app.statusLine4);
        assertEquals(DAL_MEANING, app.selectedMeaning);
        // Recorder keeps the last string drawn at each y, so three wrapped lines of the meaning
        // show up at y 215, 230 and 245, 15 pixels apart.
        Emulator.Recorder g = new Emulator.Recorder();
        canvas.paint(g);
        assertEquals("A\u011fac\u0131n g\u00f6vdesinden \u00e7\u0131kan ", g.strings.get(215));
        assertEquals("kol; bir bilim ya da i\u015fin ", g.strings.get(230));
        assertEquals("kendi i\u00e7inde ayr\u0131lan ", g.strings.get(245));
    }

    @Test
    public void selectionStaysWithinResults() throws Exception {
        // "dalg" gives three results, so three DOWN presses from 1 stop at 3 and three UP presses
        // stop at 1.
        Emulator.canvasSearch(app, "dalg");
        assertEquals(3, app.resultCount);
        for (int i = 0; i < 3; i++) {
            Emulator.key(Canvas.DOWN);
        }
        assertEquals(3, app.selectedIndex);
        for (int i = 0; i < 3; i++) {
            Emulator.key(Canvas.UP);
        }
        assertEquals(1, app.selectedIndex);
        Emulator.tap(50, 140);
        assertEquals(2, app.selectedIndex);
        assertEquals("Su alt\u0131nda \u00e7al\u0131\u015fan kimse.", app.selectedMeaning);
        Emulator.tap(50, 200);
        assertEquals(2, app.selectedIndex);
    }

    @Test
    public void repaintRepeatsNoKeyAction() throws Exception {
        ResultCanvas canvas = Emulator.canvasSearch(app, "dalg");
        Emulator.key(Canvas.DOWN);
        canvas.repaint();
        Emulator.settle();
        assertEquals(2, app.selectedIndex);
        // This socket takes the app's request as its proxy but does not answer, which keeps the
        // search thread waiting while the canvas is repainted; a second connection within two
        // seconds would mean the repaint ran FIRE again.
        ServerSocket silent = new ServerSocket(0);
        silent.setSoTimeout(15000);
        String working = System.getProperty("http.proxyPort");
        Emulator.proxy(silent.getLocalPort());
        try {
            Emulator.key(Canvas.FIRE);
            Socket asked = silent.accept();
            canvas.repaint();
            Emulator.settle();
            silent.setSoTimeout(2000);
            try {
                silent.accept();
                fail("a repaint searched again");
            } catch (SocketTimeoutException once) {
            }
            // An empty 200 reply lets the search thread finish with its no-result message, and the
            // join keeps it from running into the next test.
            asked.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
            asked.close();
            app.searchThread.join();
        } finally {
            // Restores the proxy port so later searches reach the dictionary server again.
            System.setProperty("http.proxyPort", working);
            silent.close();
        }
    }

    @Test
    public void emptyWordOrPlaceholderStartsNoSearch() throws Exception {
        // Searches swap in a new searchThread, so the same object afterwards shows that neither an
        // empty word nor the placeholder started one.
        Thread last = app.searchThread;
        Emulator.enterWord(app, "");
        Emulator.key(Canvas.RIGHT);
        Emulator.key(Canvas.FIRE);
        app.currentWord = "T\u0131klay\u0131n.";
        Emulator.key(Canvas.FIRE);
        assertSame(last, app.searchThread);
    }
}
