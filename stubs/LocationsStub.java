/*
 * Stand-in for the locations API, which can't be reached here: a JDK HTTP server answering
 * GET /api/v1/fa/states with the provinces of stubs/locations.json as [{id, name}], and
 * GET /api/v1/fa/cities?state_id=N with that province's cities as [{name}] (an empty list for a
 * province the file does not hold). The app is pointed at it by the system property
 * arbaeenreport.api.base. Run alone: LocationsStub PORT.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class LocationsStub implements HttpHandler {

    /** A province of the data file. */
    public static class Province {
        public int id;
        public String name;
        public List<String> cities;
    }

    /** Requests answered so far. */
    public static final AtomicInteger answered = new AtomicInteger();

    public static List<Province> provinces() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs", "locations.json")), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, new TypeToken<List<Province>>() {}.getType());
    }

    /** Adds this stand-in to the server, under /api/v1/fa/. */
    public static HttpServer serveOn(HttpServer server) throws IOException {
        server.createContext("/api/v1/fa/", new LocationsStub(provinces()));
        return server;
    }

    public static void main(String[] args) throws IOException {
        serveOn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0)).start();
    }

    private final List<Province> data;

    LocationsStub(List<Province> data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        List<Map<String, Object>> answer = new ArrayList<>();
        int status = 200;
        if (path.endsWith("/states")) {
            for (Province p : data) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p.id);
                item.put("name", p.name);
                answer.add(item);
            }
        } else if (path.endsWith("/cities") && query != null && query.startsWith("state_id=")) {
            int stateId = Integer.parseInt(query.substring("state_id=".length()));
            for (Province p : data)
                if (p.id == stateId)
                    for (String city : p.cities)
                        answer.add(Collections.singletonMap("name", city));
        } else {
            status = 404;
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        answered.incrementAndGet();
    }
}
