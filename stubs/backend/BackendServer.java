// Stand-in for the auctions REST backend (the server that AuctionsApiServiceAdapter talks to):
// a local HTTP server on 127.0.0.1 that keeps its state in memory, loaded from backend-data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import realtime.RealtimeServer;

public class BackendServer {

    public static final String DATA_FILE = "stubs/backend/backend-data.json";

    private final JsonObject data;
    /** The site's pages (terms, about us, help, privacy policy, price guide): pages/NAME.html beside the data file. */
    private final File pages;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private HttpServer server;
    private String requestPath;
    private String base;
    private int nextId = 1000;
    /** The realtime stand-in told of each timed bid (its timed socket pushes bid/outbid); null: none. */
    public RealtimeServer realtime;

    /** Serves the state read from the data file; urls names the tenant's outside URLs (brand_config_url, ...). */
    public BackendServer(File dataFile, Map<String, String> urls) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        pages = new File(dataFile.getAbsoluteFile().getParentFile(), "pages");
        for (Map.Entry<String, String> url : urls.entrySet()) {
            data.getAsJsonObject("tenant").addProperty(url.getKey(), url.getValue());
        }
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonObject tenant = data.getAsJsonObject("tenant");
        if (!tenant.has("brand_config_url")) tenant.addProperty("brand_config_url", base + "/branding/config");
        // Auth0's domain, where the Lock screen signs in (/oauth/token), is this server
        if (tenant.has("auth0_config")) tenant.getAsJsonObject("auth0_config").addProperty("domain", base);
        for (JsonElement a : data.getAsJsonArray("auctions")) {
            JsonObject auction = a.getAsJsonObject();
            String id = str(auction, "row_id");
            auction.addProperty("self_url", base + "/v1/auction/" + id);
            auction.addProperty("detail_url", base + "/v1/auction/" + id);
            auction.addProperty("lot_url", base + "/v1/auction/" + id + "/lots");
        }
        for (JsonElement a : data.getAsJsonArray("artists")) {
            JsonObject artist = a.getAsJsonObject();
            artist.addProperty("self_url", base + "/v1/artist/" + str(artist, "row_id"));
            artist.addProperty("watch_url", base + "/v1/artist/" + str(artist, "row_id") + "/watch");
        }
        for (JsonElement l : data.getAsJsonArray("lots")) {
            JsonObject lot = l.getAsJsonObject();
            String id = str(lot, "row_id");
            lot.add("auction", byId("auctions", str(lot.getAsJsonObject("auction"), "row_id")).deepCopy());
            JsonArray artists = new JsonArray();
            for (JsonElement a : arr(lot, "artist_records")) artists.add(byId("artists", str(a.getAsJsonObject(), "row_id")).deepCopy());
            lot.add("artist_records", artists);
            lot.addProperty("self_url", base + "/v1/auction-lot/" + id + "/");
            lot.addProperty("detail_url", base + "/v1/auction-lot/" + id + "/");
            lot.addProperty("watch_url", base + "/v1/auction-lot/" + id + "/watch");
            if (!lot.has("images")) lot.add("images", new JsonArray()); // a lot without photos has an empty list
            if (lot.has("spincar_id")) lot.addProperty("spincar_url", base + "/v1/spincar/" + str(lot, "spincar_id"));
            for (JsonElement d : arr(lot, "document_repository")) {
                d.getAsJsonObject().addProperty("url", base + "/v1/document/" + str(d.getAsJsonObject(), "row_id"));
            }
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            for (JsonElement s : arr(profile(u.getAsJsonObject()), "saved_searches")) {
                s.getAsJsonObject().addProperty("self_url", base + "/v1/me/saved-searches/" + str(s.getAsJsonObject(), "row_id"));
            }
        }
        return server.getAddress().getPort();
    }

    // Not synchronized: stop waits for the dispatcher, which may be in handle() waiting for this lock.
    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return base;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        if (page(ex)) return;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement out;
            synchronized (this) {
                JsonObject user = user(ex);
                requestPath = base + path + "?" + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery().replaceAll("(^|&)o=\\d+", ""));
                out = route(method, path, q, body, user, ex);
            }
            if (out == null) {
                send(ex, 404, error("RESOURCE-NOT-FOUND", "No resource at " + path));
            } else {
                send(ex, 200, out);
            }
        } catch (ApiError e) {
            send(ex, e.status, error(e.errorClass, e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, error("ERROR", String.valueOf(e)));
        }
    }

    private JsonElement route(String m, String path, Map<String, String> q, String body, JsonObject user, HttpExchange ex) {
        String[] p = path.replaceAll("/+$", "").split("/");
        String tail = path.replaceAll("/+$", "");
        if (tail.equals("/login")) return login(ex.getRequestHeaders().getFirst("Authorization"), query(body));
        // Auth0's password sign-in, the Lock screen's
        if (tail.equals("/oauth/token")) return auth0Token(parse(body));
        if (tail.equals("/branding/config")) return data.get("branding");
        if (tail.equals("/v1/tenant")) return wrap(data.get("tenant"));
        if (tail.equals("/v1/currency")) return page(data.getAsJsonArray("currencies"), q);
        if (tail.equals("/v1/time")) return wrap(obj("date_time", now()));
        if (tail.equals("/v2/customer")) return register(parse(body));
        if (tail.equals("/v1/logins/reset")) return findUser(str(parse(body), "uid")) == null ? fail(404, "RESOURCE-NOT-FOUND", "Unknown user") : new JsonObject();
        if (tail.equals("/v1/auction/upcoming") || tail.equals("/v1/auction/past")) return page(auctions(p[3].equals("past"), q, user), q);
        if (tail.equals("/v1/auction-lot/upcoming") || tail.equals("/v1/auction-lot/past")) return page(lots(null, p[3].equals("past"), q, user), q);
        if (tail.equals("/v1/auction/upcoming/categories")) return page(data.getAsJsonArray("categories"), q);
        if (p.length == 4 && p[2].equals("auction")) return wrap(byId("auctions", p[3]));
        if (p.length == 5 && p[2].equals("auction") && p[4].equals("lots")) return page(lots(p[3], false, q, user), q);
        if (p.length == 5 && p[2].equals("auction") && p[4].equals("categories")) return page(auctionCategories(p[3]), q);
        if (p.length == 4 && p[2].equals("auction-lot")) return wrap(withUser(byId("lots", p[3]), user));
        if (p.length >= 3 && p[2].equals("artist")) return artists(m, p, user);
        if (p.length == 4 && p[2].equals("document")) return wrap(withField(obj("name", str(byIdIn(allDocuments(), p[3]), "name")), "url", base + str(byIdIn(allDocuments(), p[3]), "file_url")));
        if (p.length == 4 && p[2].equals("spincar")) return obj("url", base + "/spincar/" + p[3]);
        if (tail.startsWith("/v1/auction-lot/") && p.length == 5 && p[4].equals("watch")) return watch(m, "watched_lots", byId("lots", p[3]), me(user));
        if (p.length == 7 && p[4].equals("lots") && p[6].equals("comments")) return page(select(data.getAsJsonArray("comments"), "auction_lot_id", p[5]), q);
        if (p.length >= 5 && p[4].equals("comments")) return comment(m, p, parse(body), me(user));
        if (p.length == 5 && p[4].equals("condition-report")) return add("condition_reports", withField(parse(body), "auction_lot_id", p[3]), me(user));
        if (p.length == 4 && p[2].equals("condition-report")) return wrap(byId("condition_reports", p[3]));
        if (p.length == 5 && p[4].equals("nda")) { byId("lots", p[3]).addProperty("nda_confirmed", true); return new JsonObject(); }
        if (p.length == 5 && p[4].equals("bid")) return bid(p[3], q.containsKey("lot_id") ? withField(parse(body), "lot_id", q.get("lot_id")) : parse(body), me(user));
        if (p.length == 5 && p[4].equals("bids")) return bids(p[3], JsonParser.parseString(body).getAsJsonArray(), me(user));
        if (p.length == 6 && p[4].equals("bids")) return deleteBid(p[3], p[5], me(user));
        if (p.length == 5 && p[4].equals("registration")) return registration(m, p[3], parse(body), me(user));
        if (p.length == 5 && p[4].equals("max-spendable")) { registrationOf(me(user), p[3]).add("max_spendable", parse(body).get("max_spendable")); return new JsonObject(); }
        if (p.length == 6 && p[4].equals("groups")) return deleteGroup(p[3], decode(p[5]), me(user));
        // the app names the auction whose registration holds the either/or groups
        if (p.length == 4 && p[2].equals("either-or")) return saveGroups(registrationOf(me(user), p[3]), parse(body));
        if (tail.equals("/v1/buyer-numbers")) return wrap(buyerNumbers(signIn(query(body).get("id_token"))));
        if (tail.equals("/v1/logout/azure")) return new JsonObject();
        if (tail.equals("/v1/image")) return wrap(array(withField(add("images", new JsonObject(), me(user)), "id", String.valueOf(nextId - 1))));
        if (tail.equals("/v1/consignment")) {
            JsonObject consignment = parse(body);
            for (JsonElement image : arr(consignment, "images")) if (byIdIn(arr(data, "images"), image.getAsString()) == null) fail(400, "INPUT-ERROR", "No image " + image.getAsString());
            return wrap(add("consignments", consignment, me(user)));
        }
        if (p.length >= 3 && p[2].equals("me")) return me(m, p, q, parse(body), me(user));
        if (tail.equals("/v1/logins/update-secret")) return changePassword(parse(body), me(user));
        return null;
    }

    // ---------------------------------------------------------------- sign-in and account

    private JsonElement login(String authorization, Map<String, String> form) {
        String grant = form.get("grant_type");
        // auth0 and azure: the sign-in stand-ins hand over Base64("email:password") as session_key / id_token.
        if ("auth0".equals(grant)) return token(signIn(form.get("session_key")));
        if ("azure".equals(grant)) {
            JsonObject user = signIn(form.get("id_token"));
            if (!arr(buyerNumbers(user), "numbers").contains(new JsonPrimitive(Integer.valueOf(String.valueOf(form.get("buyer_number")).trim())))) {
                return fail(403, "INVALID-CREDENTIALS", "That buyer number is not yours");
            }
            return token(user);
        }
        if (!"password".equals(grant)) return fail(400, "INVALID-CREDENTIALS", "Sign-in method not available");
        return token(signIn(authorization.substring("Basic ".length())));
    }

    /** Auth0's password-realm grant: a right password gets the access token that /login's auth0 grant takes. */
    private JsonObject auth0Token(JsonObject request) {
        String key = Base64.getEncoder().encodeToString((str(request, "username") + ":" + str(request, "password")).getBytes(StandardCharsets.UTF_8));
        signIn(key);
        return obj("access_token", key);
    }

    /** The user whose Base64("email:password") this is, or the wrong-credentials error. */
    private JsonObject signIn(String base64) {
        String[] credentials = new String(Base64.getDecoder().decode(String.valueOf(base64)), StandardCharsets.UTF_8).split(":", 2);
        JsonObject user = findUser(credentials[0]);
        if (user == null || credentials.length < 2 || !credentials[1].equals(str(user, "password"))) {
            throw new ApiError(401, "INVALID-CREDENTIALS", "The email address or password is wrong");
        }
        return user;
    }

    /** The realtime stand-in's user for a token this server issued: the customer, with the paddle of their registration for the sale. */
    public synchronized JsonObject realtimeUser(String token, String auctionId) {
        JsonObject user = tokens.get(token);
        if (user == null) return null;
        JsonObject out = obj("row_id", str(profile(user), "row_id"));
        JsonObject registration = registrationOrNull(user, auctionId);
        if (registration != null) out.addProperty("paddle", str(registration, "paddle"));
        return out;
    }

    /** The user's paddle numbers (their own and those of their auction registrations). */
    private JsonObject buyerNumbers(JsonObject user) {
        JsonObject out = new JsonObject();
        JsonArray numbers = arr(out, "numbers");
        List<String> paddles = new ArrayList<>();
        paddles.add(str(profile(user), "paddle"));
        for (JsonElement r : arr(profile(user), "auction_registrations")) paddles.add(str(r.getAsJsonObject(), "paddle"));
        for (String paddle : paddles) if (paddle != null && !numbers.contains(new JsonPrimitive(Integer.valueOf(paddle)))) numbers.add(Integer.valueOf(paddle));
        return out;
    }

    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject auth = obj("access_token", token);
        auth.addProperty("expires_in", "2592000");
        return auth;
    }

    private JsonElement register(JsonObject request) {
        String email = str(request, "login_email") != null ? str(request, "login_email") : str(request, "email_address");
        String password = str(request, "password");
        if (email == null || password == null) return fail(400, "INPUT-ERROR", "Email and password are required");
        if (findUser(email) != null) return fail(400, "INPUT-ERROR", "That email address is already registered");
        JsonObject profile = request.deepCopy();
        profile.remove("password");
        profile.addProperty("login_email", email);
        if (!profile.has("preferred_email")) profile.addProperty("preferred_email", email);
        profile.addProperty("row_id", String.valueOf(nextId++));
        // a customer record like the stock users': no registrations yet, the addresses and card given at sign-up
        profile.add("auction_registrations", new JsonArray());
        for (String type : new String[] {"shipping", "billing"}) {
            JsonElement address = profile.remove(type + "_address");
            if (address == null || !address.isJsonObject()) continue;
            address.getAsJsonObject().addProperty("row_id", String.valueOf(nextId++));
            address.getAsJsonObject().addProperty("type", type);
            arr(profile, "addresses").add(address);
            if (type.equals("shipping")) profile.addProperty("shipping_address_id", str(address.getAsJsonObject(), "row_id"));
        }
        arr(profile, "addresses");
        JsonElement card = profile.remove("credit_card");
        if (card != null && card.isJsonObject()) {
            JsonObject given = card.getAsJsonObject().has("customer_data") ? card.getAsJsonObject().getAsJsonObject("customer_data") : new JsonObject();
            JsonObject entry = obj("row_id", String.valueOf(nextId++));
            for (String field : new String[] {"card_id", "payment_service"}) entry.add(field, card.getAsJsonObject().get(field));
            for (String field : new String[] {"last_four_digits", "cardholder_name", "expiration_month", "expiration_year"}) entry.add(field, given.get(field));
            entry.addProperty("preferred", true);
            arr(profile, "credit_cards").add(entry);
        }
        arr(profile, "credit_cards");
        JsonObject user = obj("password", password);
        user.add("profile", profile);
        data.getAsJsonArray("users").add(user);
        return token(user);
    }

    private JsonElement changePassword(JsonObject request, JsonObject user) {
        if (!str(user, "password").equals(str(request, "secret"))) return fail(400, "INVALID-CREDENTIALS", "The current password is wrong");
        user.addProperty("password", str(request, "new_secret"));
        return new JsonObject();
    }

    private JsonElement me(String m, String[] p, Map<String, String> q, JsonObject body, JsonObject user) {
        JsonObject profile = profile(user);
        String what = p.length > 3 ? p[3] : "";
        String id = p.length > 4 ? p[4] : null;
        switch (what) {
            case "":
                if (m.equals("PUT")) for (Map.Entry<String, JsonElement> e : body.entrySet()) profile.add(e.getKey(), e.getValue());
                // the profile carries the tenant (its bid table is what the bid screen offers)
                return m.equals("PUT") ? new JsonObject() : wrap(merge(profile.deepCopy(), tenantOf()));
            case "addresses":
                JsonObject address = id == null ? body : merge(byIdIn(arr(profile, "addresses"), id), body);
                if (id == null) {
                    address.addProperty("row_id", String.valueOf(nextId++));
                    if (q.containsKey("type")) address.addProperty("type", q.get("type"));
                    arr(profile, "addresses").add(address);
                    if ("shipping".equals(q.get("type"))) profile.addProperty("shipping_address_id", str(address, "row_id"));
                }
                return address;
            case "payment-methods":
                if (id == null) {
                    JsonObject card = new JsonObject();
                    card.addProperty("row_id", String.valueOf(nextId++));
                    String token = str(body, "token") != null && !str(body, "token").isEmpty() ? str(body, "token") : str(body, "nonce");
                    card.addProperty("card_id", "nmi".equals(str(data.getAsJsonObject("tenant"), "payment_processor")) ? nmiVault(token) : token);
                    card.addProperty("last_four_digits", str(body, "last4"));
                    card.addProperty("brand", str(body, "brand"));
                    card.addProperty("cardholder_name", str(body, "name"));
                    card.add("expiration_month", body.get("exp_month"));
                    card.add("expiration_year", body.get("exp_year"));
                    for (String key : new String[] {"address_line_one", "address_line_two", "address_city", "address_state", "address_postal_code", "address_country"}) if (body.has(key)) card.add(key, body.get(key));
                    card.addProperty("preferred", arr(profile, "credit_cards").size() == 0);
                    arr(profile, "credit_cards").add(card);
                    return card;
                }
                JsonObject card = byIdIn(arr(profile, "credit_cards"), id);
                if (m.equals("DELETE")) { arr(profile, "credit_cards").remove(card); return new JsonObject(); }
                if (body.has("is_preferred")) for (JsonElement c : arr(profile, "credit_cards")) c.getAsJsonObject().addProperty("preferred", c == card);
                return merge(card, body);
            case "saved-searches":
                if (id == null && m.equals("GET")) return page(arr(profile, "saved_searches"), q);
                if (id == null) {
                    body.addProperty("row_id", String.valueOf(nextId));
                    body.addProperty("self_url", base + "/v1/me/saved-searches/" + nextId++);
                    arr(profile, "saved_searches").add(body);
                } else if (m.equals("DELETE")) {
                    arr(profile, "saved_searches").remove(byIdIn(arr(profile, "saved_searches"), id));
                } else {
                    merge(byIdIn(arr(profile, "saved_searches"), id), body);
                }
                return new JsonObject();
            case "devices":
                if ("detach".equals(id)) arr(user, "devices").remove(body); else arr(user, "devices").add(body);
                return new JsonObject();
            case "resend-verification":
                // the app shows response.message; the mail sent is kept on the user
                arr(user, "verification_mails").add(now());
                return wrap(obj("message", "A new verification link was sent to " + str(profile, "login_email")));
            default:
                return null;
        }
    }

    private JsonElement registration(String m, String auctionId, JsonObject body, JsonObject user) {
        JsonObject auction = byId("auctions", auctionId);
        JsonObject registration = registrationOrNull(user, auctionId);
        if (m.equals("POST") && registration == null) {
            registration = body.deepCopy();
            registration.addProperty("row_id", String.valueOf(nextId++));
            registration.addProperty("auction_id", str(auction, "row_id"));
            registration.addProperty("customer_id", str(profile(user), "row_id"));
            registration.addProperty("paddle", String.valueOf(100 + arr(profile(user), "auction_registrations").size()));
            registration.addProperty("approved", true);
            registration.addProperty("approved_at", now());
            registration.add("bids", new JsonArray());
            registration.add("live_bids", new JsonArray());
            arr(profile(user), "auction_registrations").add(registration);
        } else if (registration != null) {
            merge(registration, body);
        } else {
            return fail(404, "RESOURCE-NOT-FOUND", "Not registered for this auction");
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- bids

    /** A bid must reach the lot's next step; it becomes the lot's current bid and joins the user's bids. */
    private JsonObject bid(String auctionId, JsonObject bid, JsonObject user) {
        JsonObject lot = byId("lots", str(bid, "lot_id") != null ? str(bid, "lot_id") : str(bid, "auction_lot_id"));
        if (!auctionId.equals(str(lot.getAsJsonObject("auction"), "row_id"))) fail(400, "INPUT-ERROR", "Lot is not in this auction");
        JsonObject registration = registrationOf(user, auctionId);
        if (!registration.get("approved").getAsBoolean()) fail(403, "AUCTION-REGISTRATION-APPROVAL-REQUIRED", "Registration not approved yet");
        String bidAmount = str(bid, "max_bid") != null ? str(bid, "max_bid") : str(bid, "amount");
        double amount = Double.parseDouble(bidAmount);
        if (amount < nextBid(lot)) {
            throw new ApiError(400, "BID_LOW", "The bid must be at least " + nextBid(lot));
        }
        JsonObject entry = bid.deepCopy();
        entry.addProperty("row_id", String.valueOf(nextId++));
        entry.addProperty("auction_id", auctionId);
        entry.addProperty("lot_id", str(lot, "row_id"));
        entry.addProperty("registration_id", str(registration, "row_id"));
        entry.addProperty("created", now());
        JsonArray bids = arr(registration, "bids");
        JsonObject previous = null;
        for (JsonElement b : bids) if (str(lot, "row_id").equals(str(b.getAsJsonObject(), "lot_id"))) previous = b.getAsJsonObject();
        if (previous != null) bids.remove(previous);
        bids.add(entry);
        JsonObject timed = obj("amount", bidAmount);
        timed.addProperty("auction_lot_id", str(lot, "row_id"));
        timed.addProperty("created_at", now());
        timed.add("registration", obj("paddle", str(registration, "paddle")));
        timed.getAsJsonObject("registration").addProperty("customer_id", str(registration, "customer_id"));
        // the app tells its own winning bid by the registration's customer
        timed.getAsJsonObject("registration").add("customer", obj("row_id", str(registration, "customer_id")));
        String previousBidder = lot.has("timed_auction_bid") ? str(lot.getAsJsonObject("timed_auction_bid").getAsJsonObject("registration"), "customer_id") : null;
        lot.add("timed_auction_bid", timed);
        if (realtime != null) realtime.timedBidPlaced(auctionId, str(lot, "row_id"), bidAmount, str(registration, "customer_id"), previousBidder);
        lot.addProperty("bid_count", lot.has("bid_count") ? lot.get("bid_count").getAsInt() + 1 : 1);
        JsonObject result = new JsonObject();
        result.add("response", entry);
        result.add("timed_auction_bid", timed);
        return result;
    }

    private JsonElement bids(String auctionId, JsonArray bids, JsonObject user) {
        JsonArray placed = new JsonArray();
        for (JsonElement b : bids) placed.add(bid(auctionId, b.getAsJsonObject(), user).get("response"));
        return page(placed, new HashMap<String, String>());
    }

    private JsonElement deleteBid(String auctionId, String bidId, JsonObject user) {
        JsonArray bids = arr(registrationOf(user, auctionId), "bids");
        JsonObject bid = null;
        // the app names the bid by its lot
        for (JsonElement b : bids) if (bidId.equals(str(b.getAsJsonObject(), "lot_id"))) bid = b.getAsJsonObject();
        if (bid == null) return fail(404, "RESOURCE-NOT-FOUND", "No such bid");
        bids.remove(bid);
        return new JsonObject();
    }

    private JsonElement deleteGroup(String auctionId, String group, JsonObject user) {
        JsonArray bids = arr(registrationOf(user, auctionId), "bids");
        for (int i = bids.size() - 1; i >= 0; i--) if (group.equals(str(bids.get(i).getAsJsonObject(), "group_id"))) bids.remove(i);
        dropGroup(registrationOf(user, auctionId), group);
        return new JsonObject();
    }

    /** Each group sent (its quantity) replaces the registration's either/or group of that name; the others stay. */
    private JsonElement saveGroups(JsonObject registration, JsonObject eitherOr) {
        for (JsonElement g : arr(eitherOr, "groups")) {
            dropGroup(registration, str(g.getAsJsonObject(), "group_id"));
            arr(registration.getAsJsonObject("either_or"), "groups").add(g);
        }
        return new JsonObject();
    }

    private void dropGroup(JsonObject registration, String group) {
        if (!registration.has("either_or")) registration.add("either_or", new JsonObject());
        JsonArray groups = arr(registration.getAsJsonObject("either_or"), "groups");
        for (int i = groups.size() - 1; i >= 0; i--) if (group.equals(str(groups.get(i).getAsJsonObject(), "group_id"))) groups.remove(i);
    }

    private double current(JsonObject lot) {
        JsonObject timed = lot.getAsJsonObject("timed_auction_bid");
        return timed != null ? Double.parseDouble(str(timed, "amount")) : 0;
    }

    private double nextBid(JsonObject lot) {
        double start = Double.parseDouble(str(lot, "starting_price"));
        double current = current(lot);
        return current == 0 ? start : current + Math.max(1, Math.pow(10, Math.floor(Math.log10(current)) - 1));
    }

    // ---------------------------------------------------------------- browsing

    private JsonArray auctions(boolean past, Map<String, String> q, JsonObject user) {
        JsonArray out = new JsonArray();
        String now = now();
        String publication = q.containsKey("publication_status") ? q.get("publication_status") : "full";
        for (JsonElement a : data.getAsJsonArray("auctions")) {
            JsonObject auction = a.getAsJsonObject();
            boolean ended = str(auction, "effective_end_time").compareTo(now) < 0;
            if (ended != past || !publication.contains(str(auction, "publication_status"))) continue;
            if ("always".equals(q.get("is_registered")) && registrationOrNull(user, str(auction, "row_id")) == null) continue;
            if ("always".equals(q.get("has_bids")) && (registrationOrNull(user, str(auction, "row_id")) == null
                    || arr(registrationOrNull(user, str(auction, "row_id")), "bids").size() == 0)) continue;
            out.add(auction);
        }
        return out;
    }

    /** The lots of one auction (or of all upcoming/past auctions) as the URL's q, categories, status, filters and order ask. */
    private JsonArray lots(String auctionId, boolean past, Map<String, String> q, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String now = now();
        for (JsonElement l : data.getAsJsonArray("lots")) {
            JsonObject lot = withUser(l.getAsJsonObject(), user);
            JsonObject auction = byId("auctions", str(lot.getAsJsonObject("auction"), "row_id"));
            if (auctionId != null ? !auctionId.equals(str(auction, "row_id")) : (str(auction, "effective_end_time").compareTo(now) < 0) != past) continue;
            if (q.containsKey("q") && !(str(lot, "title") + " " + str(lot, "description")).toLowerCase(Locale.US).contains(q.get("q").toLowerCase(Locale.US))) continue;
            if (q.containsKey("categories") && !anyMatch(arr(lot, "categories"), "row_id", q.get("categories"))) continue;
            if (q.containsKey("artist_id") && !anyMatch(arr(lot, "artist_records"), "row_id", q.get("artist_id"))) continue;
            if (q.containsKey("status") && !(" " + q.get("status") + " ").contains(" " + str(lot, "status") + " ")) continue;
            if ("true".equals(q.get("is_watched_lot")) && !lot.get("is_watched").getAsBoolean()) continue;
            if (q.containsKey("bid_status") && !"all".equals(q.get("bid_status")) && bidOf(user, lot) == null) continue;
            if ("won_only".equals(q.get("bid_status")) && current(lot) > bidAmount(bidOf(user, lot))) continue;
            if ("not_won".equals(q.get("bid_status")) && current(lot) <= bidAmount(bidOf(user, lot))) continue;
            if (q.containsKey("bid_groups") && (bidOf(user, lot) == null || !q.get("bid_groups").equals(str(bidOf(user, lot), "group_id")))) continue;
            out.add(lot);
        }
        if (q.containsKey("order_by")) {
            String[] fields = q.get("order_by").split(" ");
            String[] orders = q.getOrDefault("order", "").split(" ");
            Comparator<JsonObject> order = null;
            for (int i = 0; i < fields.length; i++) {
                final String field = fields[i];
                Comparator<JsonObject> c = Comparator.comparing(lot -> sortKey(lot, field));
                if (i < orders.length && orders[i].equals("desc")) c = c.reversed();
                order = order == null ? c : order.thenComparing(c);
            }
            out.sort(order);
        }
        JsonArray result = new JsonArray();
        for (JsonObject lot : out) result.add(lot);
        return result;
    }

    private Comparable sortKey(JsonObject lot, String field) {
        if (field.equals("current_bid") || field.equals("current_price")) return current(lot);
        if (field.equals("is_active")) return "active".equals(str(lot, "status")) ? 0 : 1;
        if (field.equals("artist_name")) return arr(lot, "artist_records").size() > 0 ? str(arr(lot, "artist_records").get(0).getAsJsonObject(), "name") : "";
        String value = str(lot, field);
        if (value == null) return "";
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private JsonArray auctionCategories(String auctionId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement l : data.getAsJsonArray("lots")) {
                JsonObject lot = l.getAsJsonObject();
                if (auctionId.equals(str(lot.getAsJsonObject("auction"), "row_id"))
                        && anyMatch(arr(lot, "categories"), "row_id", str(c.getAsJsonObject(), "row_id"))) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    private JsonElement artists(String m, String[] p, JsonObject user) {
        if (p.length == 5 && p[4].equals("watch")) return watch(m, "watched_artists", byId("artists", p[3]), me(user));
        JsonArray out = new JsonArray();
        for (JsonElement a : data.getAsJsonArray("artists")) {
            JsonObject artist = a.getAsJsonObject().deepCopy();
            artist.addProperty("is_watched", user != null && arr(user, "watched_artists").contains(artist.get("row_id")));
            if (p.length == 3 ? artist.get("is_watched").getAsBoolean() : p[3].equals(str(artist, "row_id"))) out.add(artist);
        }
        return page(out, new HashMap<String, String>());
    }

    private JsonElement watch(String m, String list, JsonObject item, JsonObject user) {
        JsonArray watched = arr(user, list);
        watched.remove(item.get("row_id"));
        if (m.equals("PUT")) watched.add(item.get("row_id"));
        return new JsonObject();
    }

    private JsonElement comment(String m, String[] p, JsonObject body, JsonObject user) {
        body.add("content", body.remove("body"));
        if (m.equals("PUT")) return wrap(merge(byIdIn(data.getAsJsonArray("comments"), p[5]), body));
        body.addProperty("row_id", String.valueOf(nextId++));
        body.addProperty("auction_lot_id", p[3]);
        body.addProperty("display_name", str(profile(user), "name"));
        body.addProperty("created", now());
        data.getAsJsonArray("comments").add(body);
        return wrap(body);
    }

    /** A copy of the lot as the signed-in user sees it: whether they watch it and its artists, and their bid. */
    private JsonObject withUser(JsonObject lot, JsonObject user) {
        JsonObject copy = lot.deepCopy();
        copy.addProperty("is_watched", user != null && arr(user, "watched_lots").contains(lot.get("row_id")));
        for (JsonElement a : arr(copy, "artist_records")) a.getAsJsonObject().addProperty("is_watched", user != null && arr(user, "watched_artists").contains(a.getAsJsonObject().get("row_id")));
        return copy;
    }

    private JsonObject bidOf(JsonObject user, JsonObject lot) {
        JsonObject registration = registrationOrNull(user, str(lot.getAsJsonObject("auction"), "row_id"));
        if (registration == null) return null;
        for (JsonElement b : arr(registration, "bids")) if (str(lot, "row_id").equals(str(b.getAsJsonObject(), "lot_id"))) return b.getAsJsonObject();
        return null;
    }

    private double bidAmount(JsonObject bid) {
        return bid == null ? -1 : Double.parseDouble(str(bid, "max_bid") != null ? str(bid, "max_bid") : str(bid, "amount"));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject add(String collection, JsonObject record, JsonObject user) {
        record.addProperty("row_id", String.valueOf(nextId++));
        record.addProperty("customer_id", str(profile(user), "row_id"));
        if (!data.has(collection)) data.add(collection, new JsonArray());
        data.getAsJsonArray(collection).add(record);
        return record;
    }

    private JsonObject page(JsonArray all, Map<String, String> q) {
        int offset = q.containsKey("o") ? Integer.parseInt(q.get("o")) : 0;
        // go_to_lot_number (without o): the page starts at that lot
        for (int i = 0; q.containsKey("go_to_lot_number") && !q.containsKey("o") && i < all.size(); i++) if (q.get("go_to_lot_number").equals(str(all.get(i).getAsJsonObject(), "lot_number"))) offset = i;
        int size = q.containsKey("n") ? Integer.parseInt(q.get("n")) : 20;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + size); i++) page.add(all.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("total_num_results", all.size());
        info.addProperty("page_start_offset", offset);
        if (offset + size < all.size()) info.addProperty("next_page_url", requestPath + "&o=" + (offset + size));
        JsonObject result = new JsonObject();
        result.add("result_page", page);
        result.add("query_info", info);
        return result;
    }

    private JsonObject profile(JsonObject user) {
        return user.getAsJsonObject("profile");
    }

    private JsonObject me(JsonObject user) {
        if (user == null) throw new ApiError(401, "ACCESS-TOKEN-REQUIRED", "Sign in first");
        return user;
    }

    private JsonObject user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
    }

    private JsonObject findUser(String email) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().getAsJsonObject("profile").get("login_email").getAsString().equalsIgnoreCase(String.valueOf(email))) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject registrationOrNull(JsonObject user, String auctionId) {
        if (user == null) return null;
        for (JsonElement r : arr(profile(user), "auction_registrations")) if (auctionId.equals(str(r.getAsJsonObject(), "auction_id"))) return r.getAsJsonObject();
        return null;
    }

    private JsonObject registrationOf(JsonObject user, String auctionId) {
        JsonObject registration = registrationOrNull(user, auctionId);
        if (registration == null) throw new ApiError(403, "AUCTION-REGISTRATION-APPROVAL-REQUIRED", "Register for this auction first");
        return registration;
    }

    private JsonObject byId(String collection, String id) {
        JsonObject found = byIdIn(data.getAsJsonArray(collection), id);
        if (found == null) throw new ApiError(404, "RESOURCE-NOT-FOUND", "No " + collection + " " + id);
        return found;
    }

    private static JsonObject byIdIn(JsonArray array, String id) {
        for (JsonElement e : array) if (id != null && id.equals(str(e.getAsJsonObject(), "row_id"))) return e.getAsJsonObject();
        return null;
    }

    private JsonArray allDocuments() {
        JsonArray out = new JsonArray();
        for (JsonElement l : data.getAsJsonArray("lots")) out.addAll(arr(l.getAsJsonObject(), "document_repository"));
        return out;
    }

    private static JsonArray select(JsonArray array, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) if (value.equals(str(e.getAsJsonObject(), field))) out.add(e);
        return out;
    }

    private static boolean anyMatch(JsonArray records, String field, String spaceSeparated) {
        for (JsonElement r : records) if ((" " + spaceSeparated + " ").contains(" " + str(r.getAsJsonObject(), field) + " ")) return true;
        return false;
    }

    private static JsonArray arr(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(field, value);
        return o;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray a = new JsonArray();
        a.add(element);
        return a;
    }

    private static JsonObject withField(JsonObject o, String field, String value) {
        o.addProperty(field, value);
        return o;
    }

    private static JsonObject merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) if (!e.getKey().equals("row_id")) target.add(e.getKey(), e.getValue());
        return target;
    }

    private JsonObject tenantOf() {
        JsonObject tenant = new JsonObject();
        tenant.add("tenant", data.get("tenant"));
        return tenant;
    }

    private static JsonObject wrap(JsonElement response) {
        JsonObject o = new JsonObject();
        o.add("response", response);
        return o;
    }

    private static JsonObject parse(String body) {
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static JsonObject error(String errorClass, String message) {
        JsonObject e = obj("class", errorClass);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    /** NMI: the gateway stand-in stores the card from the app's encrypted payload; its vault id is the card's id, its refusal the error. */
    private static String nmiVault(String payload) {
        try {
            return nmi.NmiGateway.addCustomer(String.valueOf(payload));
        } catch (IllegalArgumentException e) {
            throw new ApiError(402, "CARD-DECLINED", e.getMessage());
        }
    }

    private static JsonElement fail(int status, String errorClass, String message) {
        throw new ApiError(status, errorClass, message);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A literal '+' joins list values (categories=a+b, order_by=x+y); each value is decoded on its own. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            StringBuilder value = new StringBuilder();
            for (String part : (kv.length > 1 ? kv[1] : "").split("\\+")) value.append(value.length() > 0 ? " " : "").append(decode(part));
            q.put(decode(kv[0]), value.toString());
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A page the app opens by name, with or without a brand folder in front (/terms, /abc/terms). */
    private boolean page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File file = new File(pages, path.substring(path.lastIndexOf('/') + 1) + ".html");
        if (!path.matches("(/[a-z0-9-]+)+") || !file.isFile()) return false;
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class ApiError extends RuntimeException {
        final int status;
        final String errorClass;

        ApiError(int status, String errorClass, String message) {
            super(message);
            this.status = status;
            this.errorClass = errorClass;
        }
    }

    /**
     * Run by hand: BackendServer [port] [data file] [name=url ...], e.g.
     * 8080 stubs/backend/backend-data.json event_websocket_url=ws://127.0.0.1:8090/timed
     * It starts the realtime stand-in with it (REST 8093, websockets 8090), which hears of its timed bids.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : DATA_FILE);
        Map<String, String> urls = new HashMap<>();
        for (int i = 2; i < args.length; i++) urls.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        BackendServer backend = new BackendServer(file, urls);
        backend.start(port);
        System.out.println("Backend stand-in at " + backend.getBaseUrl());
        backend.realtime = new RealtimeServer(new File(RealtimeServer.DATA_FILE), backend::realtimeUser);
        backend.realtime.start(8093, 8090);
        System.out.println("Realtime stand-in at " + backend.realtime.getBaseUrl() + ", timed events at " + backend.realtime.getTimedSocketUrl());
    }
}
