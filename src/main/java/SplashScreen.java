import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * First screen of the app. It records the canvas size and picks the interface, then shows the
 * program's name until StartupTask replaces it.
 */
public final class SplashScreen extends Canvas {

    private final EbruliSozluknet app;

    public SplashScreen(EbruliSozluknet app) {
        this.app = app;
        app.screenWidth = getWidth();
        app.screenHeight = getHeight();
        app.largeScreen = app.screenWidth >= 240;
        // ResultCanvas only has backgrounds for the large layout and for 176 pixel wide screens;
        // every other width gets the form.
        app.useCanvas = app.largeScreen == true || app.screenWidth == 176;
    }

    public final void paint(Graphics g) {
        g.setColor(0xDD, 0xDD, 0xBB);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(41, 40, 33);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString("Ebruli S\u00f6zl\u00fck.net", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
