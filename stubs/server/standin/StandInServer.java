package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server and ad service, on 127.0.0.1. GET and HEAD serve the files
 * of the data folder (category.json, image/, video/), 404 for a missing one. A POST to /ads is the
 * ad service: it answers with the promoted apps of ads.json, whose "{base}" becomes this server's
 * address so that their icons come from here too.
 */
public class StandInServer {

    private final HttpServer server;

    public StandInServer(int port, File data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                serve(exchange, data);
            }
        });
        server.start();
    }

    private void serve(HttpExchange exchange, File data) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && exchange.getRequestURI().getPath().equals("/ads")) {
            exchange.getRequestBody().readAllBytes();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String apps = Files.readString(new File(data, "ads.json").toPath()).replace("{base}", base);
            send(exchange, apps.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(data, exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else if (method.equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
        } else {
            send(exchange, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
