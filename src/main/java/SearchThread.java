import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the dictionary server for currentWord and fills the result fields of app. The server
 * answers one result a line, word and meaning split by a tab.
 */
public final class SearchThread extends Thread {

    private final EbruliSozluknet app;

    public SearchThread(EbruliSozluknet app) {
        this.app = app;
    }

    public final void run() {
        HttpConnection connection = null;
        app.çöpAtar();
        app.wordList.removeAllElements();
        app.meaningList.removeAllElements();
        try {
            connection = (HttpConnection) Connector.open(app.searchUrl + app.sorguUyarla(app.currentWord));
            InputStream in = connection.openInputStream();
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer body = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                body.append((char) c);
            }
            reader.close();
            // Sunucudan dönen satırları kelime ve anlam olarak ayırıyoruz, en fazla beş sonuç.
            String text = body.toString();
            int start = 0;
            while (start < text.length() && app.wordList.size() < 5) {
                int end = text.indexOf('\n', start);
                if (end == -1) {
                    end = text.length();
                }
                String line = text.substring(start, end).trim();
                int tab = line.indexOf('\t');
                if (tab != -1) {
                    app.wordList.addElement(line.substring(0, tab));
                    app.meaningList.addElement(line.substring(tab + 1));
                }
                start = end + 1;
            }
            if (app.wordList.isEmpty() == true) {
                app.wordList.addElement("Sonu\u00e7 bulunamad\u0131.");
            }
        } catch (Exception e) {
            app.wordList.removeAllElements();
            app.meaningList.removeAllElements();
            app.wordList.addElement("Ba\u011flant\u0131 kurulamad\u0131.");
        }
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception e) {
        }
        // Only found results add a meaning, so a message in the first slot counts as none.
        app.resultCount = app.meaningList.size();
        app.vektorHazirla();
        app.selectedIndex = 1;
        app.statusMessage = app.wordList.elementAt(0).toString();
        app.statusLine1 = app.wordList.elementAt(1).toString();
        app.statusLine2 = app.wordList.elementAt(2).toString();
        app.statusLine3 = app.wordList.elementAt(3).toString();
        app.statusLine4 = app.wordList.elementAt(4).toString();
        app.ekranGuncelle();
    }
}
