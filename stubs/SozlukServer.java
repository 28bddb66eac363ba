// Stand-in for the dictionary server behind searchUrl (bulmobil.php?patern=), which can't be had.
// A single-file program: java stubs/SozlukServer.java PORT [DATA], reached as the HTTP proxy, so
// it answers GET /bulmobil.php?patern=... for any host name. It decodes the query codes of
// sorguUyarla back to letters, looks the word up in DATA (stubs/sozluk.txt: word, tab, meaning,
// a line an entry) and answers the entries that begin with it, at most five, in the same format.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class SozlukServer {

    private static final String[][] CODES = {
        {"-o-", "\u00f6"}, {"-c-", "\u00e7"}, {"-s-", "\u015f"},
        {"-i-", "\u0131"}, {"-g-", "\u011f"}, {"-u-", "\u00fc"}};

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        List<String> entries = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/sozluk.txt"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/bulmobil.php", exchange -> answer(exchange, entries));
        server.start();
        System.out.println("SozlukServer listening on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange, List<String> entries) throws java.io.IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String word = "";
        if (query != null && query.startsWith("patern=")) {
            word = URLDecoder.decode(query.substring("patern=".length()), "UTF-8");
        }
        for (String[] code : CODES) {
            word = word.replace(code[0], code[1]);
        }
        StringBuilder body = new StringBuilder();
        int found = 0;
        for (String entry : entries) {
            if (found < 5 && !word.isEmpty() && entry.startsWith(word) && entry.indexOf('\t') >= word.length()) {
                body.append(entry).append('\n');
                found++;
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
