/*
 * Starts the MIDlet on a 128 pixel wide device, where the form is used instead of the canvas, and
 * checks the about form, the result slots a search adds below the text field and the messages left
 * when nothing is found or no connection can be made. The search runs on its own thread, so each
 * check polls the form rather than reading it at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The form UI on the 128x160 device from stubs/, searching the stand-in in stubs/. */
public class FormTest {

    private static EbruliSozluknet app;
    private static Form mainForm;

    @BeforeClass
    public static void start() throws Exception {
        app = Emulator.start(Emulator.FORM);
        mainForm = (Form) Emulator.current();
    }

    /**
     * Types a word into the form's field, picks "Sorgula" and waits until the field stands above
     * this many result slots, the first of them with this word.
     */
    private static void search(String typed, final String firstWord, final int slots) throws Exception {
        ((TextField) mainForm.get(0)).setString(typed);
        Emulator.command("Sorgula");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // The form is refilled while the result thread runs, so an item can vanish between
                // size and get; that counts as not yet done.
                try {
                    return mainForm.size() == slots + 1 && firstWord.equals(((StringItem) mainForm.get(1)).getLabel());
                } catch (IndexOutOfBoundsException listedMeanwhile) {
                    return false;
                }
            }
        });
    }

    @Test
    public void startShowsFormOnOtherWidths() {
        assertEquals(128, app.screenWidth);
        assertFalse(app.useCanvas);
        assertTrue(mainForm.get(0) instanceof TextField);
    }

    @Test
    public void aboutShowsFormAndTamamReturns() throws Exception {
        Emulator.command("Hakk\u0131nda");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Emulator.current() != mainForm;
            }
        });
        Form about = (Form) Emulator.current();
        assertEquals("Hakk\u0131nda", about.getTitle());
        assertTrue(((StringItem) about.get(0)).getText().indexOf("Bellek durumu: ") != -1);
        Emulator.command("Tamam");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Emulator.current() == mainForm;
            }
        });
    }

    @Test
    public void searchListsResultsOfTurkishWordAndOfDefaultWord() throws Exception {
        // Surrounding spaces are trimmed and capitals lowercased before the query; an empty field
        // searches for "dal", whose five results make six form items.
        search(" \u00c7\u00f6p ", "\u00e7\u00f6p", 1);
        assertEquals("At\u0131lacak s\u00fcpr\u00fcnt\u00fc, k\u0131r\u0131nt\u0131.", ((StringItem) mainForm.get(1)).getText());
        search("I\u015eIK", "\u0131\u015f\u0131k", 1);
        search("", "dal", 5);
        assertEquals("dalgın", ((StringItem) mainForm.get(5)).getLabel());
    }

    @Test
    public void failedSearchLeavesMessageInFirstSlot() throws Exception {
        // "xyz" matches no entry, so the empty reply leaves only the no-result message in the
        // first slot.
        search("xyz", "Sonu\u00e7 bulunamad\u0131.", 1);
        // The port from freePort has nothing listening on it, so the request fails and the
        // connection message replaces the list.
        int port = Emulator.freePort();
        String working = System.getProperty("http.proxyPort");
        Emulator.proxy(port);
        try {
            search("dal", "Ba\u011flant\u0131 kurulamad\u0131.", 1);
        } finally {
            System.setProperty("http.proxyPort", working);
        }
        // The failure path clears the meanings too, so no result is counted.
        assertEquals(0, app.resultCount);
    }
}
