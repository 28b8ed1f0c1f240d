// Stand-in for the status API server, which cannot be had here: answers the paths of
// com.pelnelor.statusvideo.api.StatusApi on loopback from the statuses in stubs/statuses.json.
package statusapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StatusServer {

    private static final int PAGE_SIZE = 10;

    private final List<JsonObject> statuses = new ArrayList<>();
    private final HttpServer server;

    /** Port 0 takes a free one. */
    public StatusServer(int port) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/statuses.json")), StandardCharsets.UTF_8);
        for (JsonElement status : JsonParser.parseString(data).getAsJsonArray()) {
            statuses.add(status.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        String language = query.getOrDefault("language", "");
        List<JsonObject> chosen = statuses.stream()
                .filter(s -> language.isEmpty() || language.equals("0")
                        || language.equals(s.get("language").getAsString()))
                .collect(Collectors.toList());
        Object body;
        int code = 200;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/statuses":
                    String order = query.get("order");
                    body = chosen.stream()
                            .sorted(Comparator.comparingLong(s -> -s.get(order).getAsLong()))
                            .skip((long) Integer.parseInt(query.get("page")) * PAGE_SIZE)
                            .limit(PAGE_SIZE)
                            .collect(Collectors.toList());
                    break;
                case "/statuses/home":
                    Collections.shuffle(chosen);
                    body = chosen.subList(0, Math.min(PAGE_SIZE, chosen.size()));
                    break;
                case "/statuses/saved":
                    body = statuses.stream().filter(s -> s.has("saved")).collect(Collectors.toList());
                    break;
                case "/items/top":
                    body = topItems();
                    break;
                default:
                    code = 404;
                    body = "not found";
            }
        } catch (RuntimeException e) {
            code = 400;
            body = String.valueOf(e);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The categories of the statuses, ranked by the downloads of their statuses in all. */
    private JsonArray topItems() {
        Map<String, Long> downloads = statuses.stream().collect(Collectors.groupingBy(
                s -> s.get("category").getAsString(),
                Collectors.summingLong(s -> s.get("downloads").getAsLong())));
        JsonArray items = new JsonArray();
        downloads.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .forEach(e -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", e.getKey());
                    item.addProperty("downloads", e.getValue());
                    items.add(item);
                });
        return items;
    }
}
