// Stand-in for the place-search server, which can't be reached here. It answers GET /place/v2/search
// with the charging stations of stubs/stations.tsv (province, city, area, name, address, uid a line)
// whose province+city+area equals `region` and whose name contains `query`, in the reply's JSON shape.
// Run from the project root: java stubs/PlaceSearchServer.java [port], 8090 by default.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceSearchServer {

    public static HttpServer start(int port) throws IOException {
        List<String[]> stations = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/stations.tsv"))) {
            if (!line.isEmpty()) {
                stations.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/place/v2/search", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            StringBuilder results = new StringBuilder();
            for (String[] s : stations) {
                if ((s[0] + s[1] + s[2]).equals(params.get("region")) && s[3].contains(params.getOrDefault("query", ""))) {
                    results.append(results.length() > 0 ? "," : "").append(String.format(
                            "{\"name\":%s,\"address\":%s,\"province\":%s,\"city\":%s,\"area\":%s,\"uid\":%s}",
                            json(s[3]), json(s[4]), json(s[0]), json(s[1]), json(s[2]), json(s[5])));
                }
            }
            byte[] body = ("{\"status\":0,\"message\":\"ok\",\"results\":[" + results + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("place-search stand-in on http://127.0.0.1:" + port + " (set -Dplace.search.host to it)");
    }
}
