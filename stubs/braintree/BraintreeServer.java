// Stand-in for the Braintree gateway's client API, which the served Braintree SDK (2.22.0) calls at
// the URLs a client token names: the merchant configuration (configUrl) and, at its clientApiUrl,
// card tokenizing (POST /v1/payment_methods/credit_cards). A local HTTP server: it hands out client
// tokens for itself, checks their fingerprint and the card fields (number by the Luhn sum, expiry
// not past, CVV length for the brand) and answers with a nonce it keeps, or with Braintree's 422
// error ("Credit card is invalid" and the field errors).
package braintree;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BraintreeServer {

    private static final String API = "/merchants/local/client_api";
    /** The nonces issued, by nonce, with the card each stands for. */
    public final Map<String, JsonObject> nonces = new ConcurrentHashMap<>();
    private final String fingerprint = UUID.randomUUID().toString().replace("-", "");
    private HttpServer server;
    private String base;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A client token for this server, as the merchant's server gives the app (Base64 JSON). */
    public String clientToken() {
        JsonObject token = new JsonObject();
        token.addProperty("configUrl", base + API + "/v1/configuration");
        token.addProperty("authorizationFingerprint", fingerprint);
        return Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject out = new JsonObject();
        int status = 200;
        if (path.equals(API + "/v1/configuration") && String.valueOf(ex.getRequestURI().getQuery()).contains("authorizationFingerprint=" + fingerprint)) {
            out.addProperty("clientApiUrl", base + API);
            out.addProperty("environment", "development");
            out.addProperty("merchantId", "local");
            JsonArray challenges = new JsonArray();
            challenges.add("cvv");
            out.add("challenges", challenges);
        } else if (path.equals(API + "/v1/payment_methods/credit_cards") && body.contains("\"" + fingerprint + "\"")) {
            JsonObject card = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("creditCard");
            String number = card.has("number") ? card.get("number").getAsString().replace(" ", "") : "";
            String error = check(number, card.has("expirationMonth") ? card.get("expirationMonth").getAsString() : "",
                    card.has("expirationYear") ? card.get("expirationYear").getAsString() : "", card.has("cvv") ? card.get("cvv").getAsString() : "");
            if (error != null) {
                status = 422;
                JsonObject message = new JsonObject();
                message.addProperty("message", "Credit card is invalid");
                out.add("error", message);
                JsonObject field = new JsonObject();
                field.addProperty("field", "creditCard");
                field.add("fieldErrors", new JsonArray());
                JsonObject detail = new JsonObject();
                detail.addProperty("message", error);
                field.getAsJsonArray("fieldErrors").add(detail);
                out.add("fieldErrors", new JsonArray());
                out.getAsJsonArray("fieldErrors").add(field);
            } else {
                status = 201;
                JsonObject details = new JsonObject();
                details.addProperty("cardType", number.startsWith("4") ? "Visa" : number.matches("5[1-5].*") ? "MasterCard" : number.matches("3[47].*") ? "American Express" : "Unknown");
                details.addProperty("lastTwo", number.substring(number.length() - 2));
                details.addProperty("lastFour", number.substring(number.length() - 4));
                JsonObject nonce = new JsonObject();
                nonce.addProperty("type", "CreditCard");
                nonce.addProperty("nonce", UUID.randomUUID().toString());
                nonce.addProperty("description", "ending in " + number.substring(number.length() - 2));
                nonce.add("details", details);
                nonces.put(nonce.get("nonce").getAsString(), details);
                out.add("creditCards", new JsonArray());
                out.getAsJsonArray("creditCards").add(nonce);
            }
        } else {
            status = path.startsWith(API) ? 401 : 404;
            JsonObject message = new JsonObject();
            message.addProperty("message", status == 401 ? "Authorization fingerprint is invalid" : "Not found");
            out.add("error", message);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The gateway's field error for these card fields, or null when the card is good. */
    private static String check(String number, String month, String year, String cvv) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += d < 0 || d > 9 ? 1 : i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (!number.matches("\\d{12,19}") || sum % 10 != 0) return "Credit card number is invalid";
        Calendar now = Calendar.getInstance();
        int m = month.matches("\\d{1,2}") ? Integer.parseInt(month) : 0;
        int y = year.matches("\\d{4}") ? Integer.parseInt(year) : 0;
        if (m < 1 || m > 12 || y < now.get(Calendar.YEAR) || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1)) {
            return "Expiration date is invalid";
        }
        if (!cvv.matches(number.matches("3[47].*") ? "\\d{4}" : "\\d{3}")) {
            return "CVV must be 4 digits for American Express and 3 digits for other card types";
        }
        return null;
    }
}
