// Stand-in for Stripe's API (api.stripe.com), the token endpoint POST /v1/tokens that the served
// Stripe SDK (stripe-android 1.1.1 over stripe-java 3.2.0) calls once its API base points here
// (com.stripe.Stripe.overrideApiBase). A local HTTP server: it checks the publishable key and the
// card fields (number by the Luhn sum, expiry not past, CVC length for the brand) and answers with
// a token it keeps, or with Stripe's card_error (HTTP 402).
package stripe;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StripeServer {

    /** The tokens issued, by id, with the card each stands for. */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String key = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String number = String.valueOf(form.get("card[number]")).replace(" ", "");
        String[] error = !ex.getRequestURI().getPath().equals("/v1/tokens") ? new String[] {"404", "invalid_request_error", null, "Unrecognized request URL"}
                : !key.startsWith("Bearer pk_") ? new String[] {"401", "invalid_request_error", null, "Invalid API Key provided"}
                : check(number, form.get("card[exp_month]"), form.get("card[exp_year]"), form.get("card[cvc]"));
        JsonObject out = new JsonObject();
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("type", error[1]);
            e.addProperty("code", error[2]);
            e.addProperty("message", error[3]);
            out.add("error", e);
        } else {
            JsonObject card = new JsonObject();
            card.addProperty("id", "card_" + UUID.randomUUID().toString().replace("-", ""));
            card.addProperty("object", "card");
            card.addProperty("last4", number.substring(number.length() - 4));
            card.addProperty("brand", number.startsWith("4") ? "Visa" : number.matches("5[1-5].*") ? "MasterCard" : number.matches("3[47].*") ? "American Express" : "Unknown");
            card.addProperty("exp_month", Integer.valueOf(form.get("card[exp_month]")));
            card.addProperty("exp_year", Integer.valueOf(form.get("card[exp_year]")));
            card.addProperty("name", form.get("card[name]"));
            out.addProperty("id", "tok_" + UUID.randomUUID().toString().replace("-", ""));
            out.addProperty("object", "token");
            out.addProperty("type", "card");
            out.addProperty("livemode", false);
            out.addProperty("used", false);
            out.addProperty("created", System.currentTimeMillis() / 1000);
            out.add("card", card);
            tokens.put(out.get("id").getAsString(), card);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(error == null ? 200 : Integer.parseInt(error[0]), bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Stripe's card_error for these fields, or null when the card is good. */
    private static String[] check(String number, String month, String year, String cvc) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += d < 0 || d > 9 ? 1 : i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (!number.matches("\\d{13,19}") || sum % 10 != 0) return new String[] {"402", "card_error", "incorrect_number", "Your card number is incorrect."};
        Calendar now = Calendar.getInstance();
        int m = month == null || !month.matches("\\d{1,2}") ? 0 : Integer.parseInt(month);
        int y = year == null || !year.matches("\\d{4}") ? 0 : Integer.parseInt(year);
        if (m < 1 || m > 12 || y < now.get(Calendar.YEAR) || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1)) {
            return new String[] {"402", "card_error", "invalid_expiry_year", "Your card's expiration date is invalid."};
        }
        if (cvc == null || !cvc.matches(number.matches("3[47].*") ? "\\d{4}" : "\\d{3}")) {
            return new String[] {"402", "card_error", "invalid_cvc", "Your card's security code is invalid."};
        }
        return null;
    }
}
