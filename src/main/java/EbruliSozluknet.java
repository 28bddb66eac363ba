/*
 * A dictionary lookup MIDlet that, on its first start, shows a splash screen, pads the word and
 * meaning vectors to five slots and schedules a StartupTask that replaces the splash 1251 ms
 * later. The UI runs in one of two modes chosen by useCanvas: a ResultCanvas fed by wordBox, or
 * mainForm fed by wordField, with ekranGuncelle redrawing whichever is active. commandAction is
 * the one listener for every screen and dispatches on Command identity. The public fields
 * (currentWord, status lines, wordList, meaningList, resultCount, selectedIndex, images) are
 * shared state that ResultCanvas reads and writes directly. sorguUyarla rewrites Turkish lowercase
 * letters into ASCII codes.
 */
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class EbruliSozluknet extends MIDlet implements CommandListener {

    /**
     * commandAction compares commands by reference, so each Command here is created once and the
     * same object is added to every screen that offers it.
     */
    private Command exitCommand = new Command("\u00c7\u0131k\u0131\u015f", Command.EXIT, 2);
    private Command enterWordCommand = new Command("Kelime gir", Command.SCREEN, 0);
    private Command queryCommand = new Command("Sorgula", Command.SCREEN, 1);
    private Command okCommand = new Command("Tamam", Command.SCREEN, 1);
    private Command aboutCommand = new Command("Hakk\u0131nda", Command.SCREEN, 1);
    private Form mainForm = new Form("Ebruli S\u00f6zl\u00fck.net");
    /**
     * Text entry for canvas mode; startApp gives it okCommand, and both ResultCanvas and
     * enterWordCommand switch to it. Input is capped at 30 characters.
     */
    TextBox wordBox = new TextBox("Kelime girin", "", 30, TextField.ANY);
    /**
     * Text entry for form mode; it is the first item of mainForm, and ekranGuncelle keeps index 0
     * while clearing everything after it.
     */
    private TextField wordField = new TextField("Kelime girin", "", 30, TextField.ANY);
    /**
     * Queried when the form field is empty after trimming, and always by queryCommand in canvas
     * mode.
     */
    private String defaultWord = "dal";
    String statusMessage = "L\u00fctfen bir s\u00f6zc\u00fck yaz\u0131n\u0131z.";
    String selectedMeaning = "L\u00fctfen bir s\u00f6zc\u00fck yaz\u0131n\u0131z.";
    /**
     * Parallel to meaningList: slot i holds the word whose meaning is in meaningList slot i.
     * vektorHazirla pads both to five slots.
     */
    Vector wordList = new Vector();
    Vector meaningList = new Vector();
    String statusLine1 = "";
    String statusLine2 = "";
    String statusLine3 = "";
    String statusLine4 = "";
    /**
     * Placeholder shown before any entry; ResultCanvas refuses to start a search while currentWord
     * still equals it.
     */
    String currentWord = "T\u0131klay\u0131n.";
    String searchUrl = "http://www.sozluk.example/bulmobil.php?patern=";
    /**
     * startApp may run again after a pause, so this flag keeps the splash, timer and padding to
     * the first call.
     */
    private boolean firstRun = true;
    Thread searchThread;
    /**
     * True while the search button is focused on the canvas, which makes FIRE start a search
     * instead of opening wordBox.
     */
    boolean searchMode = false;
    boolean useCanvas;
    /**
     * Chooses between the large and small coordinate sets in ResultCanvas; pointer input is
     * handled only when it is true.
     */
    boolean largeScreen = true;
    /**
     * ResultCanvas loads its images while this is true and clears it only after all loads succeed.
     */
    boolean imagesNeedLoad = true;
    private Timer timer;
    /**
     * Number of result slots shown, 1 to 5; the first slot is shown even when it is below 2.
     */
    int resultCount = 1;
    int screenWidth;
    int screenHeight;
    /**
     * One-based index of the highlighted result, so slot selectedIndex - 1 of meaningList is
     * shown.
     */
    int selectedIndex = 1;
    Image backgroundImage;
    Image largeBackgroundImage;
    Image cursorImage;

    public EbruliSozluknet() {
    }

    public void startApp() {
        if (firstRun == true) {
            System.out.println("ADAMIM BIR TARAFIMI KOPYALAMAYA VEYA DE\u011e\u0130\u015eT\u0130RMEYE KALKMA BOZUSURUZ, HAKKIMIZ HELAL OLMAZ!!! Made in Satisfaction");
            wordBox.addCommand(okCommand);
            wordBox.setCommandListener(this);
            timer = new Timer();
            SplashScreen splashScreen = new SplashScreen(this);
            Display.getDisplay(this).setCurrent(splashScreen);
            // The task runs on the Timer's own thread, 1251 ms after this call, and builds the
            // real screen.
            timer.schedule(new StartupTask(this), 1251);
            // Runs right after scheduling, well inside the 1251 ms delay, so the five slots exist
            // before ekranGuncelle calls firstElement, which fails on an empty Vector.
            vektorHazirla();
            firstRun = false;
        }
    }


    /**
     * Only grows the vectors up to five entries and never removes, so calling it again when both
     * are full does nothing.
     */
    public void vektorHazirla() {
        while (wordList.size() < 5) {
            wordList.addElement("");
        }
        while (meaningList.size() < 5) {
            meaningList.addElement("");
        }
    }

    /**
     * StartupTask calls this once; a second call would append wordField again, which MIDP does not
     * allow for an Item already in a Form.
     */
    public void formYukle() {
        mainForm.append(wordField);
        mainForm.append("S\u00f6zc\u00fck girin.");
        mainForm.addCommand(queryCommand);
        mainForm.addCommand(aboutCommand);
        mainForm.addCommand(exitCommand);
        mainForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(mainForm);
    }

    /**
     * Canvas mode builds a fresh ResultCanvas on each call, so command setup is repeated every
     * time. Form mode rebuilds the result items from the vectors, for example resultCount 3
     * appends items for slots 0, 1 and 2.
     */
    public void ekranGuncelle() {
        if (useCanvas == true) {
            ResultCanvas resultCanvas = new ResultCanvas(this);
            resultCanvas.addCommand(exitCommand);
            resultCanvas.addCommand(aboutCommand);
            resultCanvas.addCommand(enterWordCommand);
            resultCanvas.setCommandListener(this);
            Display.getDisplay(this).setCurrent(resultCanvas);
        } else {
            // Deletes from the end until only wordField at index 0 remains, removing the entry
            // hint and earlier results.
            while (mainForm.size() > 1) {
                mainForm.delete(mainForm.size() - 1);
            }
            StringItem stringItem;
            stringItem = new StringItem(wordList.firstElement().toString(), meaningList.firstElement().toString());
            mainForm.append(stringItem);
            if (resultCount >= 2) {
                stringItem = new StringItem(wordList.elementAt(1).toString(), meaningList.elementAt(1).toString());
                mainForm.append(stringItem);
            }
            if (resultCount >= 3) {
                stringItem = new StringItem(wordList.elementAt(2).toString(), meaningList.elementAt(2).toString());
                mainForm.append(stringItem);
            }
            if (resultCount >= 4) {
                stringItem = new StringItem(wordList.elementAt(3).toString(), meaningList.elementAt(3).toString());
                mainForm.append(stringItem);
            }
            if (resultCount >= 5) {
                stringItem = new StringItem(wordList.elementAt(4).toString(), meaningList.elementAt(4).toString());
                mainForm.append(stringItem);
            }
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Each branch returns after handling its command, so at most one branch runs per event.
     */
    public void commandAction(Command c, Displayable s) {
        if (c == exitCommand) {
            System.out.println("GULE GULE!!!");
            // notifyDestroyed does not call destroyApp itself, so destroyApp is called first.
            destroyApp(true);
            notifyDestroyed();
            return;
        }
        if (c == aboutCommand) {
            // Canvas mode shows AboutCanvas; form mode builds a text form with platform
            // properties.
            if (useCanvas == true) {
                AboutCanvas aboutCanvas = new AboutCanvas(this);
                aboutCanvas.addCommand(okCommand);
                aboutCanvas.setCommandListener(this);
                Display.getDisplay(this).setCurrent(aboutCanvas);
            } else {
                Form aboutForm = new Form("Hakk\u0131nda");
                StringItem stringItem;
                // Used memory is (total - free) / 1024; for total 2048000 and free 1024000 bytes
                // the line reads 1000/2000 KB.
                stringItem = new StringItem("EbrulisSozluk.net 1.0", "\nBu programda \u00d6mer Sevin\u00e7g\u00fcl'\u00fcn 'K\u00fc\u00e7\u00fck L\u00fcgat' adl\u0131 eserinden yararlan\u0131lm\u0131\u015ft\u0131r.\n" +
                        "Geli\u015ftiriciler:\nJava ME istemcisi: Deniz Kaya (www.blog.example)\nSunucu: sunucu.example\n" +
                        "Samsung Omnia i900 cihazlardauygulaman\u0131n WM s\u00fcr\u00fcm\u00fc tercih edilebilir." +
                        "Bilgisayar\u0131n\u0131zda da s\u00f6zl\u00fc\u011f\u00fc sozluk.example adresindekullanabilirsiniz.\n" +
                        "Kullan\u0131m ki\u015finin sorumlulu\u011fundad\u0131r. Uygulama veri ba\u011flant\u0131s\u0131 gerektirir. Olu\u015fabilecek hi\u00e7bir problemdengeli\u015ftiriciler sorumlu de\u011fildir.\n" +
                        "Sistem: " + System.getProperty("microedition.configuration") + " / " +
                        System.getProperty("microedition.profiles") + "\n" +
                        "Platform: " + System.getProperty("microedition.platform") + "\n" +
                        "Bellek durumu: " + ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024) + "/" + (Runtime.getRuntime().totalMemory() / 1024) + " KB." + "\n" +
                        "Dil: " + System.getProperty("microedition.locale") + ". Ekran: " + Display.getDisplay(this).numColors() + " renkli.");
                aboutForm.append(stringItem);
                aboutForm.addCommand(okCommand);
                aboutForm.setCommandListener(this);
                Display.getDisplay(this).setCurrent(aboutForm);
            }
            return;
        }
        if (c == queryCommand) {
            String tempWord;
            // Only form mode reads user input here; canvas mode searches from the canvas itself.
            if (useCanvas != true) {
                // Form input is lowercased and trimmed, Turkish capitals by hand as for wordBox
                // below, and an empty field falls back to defaultWord.
                tempWord = wordField.getString().replace('\u00c7', '\u00e7').replace('\u015e', '\u015f').replace('I', '\u0131').replace('\u0130', 'i')
                        .replace('\u00dc', '\u00fc').replace('\u00d6', '\u00f6').replace('\u011e', '\u011f').toLowerCase().trim();
                if (tempWord.compareTo("") != 0) {
                    currentWord = tempWord;
                } else {
                    currentWord = defaultWord;
                }
            } else {
                currentWord = defaultWord;
            }
            // A new SearchThread is started on every query; a running one is not stopped first.
            searchThread = new SearchThread(this);
            searchThread.start();
            return;
        }
        // okCommand is shared by wordBox and the about screens. In canvas mode both paths read
        // wordBox and rebuild the canvas; in form mode they return to mainForm.
        if (c == okCommand) {
            if (useCanvas == true) {
                String tempWord;
                tempWord = wordBox.getString().trim();
                tempWord = tempWord.replace('\u00c7', '\u00e7');
                tempWord = tempWord.replace('\u015e', '\u015f');
                tempWord = tempWord.replace('I', '\u0131');
                tempWord = tempWord.replace('\u0130', 'i');
                tempWord = tempWord.replace('\u00dc', '\u00fc');
                tempWord = tempWord.replace('\u00d6', '\u00f6');
                tempWord = tempWord.replace('\u011e', '\u011f');
                currentWord = tempWord.toLowerCase();
                // Shows the new word on a fresh ResultCanvas; no search starts until FIRE is
                // pressed on the search button.
                ekranGuncelle();
            } else {
                Display.getDisplay(this).setCurrent(mainForm);
            }
            return;
        }
        // Only the canvas carries this command, opening wordBox for a new word.
        if (c == enterWordCommand) {
            Display.getDisplay(this).setCurrent(wordBox);
        }
    }

    /**
     * Clears only the status text and requests a collection; wordList, meaningList and
     * selectedMeaning are left as they were.
     */
    public void çöpAtar() {
        statusMessage = "";
        statusLine1 = "";
        statusLine2 = "";
        statusLine3 = "";
        statusLine4 = "";
        System.gc();
    }

    // Türkçe harfleri sorgu adresi için -o-, -c- gibi kodlara çevirir.
    public String sorguUyarla(String text) {
        int sira;
        // Each pass rebuilds the string around the first match and then empties the buffer for
        // reuse. The loop ends because no replacement code contains its target letter.
        StringBuffer strbuf = new StringBuffer();
        // Letters are handled in the order ö, ç, ş, ı, ğ, ü. For example "göç" becomes "g-o-ç" and
        // then "g-o--c-". Uppercase letters are left as they are, so input is expected to be
        // lowercased already.
        while (text.indexOf("\u00f6") != -1) {
            sira = text.indexOf("\u00f6");
            strbuf.append(text.substring(0, sira));
            strbuf.append("-o-");
            strbuf.append(text.substring(sira + 1));
            text = strbuf.toString();
            strbuf.delete(0, strbuf.length());
        }
        while (text.indexOf("\u00e7") != -1) {
            sira = text.indexOf("\u00e7");
            strbuf.append(text.substring(0, sira));
            strbuf.append("-c-");
            strbuf.append(text.substring(sira + 1));
            text = strbuf.toString();
            strbuf.delete(0, strbuf.length());
        }
        while (text.indexOf("\u015f") != -1) {
            sira = text.indexOf("\u015f");
            strbuf.append(text.substring(0, sira));
            strbuf.append("-s-");
            strbuf.append(text.substring(sira + 1));
            text = strbuf.toString();
            strbuf.delete(0, strbuf.length());
        }
        while (text.indexOf("\u0131") != -1) {
            sira = text.indexOf("\u0131");
            strbuf.append(text.substring(0, sira));
            strbuf.append("-i-");
            strbuf.append(text.substring(sira + 1));
            text = strbuf.toString();
            strbuf.delete(0, strbuf.length());
        }
        while (text.indexOf("\u011f") != -1) {
            sira = text.indexOf("\u011f");
            strbuf.append(text.substring(0, sira));
            strbuf.append("-g-");
            strbuf.append(text.substring(sira + 1));
            text = strbuf.toString();
            strbuf.delete(0, strbuf.length());
        }
        while (text.indexOf("\u00fc") != -1) {
            sira = text.indexOf("\u00fc");
            strbuf.append(text.substring(0, sira));
            strbuf.append("-u-");
            strbuf.append(text.substring(sira + 1));
            text = strbuf.toString();
            strbuf.delete(0, strbuf.length());
        }
        return text;
    }
}
