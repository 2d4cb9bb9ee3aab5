// Stand-in for the app's backend (feeds, images, payment verification, mobile payment): plain stand-in server that
// serves the files of a folder and refuses every payment verification and mobile payment.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Usage: {@code java backend.BackendServer <folder> [port]} (port 8089 by default, 0 for any free port).
 * GET /<path> answers the file at that path under the folder, 404 if there is none;
 * /payments/verify and /payments/mobile answer 403 with a refusal.
 */
public class BackendServer {

    private final Path root;
    private final int requestedPort;
    private HttpServer server;

    public BackendServer(File folder, int port) {
        this.root = folder.toPath().toAbsolutePath().normalize();
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java backend.BackendServer <folder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        BackendServer backend = new BackendServer(new File(args[0]), port);
        backend.start();
        System.out.println("Serving " + backend.root + " on http://127.0.0.1:" + backend.getPort() + "/");
    }

    public synchronized BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/payments/verify", exchange ->
                send(exchange, 403, "application/json",
                        "{\"verified\":false,\"message\":\"Payment verification refused\"}"));
        server.createContext("/payments/mobile", exchange ->
                send(exchange, 403, "application/json",
                        "{\"success\":false,\"message\":\"Mobile payment refused\"}"));
        server.createContext("/", this::serveFile);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(exchange, 405, "text/plain", "Method not allowed");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        // Only regular files inside the folder are served.
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
        if (method.equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        String guessed = URLConnection.guessContentTypeFromName(lower);
        if (guessed != null) {
            return guessed;
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + (type.contains("charset") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
