/*
 * Stand-in for the comic server (api.reader-service.example), which can't be had here. Written
 * for this project on the JDK's own HTTP server; it serves, for real, the series of
 * <data>/series.json and the thumbnails <data>/thumbnails/<id>.png:
 *   GET /api/v1/series[?genre=G]        the series (those with genre G), without their chapters
 *   GET /api/v1/series/{id}             one series, 404 when unknown
 *   GET /api/v1/series/{id}/chapters    its chapters, each {"id", "number"}
 *   GET /api/v1/series/{id}/thumbnail   its PNG, 404 when there is none
 * Start: java -cp <gson jar> stubs/server/comicserver/ComicServer.java <data folder> <port>
 */
package comicserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ComicServer {
  private static final String SERIES = "/api/v1/series";
  private static final Gson GSON = new Gson();

  private final Path data;
  private final List<Map<String, Object>> series;

  private ComicServer(Path data) throws IOException {
    this.data = data;
    this.series = GSON.fromJson(Files.readString(data.resolve("series.json")),
        new TypeToken<List<Map<String, Object>>>() {}.getType());
  }

  /** Serves [data] on the loopback address; port 0 takes a free one. */
  public static HttpServer start(Path data, int port) throws IOException {
    ComicServer comics = new ComicServer(data);
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(SERIES, comics::handle);
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
    InetSocketAddress address = server.getAddress();
    System.out.println("Comic server on http://" + address.getHostString() + ":" + address.getPort());
  }

  private void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      String[] parts = exchange.getRequestURI().getPath().substring(SERIES.length()).split("/");
      if (parts.length <= 1) {
        String genre = genre(exchange.getRequestURI().getQuery());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> one : series) {
          if (genre == null || ((List<?>) one.get("genres")).contains(genre)) {
            list.add(withoutChapters(one));
          }
        }
        sendJson(exchange, list);
        return;
      }
      Map<String, Object> one = find(parts[1]);
      String what = parts.length == 2 ? "" : parts[2];
      Path thumbnail = data.resolve("thumbnails").resolve(parts[1] + ".png");
      if (one == null || parts.length > 3) {
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
      } else if (what.isEmpty()) {
        sendJson(exchange, withoutChapters(one));
      } else if (what.equals("chapters")) {
        sendJson(exchange, one.get("chapters"));
      } else if (what.equals("thumbnail") && Files.exists(thumbnail)) {
        send(exchange, 200, "image/png", Files.readAllBytes(thumbnail));
      } else {
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
      }
    }
  }

  private static String genre(String query) {
    if (query != null) {
      for (String pair : query.split("&")) {
        if (pair.startsWith("genre=")) {
          return pair.substring("genre=".length());
        }
      }
    }
    return null;
  }

  private Map<String, Object> find(String id) {
    for (Map<String, Object> one : series) {
      if (id.equals(one.get("id"))) {
        return one;
      }
    }
    return null;
  }

  private static Map<String, Object> withoutChapters(Map<String, Object> one) {
    Map<String, Object> copy = new LinkedHashMap<>(one);
    copy.remove("chapters");
    return copy;
  }

  private static void sendJson(HttpExchange exchange, Object body) throws IOException {
    send(exchange, 200, "application/json; charset=utf-8",
        GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
