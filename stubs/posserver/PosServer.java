package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the POS server, which can't be had here: a small HTTP server on this machine with
 * the two paths the app calls. {@code version/get/} answers the newest release of the edition
 * asked for from releases.txt; {@code coupon/calculate/} answers each coupon's amounts from
 * coupons.txt times the quantity sent, or an error for an unknown code. Answers are JSON
 * {@code {"success", "result", "messages"}}. The data files are read from stubs/posserver under
 * the working directory. Alone, from the project's root:
 * {@code mvn -q compile && mvn -q exec:java -Dexec.mainClass=posserver.PosServer -Dexec.args=8080}.
 */
public class PosServer {
    private static final Path DATA = Path.of("stubs", "posserver");
    private static final String[] AMOUNTS = {"couponUseAmount", "bookAmount", "discountAmount", "couponCanUseAmount"};
    private static final AtomicLong orderCount = new AtomicLong();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /**
     * Starts the server on 127.0.0.1 at the port; 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/version/get/", exchange -> answer(exchange, version(read(exchange))));
        server.createContext("/coupon/calculate/", exchange -> answer(exchange, calculate(read(exchange))));
        server.start();
        return server;
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The data file's lines, split at spaces, without blank and # lines.
     */
    private static List<String[]> lines(String file) throws IOException {
        List<String[]> lines = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                lines.add(line.trim().split("\\s+"));
            }
        }
        return lines;
    }

    /**
     * The last release listed for the edition; a successful answer without a result when none is.
     */
    private static JsonObject version(JsonObject request) throws IOException {
        JsonObject release = null;
        for (String[] line : lines("releases.txt")) {
            if (line[0].equals(request.get("edition").getAsString())) {
                release = new JsonObject();
                release.addProperty("number", line[1]);
                release.addProperty("url", line[2]);
                release.addProperty("choosableNumber", line.length > 3 ? line[3] : null);
            }
        }
        return success(release);
    }

    /**
     * Each code's amounts, one coupon's from the table times the quantity, and their discount.
     */
    private static JsonObject calculate(JsonObject request) throws IOException {
        Map<String, String[]> coupons = new HashMap<>();
        for (String[] line : lines("coupons.txt")) {
            coupons.put(line[0], line);
        }
        JsonArray consumeInfo = new JsonArray();
        BigDecimal totalDiscount = BigDecimal.ZERO;
        for (JsonElement element : request.getAsJsonArray("consumeCodeInfos")) {
            String code = element.getAsJsonObject().get("couponCode").getAsString();
            BigDecimal qty = element.getAsJsonObject().get("qty").getAsBigDecimal();
            String[] coupon = coupons.get(code);
            if (coupon == null) {
                JsonObject failure = new JsonObject();
                failure.addProperty("success", false);
                JsonArray messages = new JsonArray();
                messages.add("Unknown coupon code: " + code);
                failure.add("messages", messages);
                return failure;
            }
            JsonObject info = new JsonObject();
            info.addProperty("couponCode", code);
            for (int i = 0; i < AMOUNTS.length; i++) {
                info.addProperty(AMOUNTS[i], new BigDecimal(coupon[i + 1]).multiply(qty));
            }
            totalDiscount = totalDiscount.add(info.get("discountAmount").getAsBigDecimal());
            consumeInfo.add(info);
        }
        JsonObject result = new JsonObject();
        result.addProperty("localOrderNo", request.get("payMethodCode").getAsString() + "-" + orderCount.incrementAndGet());
        result.addProperty("totalDiscountAmount", totalDiscount);
        result.add("consumeInfo", consumeInfo);
        return success(result);
    }

    private static JsonObject success(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("result", result);
        return answer;
    }
}
