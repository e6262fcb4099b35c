/*
 * Stand-in for the reports server, which can't be reached here: a JDK HTTP server that takes
 * POST /api/Home/SendMessage2 as the app sends it (a multipart form: the FormId part, then "keys"
 * and "values" parts that pair by position), keeps each report in `received` with its Referer
 * header and FormId, prints it and answers 200. The app is pointed at it by the system property
 * arbaeenreport.api.base. Run alone: ReportsStub PORT.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportsStub implements HttpHandler {

    /** Each report received, in order: Referer, FormId, then its key/value pairs. */
    public static final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Adds this stand-in to the server, under /api/Home/SendMessage2. */
    public static HttpServer serveOn(HttpServer server) {
        server.createContext("/api/Home/SendMessage2", new ReportsStub());
        return server;
    }

    public static void main(String[] args) throws IOException {
        serveOn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0)).start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> report = new LinkedHashMap<>();
        report.put("Referer", exchange.getRequestHeaders().getFirst("Referer"));
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (split < 0 || !name.find() || name.start() > split)
                continue;
            // The part's content runs from the blank line to the CRLF before the next boundary.
            String content = part.substring(split + 4, part.length() - 2);
            if (name.group(1).equals("keys"))
                keys.add(content);
            else if (name.group(1).equals("values"))
                values.add(content);
            else
                report.put(name.group(1), content);
        }
        for (int i = 0; i < keys.size(); i++)
            report.put(keys.get(i), i < values.size() ? values.get(i) : null);
        received.add(report);
        System.out.println("ReportsStub received " + report);
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }
}
