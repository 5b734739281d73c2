// Stand-in for the vivo order server: an HTTP server on 127.0.0.1 that answers doPay's form POST with
// respCode 200 and a new order number when every field that doPay sends is there and non-empty, else
// with an error respCode and a message naming the missing fields.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderServer {
    static final String[] FIELDS = {"orderAmount", "orderDesc", "orderTitle", "orderTime", "cpId", "appId",
            "cpOrderNumber", "version", "signature", "signMethod"};
    /** The form of each order request, in the order they came. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vcoin/trade", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vcoin/trade";
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        requests.add(form);
        StringBuilder missing = new StringBuilder();
        for (String field : FIELDS) {
            if (form.getOrDefault(field, "").isEmpty()) {
                missing.append(' ').append(field);
            }
        }
        String body = missing.length() == 0
                ? "{\"respCode\":\"200\",\"respMsg\":\"OK\",\"orderNumber\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}"
                : "{\"respCode\":\"400\",\"respMsg\":\"missing" + missing + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
