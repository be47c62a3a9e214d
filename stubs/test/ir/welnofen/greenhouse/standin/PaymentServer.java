/*
 * Stand-in for the vendor's payment server (it can't be had here). It serves the payment-status path on
 * 127.0.0.1 and answers unpaid ({"pay_intent": false}); only a test's own call to setPaid may make it answer paid.
 */
package ir.welnofen.greenhouse.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class PaymentServer implements AutoCloseable {
    private final HttpServer server;
    private volatile boolean paid;

    public PaymentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/smsverfication/pay.php", exchange -> {
            byte[] body = ("{\"pay_intent\": " + paid + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/smsverfication/pay.php";
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
