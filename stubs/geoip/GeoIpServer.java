// Stand-in for the public geo-IP and connectivity-check services, for runs and tests on this
// machine: "/" answers the caller's own address with its country from the small table below, and
// "/generate_204" answers 204. Point the app at it with the system properties sshvpn.geoip.url and
// sshvpn.connectivity.url (README).
package geoip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class GeoIpServer {
    /** IPv4 ranges: network, prefix length, country code, country, city. */
    private static final String[][] TABLE = {
        {"127.0.0.0", "8", "NL", "Netherlands", "Amsterdam"},
        {"10.0.0.0", "8", "DE", "Germany", "Frankfurt"},
        {"172.16.0.0", "12", "FR", "France", "Paris"},
        {"192.168.0.0", "16", "GB", "United Kingdom", "London"},
    };

    private final HttpServer server;

    private GeoIpServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static GeoIpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/generate_204", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.createContext("/", GeoIpServer::lookup);
        server.start();
        return new GeoIpServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void lookup(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject answer = new JSONObject();
        try {
            answer.put("ip", ip);
            String[] row = find(ip);
            if (row != null) {
                answer.put("country_code", row[2]).put("country", row[3]).put("city", row[4]);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String[] find(String ip) {
        long address = toLong(ip);
        for (String[] row : TABLE) {
            int prefix = Integer.parseInt(row[1]);
            long mask = prefix == 0 ? 0 : (0xffffffffL << (32 - prefix)) & 0xffffffffL;
            if (address >= 0 && (address & mask) == (toLong(row[0]) & mask)) {
                return row;
            }
        }
        return null;
    }

    private static long toLong(String ip) {
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }

    public static void main(String[] args) throws IOException {
        GeoIpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("geo-IP stand-in at " + server.url());
    }
}
