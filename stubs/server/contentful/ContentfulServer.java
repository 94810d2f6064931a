package contentful;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in, on this machine, for the Contentful Delivery API and the ads-settings endpoint. Each
 * answer is read from the data folder: settings.properties (space, access token), ads.json (at
 * /ads), and the fields of each entry and asset in entries/ID.json and assets/ID.json, listed in
 * file-name order. Alone: java stubs/server/contentful/ContentfulServer.java
 */
public class ContentfulServer {
    private final HttpServer server;
    private final Path data;

    public ContentfulServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ContentfulServer(18080, Paths.get("stubs/server/data"));
        System.out.println("Serving on port 18080");
    }

    // GET /spaces/{space}/entries[/{id}]?access_token=... and GET /ads
    private void handle(HttpExchange exchange) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(data.resolve("settings.properties"))) {
            settings.load(reader);
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        boolean entries = (path.length == 4 || path.length == 5) && path[1].equals("spaces") && path[3].equals("entries");
        if (exchange.getRequestURI().getPath().equals("/ads")) {
            answer(exchange, 200, read(data.resolve("ads.json")));
        } else if (!entries || !path[2].equals(settings.getProperty("space"))) {
            answer(exchange, 404, error("NotFound"));
        } else if (query == null || !Arrays.asList(query.split("&")).contains("access_token=" + settings.getProperty("access_token"))) {
            answer(exchange, 401, error("AccessTokenInvalid"));
        } else if (path.length == 4) {
            // The list carries no total, skip or limit, unlike Contentful, and includes every
            // asset whether or not an entry links it.
            answer(exchange, 200, "{\"sys\":{\"type\":\"Array\"},\"items\":[" + all("entries", "Entry")
                    + "],\"includes\":{\"Asset\":[" + all("assets", "Asset") + "]}}");
        } else {
            Path entry = data.resolve("entries").resolve(path[4] + ".json");
            boolean found = Files.isRegularFile(entry);
            answer(exchange, found ? 200 : 404, found ? resource("Entry", entry) : error("NotFound"));
        }
    }

    private String all(String folder, String type) throws IOException {
        try (Stream<Path> files = Files.list(data.resolve(folder))) {
            StringBuilder joined = new StringBuilder();
            for (Path file : files.sorted().collect(Collectors.toList())) {
                joined.append(joined.length() == 0 ? "" : ",").append(resource(type, file));
            }
            return joined.toString();
        }
    }

    private String resource(String type, Path file) throws IOException {
        String id = file.getFileName().toString().replaceFirst("\\.json$", "");
        // sys holds only type and id here, while Contentful entries also carry sys fields such as
        // contentType, createdAt and revision.
        return "{\"sys\":{\"type\":\"" + type + "\",\"id\":\"" + id + "\"},\"fields\":" + read(file) + "}";
    }

    private static String error(String id) {
        return "{\"sys\":{\"type\":\"Error\",\"id\":\"" + id + "\"}}";
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
