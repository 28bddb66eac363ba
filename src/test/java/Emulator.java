import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test helper: starts EbruliSozluknet in MicroEmulator in this JVM, drives it as a user would
 * (commands, keys, taps) and starts the dictionary stand-in from stubs/ as the HTTP proxy.
 */
final class Emulator {

    static final String LARGE = "org/microemu/device/large/device.xml";
    static final String FORM = "form/device.xml";

    private Emulator() {
    }

    /**
     * Starts the dictionary stand-in and the MIDlet on the given device, and waits until the
     * splash has been replaced.
     */
    static EbruliSozluknet start(String device) throws Exception {
        startDictionary();
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "--device", device, "EbruliSozluknet"});
        final EbruliSozluknet app = (EbruliSozluknet) MIDletBridge.getCurrentMIDlet();
        waitFor(new Condition() {
            public boolean holds() {
                return current() != null && !(current() instanceof SplashScreen);
            }
        });
        return app;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Picks the command with this label from the current screen's menu. */
    static void command(String label) throws Exception {
        Displayable screen = current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector<?> commands = (Vector<?>) getCommands.invoke(screen);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                display().commandAction(c, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Presses the key of a Canvas game action and waits for the repaint it asks for. */
    static void key(int gameAction) throws InterruptedException {
        Canvas canvas = (Canvas) current();
        display().keyPressed(canvas.getKeyCode(gameAction));
        settle();
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        settle();
    }

    /** Waits until the event queue has handled the input and then the repaint that it asked for. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            display().getDisplay().callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            if (!done.await(15, TimeUnit.SECONDS)) {
                throw new AssertionError("event queue stuck");
            }
        }
    }

    /** Waits until the emulator shows a screen of this type, and returns it. */
    static Displayable showing(final Class type) throws InterruptedException {
        waitFor(new Condition() {
            public boolean holds() {
                return type.isInstance(current());
            }
        });
        return current();
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Types a word into wordBox through "Kelime gir" and "Tamam", as on the canvas menu. */
    static void enterWord(EbruliSozluknet app, String word) throws Exception {
        command("Kelime gir");
        showing(TextBox.class);
        app.wordBox.setString(word);
        command("Tamam");
        showing(ResultCanvas.class);
    }

    /** Enters a word on the canvas, then RIGHT and FIRE, and waits for the canvas of the results. */
    static ResultCanvas canvasSearch(EbruliSozluknet app, String word) throws Exception {
        enterWord(app, word);
        final Displayable before = current();
        key(Canvas.RIGHT);
        key(Canvas.FIRE);
        waitFor(new Condition() {
            public boolean holds() {
                return current() != before && current() instanceof ResultCanvas;
            }
        });
        settle();
        return (ResultCanvas) current();
    }

    /** A Graphics that keeps what is drawn with drawString, by y position. */
    static final class Recorder extends Graphics {
        final Map<Integer, String> strings = new HashMap<Integer, String>();

        public void drawString(String text, int x, int y, int anchor) {
            strings.put(Integer.valueOf(y), text);
        }

        public void setColor(int red, int green, int blue) {
        }

        public void setFont(Font font) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void drawRect(int x, int y, int width, int height) {
        }

        public void drawImage(Image image, int x, int y, int anchor) {
        }
    }

    static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Sends the app's HTTP through a proxy on this port of this machine. */
    static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts stubs/SozlukServer.java until this JVM ends, points the proxy at it and waits until it listens. */
    private static void startDictionary() throws Exception {
        int port = freePort();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        final Process server = new ProcessBuilder(java, "stubs/SozlukServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.contains("listening")) {
            server.destroy();
            throw new AssertionError("dictionary stand-in did not start: " + line);
        }
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                server.destroy();
            }
        });
        proxy(port);
    }
}
