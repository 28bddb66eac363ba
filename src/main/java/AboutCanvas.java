/*
 * Draws a static information screen on a MIDP canvas, picking one of two hand-placed text layouts
 * from the parent's largeScreen flag. Both layouts read the canvas size from the parent and add
 * live runtime details: configuration and profile properties and heap use. Only the large layout
 * also shows the platform property and the display's colour count. The only state is the parent
 * reference, and painting happens whenever the platform calls paint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas extends Canvas
{

	/**
	 * Supplies the layout flag and screen size, and is passed to Display.getDisplay, so it must be
	 * the running MIDlet.
	 */
	private final EbruliSozluknet app;

        public AboutCanvas(final EbruliSozluknet parent) //parent objesini kaydet.
	{
		this.app = parent;
	}

	public final void paint(final Graphics g)
	{
		// The large layout steps about 14 pixels per line down to y=264, so it needs roughly 280
		// pixels of height. The small layout steps 12 to 13 pixels and stops at 153.
		if (app.largeScreen)
		{
			// Filling the whole canvas first matters because paint must cover every pixel. Without
			// it, the previous screen's contents would show between the lines of text.
			g.setColor(0xDD, 0xDD, 0xBB);
			g.fillRect(0,0, app.screenWidth, app.screenHeight);
			g.setColor(0,0,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("Dictionary.example 1.0", 5, 5, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			g.drawString("Programda Ömer Sevinçgül'ün",5, 22, Graphics.TOP | Graphics.LEFT);
                        g.drawString("'Küçük Lügat' adlı",5, 36, Graphics.TOP | Graphics.LEFT);
			g.drawString("eserinden yararlanılmıştır.",5, 50, Graphics.TOP | Graphics.LEFT);
			g.drawString("Geliştiriciler:",5, 64, Graphics.TOP | Graphics.LEFT);
			g.drawString("İstemci: Deniz Kaya",5, 78, Graphics.TOP | Graphics.LEFT);
                        g.drawString("www.client.example",5, 92, Graphics.TOP | Graphics.LEFT);
			g.drawString("Sunucu: server.example",5, 106, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Sözlük dictionary.example",5, 120, Graphics.TOP | Graphics.LEFT);
                        g.drawString("adresinde de kullanılabilir.",5, 136, Graphics.TOP | Graphics.LEFT);
			g.drawString("Kullanım kişinin ",5, 150, Graphics.TOP | Graphics.LEFT);
                        g.drawString("sorumluluğundadır. Uygulama",5, 164, Graphics.TOP | Graphics.LEFT);
                        g.drawString("veri bağlantısı gerektirir.",5, 178, Graphics.TOP | Graphics.LEFT);
			g.drawString("Geliştiriciler hiçbir",5, 192, Graphics.TOP | Graphics.LEFT);
                        g.drawString("problemden sorumlu değildir.",5, 206, Graphics.TOP | Graphics.LEFT);
                        // If getProperty returns null, string concatenation prints the word null
                        // instead of failing.
                        g.drawString("Sistem: " + System.getProperty("microedition.configuration") + " / " + System.getProperty("microedition.profiles"),5, 220, Graphics.TOP | Graphics.LEFT);
			g.drawString("" + System.getProperty("microedition.platform"),5, 234, Graphics.TOP | Graphics.LEFT);

			// Used memory is total minus free, shown in whole KB by integer division. For example,
			// total 2048000 and free 1024000 give 1000/2000 KB. Each value is read in a separate
			// call, so the two can drift slightly apart.
			g.drawString("Bellek durumu: " + ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024L) + "/" + (Runtime.getRuntime().totalMemory()/1024L) + " KB.",5, 250, Graphics.TOP | Graphics.LEFT);

                        // numColors reports how many colours, or grey levels on a monochrome
                        // display, the screen can show.
                        g.drawString("Ekran: " + Display.getDisplay(app).numColors() + " renkli. " + app.screenWidth + " X " + app.screenHeight + " piksel.",5, 264, Graphics.TOP | Graphics.LEFT);

		}
		else
		{
			g.setColor(0xDD, 0xDD, 0xBB);
			g.fillRect(0,0, app.screenWidth, app.screenHeight);
			g.setColor(0,0,0);
			// The smaller title font and shorter lines fit narrow screens. The platform and colour
			// lines are left out here to save height.
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_ITALIC,Font.SIZE_SMALL));
			g.drawString("Dictionary.example 1.0", 4, 5, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			g.drawString("Veri kaynağı:",4, 19, Graphics.TOP | Graphics.LEFT);
                        g.drawString("'Küçük Lügat' - Ömer Sevinçgül",4, 32, Graphics.TOP | Graphics.LEFT);
			g.drawString("Geliştiriciler:",4, 45, Graphics.TOP | Graphics.LEFT);
			g.drawString("İstemci: Deniz Kaya ",4, 57, Graphics.TOP | Graphics.LEFT);
                        g.drawString("www.client.example",4, 69, Graphics.TOP | Graphics.LEFT);
			g.drawString("Sunucu: server.example",4, 81, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Kullanım kişinin sorumluluğundadır.",4, 93, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Uygulama veri bağlantısı",4, 105, Graphics.TOP | Graphics.LEFT);
			g.drawString("gerektirir. Geliştiriciler hiçbir",4, 117, Graphics.TOP | Graphics.LEFT);
			g.drawString("problemden sorumlu değildir.",4, 129, Graphics.TOP | Graphics.LEFT);
			g.drawString("Sistem: " + System.getProperty("microedition.configuration") + "/" + System.getProperty("microedition.profiles"),4, 141, Graphics.TOP | Graphics.LEFT);
			g.drawString("Bellek durumu: " + ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024L) + "/" + (Runtime.getRuntime().totalMemory()/1024L) + " KB.",4, 153, Graphics.TOP | Graphics.LEFT);
		}
	}
}
