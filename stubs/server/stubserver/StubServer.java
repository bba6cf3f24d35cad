package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's two fixed hosts, the ad config host and the essay site, which can't be
 * had here. It answers requests sent to it as an HTTP proxy (http.proxyHost / http.proxyPort),
 * serving the file at sites/&lt;host&gt;/&lt;path&gt;; a path ending in / serves that folder's
 * index.html; anything else answers 404.
 * Standalone: java stubs/server/stubserver/StubServer.java PORT [stubs/sites]
 */
public class StubServer {

    public static HttpServer start(int port, final Path sites) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                URI uri = exchange.getRequestURI();
                String host = uri.getHost() != null ? uri.getHost()
                        : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
                String path = uri.getPath().endsWith("/") ? uri.getPath() + "index.html" : uri.getPath();
                Path file = sites.resolve(host + path);
                int status = Files.isRegularFile(file) ? 200 : 404;
                byte[] body = status == 200 ? Files.readAllBytes(file) : "404 not found".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path sites = Paths.get(args.length > 1 ? args[1] : "stubs/sites").toAbsolutePath();
        start(Integer.parseInt(args[0]), sites);
        System.out.println("Stand-in server on 127.0.0.1:" + args[0] + ", serving " + sites);
    }
}
