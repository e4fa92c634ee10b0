/*
 * Stands in for: the exchange back end's data and business rules (users, currencies, instruments
 * and prices, balances, spot and margin orders and their fills, margin positions, conversions, payments,
 * vaults, tiers, referrals). Seeded from stubs/data/exchange-seed.json; every query answers from
 * the data kept here, every mutation changes it, and subscribers are told of the changes.
 */
package stubs.exchange;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

final class ExchangeStore implements GraphQl.FieldSource {

    /** A GraphQL error: code goes to extensions.code, which the app reads ("401", "400", ...). */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Set<String> OPEN_STATUSES = new HashSet<>(Arrays.asList("new", "pending", "open", "partially_filled"));
    private static final Set<String> PUBLIC_FIELDS = new HashSet<>(Arrays.asList(
            "sso_settings", "countries", "currencies", "instruments", "margin_instruments", "margin_currencies",
            "margin_trading_config", "trading_fees", "tiers", "ouix_bonuses", "kyc_preferences", "notification_settings",
            "payments_routes", "payments_fees", "payments_limits", "enabled_vaults", "convert_currency_amount",
            "margin_instrument_price_bars", "instrument_price_bar", "orderbook", "instrument_price_bars",
            "margin_instrument_price_bar", "margin_orderbook", "__typename"));
    private static final Set<String> OPEN_MARGIN_STATUSES = new HashSet<>(Arrays.asList("requested", "pending", "open", "partially_filled"));
    /** A resting margin order without an expiry of its own lapses after this long. */
    private static final long MARGIN_ORDER_LIFETIME_MS = 90L * 86_400_000L;

    private final String seedText;
    private final Random random = new Random(7);
    private final List<Sub> subs = new CopyOnWriteArrayList<>();
    private JsonObject db;
    private long serial = 1000;

    private static final class Sub {
        final String topic;
        final Predicate<JsonObject> filter;
        final Consumer<JsonElement> sink;

        Sub(String topic, Predicate<JsonObject> filter, Consumer<JsonElement> sink) {
            this.topic = topic;
            this.filter = filter;
            this.sink = sink;
        }
    }

    ExchangeStore(Path seedFile) throws IOException {
        this.seedText = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        reset();
    }

    /** Back to the seed data. */
    synchronized void reset() {
        db = JsonParser.parseString(seedText).getAsJsonObject();
        for (String table : new String[]{"payments", "deposit_addresses", "conversion_quotes", "devices", "account_transactions", "kyc_sessions", "contact_requests"}) {
            db.add(table, new JsonArray());
        }
        if (!db.has("margin_orders")) {
            db.add("margin_orders", new JsonArray());
        }
        for (JsonObject o : table("orders")) {
            if (!o.has("status")) {
                o.addProperty("status", "new");
            }
            o.addProperty("executed_quantity", "completed".equals(s(o, "status")) ? d(o, "quantity") : 0.0);
            o.add("fees", new JsonArray());
            o.add("trades", new JsonArray());
            o.addProperty("serial_id", ++serial);
            o.addProperty("version", 1);
            o.addProperty("updated_at_iso", s(o, "created_at_iso"));
        }
    }

    // ---- small helpers ----

    static String now() {
        return ISO.format(Instant.now());
    }

    private String id(String prefix) {
        return prefix + "-" + (++serial);
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement t = db.get(name);
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private void insert(String name, JsonObject row) {
        db.getAsJsonArray(name).add(row);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0.0 : e.getAsDouble();
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : table(table)) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    private static Failure bad(String message) {
        return new Failure("400", message);
    }

    // ---- authentication ----

    /** The user a bearer token stands for: a JWT's email/username/sub claim, or a user named by the token. */
    synchronized JsonObject userFor(String bearer) {
        if (bearer == null || bearer.isEmpty() || "null".equals(bearer)) {
            return null;
        }
        List<String> names = new ArrayList<>();
        String[] parts = bearer.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String k : new String[]{"email", "username", "cognito:username", "sub"}) {
                    if (has(claims, k)) {
                        names.add(s(claims, k));
                    }
                }
            } catch (RuntimeException ignored) {
                // not a JWT after all
            }
        }
        names.add(bearer);
        for (String n : names) {
            for (JsonObject u : table("users")) {
                if ((n.equalsIgnoreCase(s(u, "email")) || n.equals(s(u, "username")) || n.equals(s(u, "user_id")))
                        && !"on".equals(s(u, "is_deleted"))) {
                    return u;
                }
            }
        }
        // A token the stand-in cannot read (an opaque sign-in token) signs in the first seed user.
        return table("users").get(0);
    }

    static boolean isPublic(String field) {
        return PUBLIC_FIELDS.contains(field);
    }

    // ---- prices and rates ----

    private double mid(JsonObject instrument) {
        return (d(instrument, "bid") + d(instrument, "ask")) / 2;
    }

    /** How many units of {@code to} one unit of {@code from} is worth, from the instruments' prices. */
    synchronized double rate(String from, String to) {
        if (from == null || to == null) {
            return 0;
        }
        if (from.equals(to)) {
            return 1;
        }
        for (JsonObject i : table("instruments")) {
            if (from.equals(s(i, "base_currency_id")) && to.equals(s(i, "quote_currency_id"))) {
                return mid(i);
            }
            if (to.equals(s(i, "base_currency_id")) && from.equals(s(i, "quote_currency_id"))) {
                return 1 / mid(i);
            }
        }
        if (!"USD".equals(from) && !"USD".equals(to)) {
            double a = rate(from, "USD");
            double b = rate("USD", to);
            return a == 0 || b == 0 ? 0 : a * b;
        }
        return 0;
    }

    private JsonObject priceView(JsonObject i) {
        JsonObject p = new JsonObject();
        p.addProperty("instrument_id", s(i, "instrument_id"));
        p.addProperty("ask", d(i, "ask"));
        p.addProperty("bid", d(i, "bid"));
        p.addProperty("price_24h_change", change24h(i));
        p.addProperty("ts_iso", now());
        return p;
    }

    private double change24h(JsonObject i) {
        double open = d(i, "open_24h");
        return open == 0 ? 0 : round((mid(i) - open) / open * 100, 2);
    }

    /** One step of every price: a small random walk, then the orders and positions it triggers. */
    synchronized void tick() {
        {
            for (JsonObject i : table("instruments")) {
                double bid = d(i, "bid");
                double ask = d(i, "ask");
                int decimals = (int) d(i, "price_decimals");
                double move = mid(i) * (random.nextGaussian() * 0.0008);
                double spread = ask - bid;
                double nb = round(bid + move, decimals);
                i.addProperty("bid", nb);
                i.addProperty("ask", round(nb + spread, decimals));
            }
            for (JsonObject o : table("orders")) {
                if (OPEN_STATUSES.contains(s(o, "status"))) {
                    tryFill(o);
                }
            }
            for (JsonObject p : table("positions")) {
                if (!p.has("closed")) {
                    checkStops(p);
                }
            }
            for (JsonObject o : table("margin_orders")) {
                if (OPEN_MARGIN_STATUSES.contains(s(o, "status"))) {
                    tryFillMargin(o);
                }
            }
        }
        publishPrices();
    }

    /** Sets one instrument's price (tests drive the market with it), then acts as a tick does. */
    /** The KYC provider's review of a user: the status the exchange then keeps as the user's kyc_status property. */
    synchronized void reviewKyc(String userId, String status) {
        if (!db.has("kyc_user_data")) {
            db.add("kyc_user_data", new JsonArray());
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("kyc_property", "kyc_status");
        row.addProperty("kyc_value", status);
        row.addProperty("updated_at", now());
        insert("kyc_user_data", row);
    }

    /** As a crypto deposit arriving for a user: the account credited and the payment kept, approved. */
    synchronized void receiveDeposit(String userId, String currencyId, double amount) {
        credit(find("users", "user_id", userId), currencyId, amount);
        JsonObject p = new JsonObject();
        p.addProperty("payment_id", id("p"));
        p.addProperty("user_id", userId);
        p.addProperty("type", "deposit");
        p.addProperty("currency_id", currencyId);
        p.addProperty("payment_route_id", s(routes(currencyId).get(0), "payment_route_id"));
        p.addProperty("amount", amount);
        p.addProperty("fee", 0.0);
        p.addProperty("status", "approved");
        p.addProperty("created_at_iso", now());
        insert("payments", p);
    }

    synchronized void setPrice(String instrumentId, double bid, double ask) {
        {
            JsonObject i = find("instruments", "instrument_id", instrumentId);
            if (i == null) {
                throw bad("Unknown instrument " + instrumentId);
            }
            i.addProperty("bid", bid);
            i.addProperty("ask", ask);
            for (JsonObject o : table("orders")) {
                if (OPEN_STATUSES.contains(s(o, "status")) && instrumentId.equals(s(o, "instrument_id"))) {
                    tryFill(o);
                }
            }
        }
        publishPrices();
    }

    private void publishPrices() {
        publish("prices", null, JsonNull.INSTANCE);
        for (JsonObject u : table("users")) {
            publish("margin", s(u, "user_id"), JsonNull.INSTANCE);
        }
    }

    // ---- subscriptions ----

    private void publish(String topic, String key, JsonElement event) {
        JsonObject k = new JsonObject();
        k.addProperty("key", key);
        for (Sub sub : subs) {
            if (sub.topic.equals(topic) && sub.filter.test(k)) {
                sub.sink.accept(event);
            }
        }
    }

    /**
     * Starts a subscription field; the sink gets each new value of the field (before shaping).
     * Returns what stops it.
     */
    synchronized Runnable subscribe(String field, JsonObject args, JsonObject user, Consumer<JsonElement> sink) {
        String userId = s(user, "user_id");
        Sub sub;
        switch (field) {
            case "all_orders":
                sub = new Sub("orders", k -> userId.equals(s(k, "key")), sink);
                break;
            case "margin_order_update":
                sub = new Sub("margin_orders", k -> userId.equals(s(k, "key")), sink);
                break;
            case "open_margin_position_update": {
                sub = new Sub("positions", k -> userId.equals(s(k, "key")), sink);
                Sub ticks = new Sub("margin", k -> userId.equals(s(k, "key")), e -> {
                    synchronized (this) {
                        for (JsonObject p : table("positions")) {
                            if (userId.equals(s(p, "user_id")) && !p.has("closed")) {
                                sink.accept(positionView(p));
                            }
                        }
                    }
                });
                subs.add(sub);
                subs.add(ticks);
                return () -> {
                    subs.remove(ticks);
                    subs.remove(sub);
                };
            }
            case "user_balance_position":
                sub = new Sub("margin", k -> userId.equals(s(k, "key")), e -> sink.accept(marginBalance(user)));
                sink.accept(marginBalance(user));
                break;
            case "orderbook": {
                JsonObject instrument = instrument(s(args, "instrument_id"));
                sub = new Sub("prices", k -> true, e -> sink.accept(orderbook(instrument)));
                sink.accept(orderbook(instrument));
                break;
            }
            case "margin_orderbook": {
                // the book of the spot market the margin instrument follows, under the margin id
                JsonObject instrument = instrument(s(args, "instrument_id"));
                Runnable push = () -> {
                    JsonObject book = orderbook(instrument);
                    book.addProperty("instrument_id", s(args, "instrument_id"));
                    sink.accept(book);
                };
                sub = new Sub("prices", k -> true, e -> push.run());
                push.run();
                break;
            }
            case "instrument_price_bar":
            case "margin_instrument_price_bar": {
                JsonObject instrument = instrument(s(args, "instrument_id"));
                String periodicity = has(args, "periodicity") ? s(args, "periodicity") : "minute";
                double[] bar = {mid(instrument), mid(instrument), mid(instrument), mid(instrument), 0};
                long[] start = {periodStart(System.currentTimeMillis(), periodicity)};
                Runnable push = () -> {
                    long p = periodStart(System.currentTimeMillis(), periodicity);
                    double m = mid(instrument);
                    if (p != start[0]) {
                        start[0] = p;
                        bar[0] = bar[3];
                        bar[1] = Math.max(bar[0], m);
                        bar[2] = Math.min(bar[0], m);
                        bar[4] = 0;
                    }
                    bar[1] = Math.max(bar[1], m);
                    bar[2] = Math.min(bar[2], m);
                    bar[3] = m;
                    bar[4] += 1 + random.nextInt(20);
                    JsonObject o = new JsonObject();
                    o.addProperty("instrument_id", s(args, "instrument_id"));
                    o.addProperty("open", bar[0]);
                    o.addProperty("high", bar[1]);
                    o.addProperty("low", bar[2]);
                    o.addProperty("close", bar[3]);
                    o.addProperty("volume_to", round(bar[4] * m, 2));
                    o.addProperty("price_24h_change", change24h(instrument));
                    o.addProperty("ts_iso", ISO.format(Instant.ofEpochMilli(start[0])));
                    sink.accept(o);
                };
                sub = new Sub("prices", k -> true, e -> {
                    synchronized (this) {
                        push.run();
                    }
                });
                push.run();
                break;
            }
            default:
                throw bad("Unknown subscription field " + field);
        }
        subs.add(sub);
        return () -> subs.remove(sub);
    }

    /** RFC 6238 code (HMAC-SHA1, 30 s steps, 6 digits) of a base32 secret, one step either side accepted. */
    private static boolean totpMatches(String secret, String token) {
        if (secret == null || token == null) {
            return false;
        }
        java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : secret.toUpperCase().toCharArray()) {
            int v = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            if (v < 0) {
                continue;
            }
            buffer = buffer << 5 | v;
            bits += 5;
            if (bits >= 8) {
                key.write(buffer >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
            long step = System.currentTimeMillis() / 30_000L;
            for (long t = step - 1; t <= step + 1; t++) {
                byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(t).array());
                int o = h[h.length - 1] & 0xf;
                int code = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff) % 1_000_000;
                if (String.format("%06d", code).equals(token)) {
                    return true;
                }
            }
            return false;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long periodStart(long ms, String periodicity) {
        long step = periodMillis(periodicity);
        return ms - ms % step;
    }

    private static long periodMillis(String periodicity) {
        switch (periodicity == null ? "" : periodicity) {
            case "minute5": return 300_000L;
            case "minute10": return 600_000L;
            case "minute15": return 900_000L;
            case "minute30": return 1_800_000L;
            case "hour": return 3_600_000L;
            case "hour4": return 14_400_000L;
            case "hour8": return 28_800_000L;
            case "day": return 86_400_000L;
            case "week": return 604_800_000L;
            case "month": return 2_592_000_000L;
            default: return 60_000L;
        }
    }

    // ---- fields with arguments on objects ----

    @Override
    public synchronized JsonElement field(JsonObject parent, String name, JsonObject args) {
        String quote = s(args, "quote_currency_id");
        switch (name) {
            case "free_balance_quoted":
                return new JsonPrimitive(round(d(parent, "free_balance") * rate(s(parent, "currency_id"), quote), 8));
            case "balance_quoted":
                return new JsonPrimitive(round(d(parent, "balance") * rate(s(parent, "currency_id"), quote), 8));
            case "__typename":
                // Every object's __typename comes out as "Object" in this stub, whereas a GraphQL
                // server answers with the name of the object's own concrete type.
                return new JsonPrimitive("Object");
            default:
                return parent.has(name) ? parent.get(name) : JsonNull.INSTANCE;
        }
    }

    // ---- root fields ----

    /** Answers one root field of a query or mutation. */
    synchronized JsonElement root(String field, JsonObject args, JsonObject user) {
        if (user == null && !isPublic(field)) {
            throw new Failure("401", "Unauthorized");
        }
        switch (field) {
            case "sso_settings": return db.get("sso_settings");
            case "check_in":
                user.addProperty("last_check_in_iso", now());
                user.addProperty("check_ins", (int) d(user, "check_ins") + 1);
                return new JsonPrimitive(true);
            case "user": return userView(user);
            case "update_user": return updateUser(user, args);
            case "update_anti_phishing_code":
                if (!has(args, "anti_phishing_code") || s(args, "anti_phishing_code").isEmpty()) {
                    throw bad("Anti-phishing code is empty");
                }
                // with two-factor on, the change is confirmed by a current code
                if ("on".equals(s(user, "mfa_status")) && !totpMatches(s(user, "mfa_secret"), s(args, "token"))) {
                    throw bad("Invalid MFA code");
                }
                user.addProperty("anti_phishing_code", s(args, "anti_phishing_code"));
                return new JsonPrimitive(s(args, "anti_phishing_code"));
            case "create_user_mfa_secret": {
                // a new base32 secret, kept on the user until two-factor is switched on with it
                String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
                StringBuilder secret = new StringBuilder();
                for (int i = 0; i < 32; i++) {
                    secret.append(alphabet.charAt(random.nextInt(32)));
                }
                user.addProperty("mfa_secret", secret.toString());
                JsonObject o = new JsonObject();
                o.addProperty("secret", secret.toString());
                o.addProperty("uri", "otpauth://totp/Ouinex:" + s(user, "email") + "?secret=" + secret + "&issuer=Ouinex");
                o.addProperty("account", s(user, "email"));
                return o;
            }
            case "update_user_mfa_status": {
                boolean on = "on".equals(s(args, "mfa_status"));
                // switching on takes the new secret; either way the code must come from the secret in force
                String secret = on && has(args, "secret") ? s(args, "secret") : s(user, "mfa_secret");
                if (!totpMatches(secret, s(args, "token"))) {
                    throw bad("Invalid MFA code");
                }
                user.addProperty("mfa_secret", secret);
                user.addProperty("mfa_status", on ? "on" : "off");
                return new JsonPrimitive(true);
            }
            case "verify_user_mfa":
                return new JsonPrimitive("on".equals(s(user, "mfa_status")) && totpMatches(s(user, "mfa_secret"), s(args, "token")));
            case "delete_user":
                user.addProperty("is_deleted", "on");
                user.addProperty("is_active", "off");
                return new JsonPrimitive(true);
            case "notification_settings": return db.get("notification_settings");
            case "countries": return db.get("countries");
            case "kyc_preferences": return db.get("kyc_preferences");
            case "kyc_user_data": {
                // the user's KYC properties (kyc_status and the like), none until a review sets them
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject k : table("kyc_user_data")) {
                    if (s(user, "user_id").equals(s(k, "user_id"))) {
                        out.add(k);
                    }
                }
                return array(out);
            }
            case "create_kyc_session": {
                String type = has(args, "kyc_type") ? s(args, "kyc_type") : "individual";
                JsonObject prefs = db.getAsJsonObject("kyc_preferences").getAsJsonObject(type);
                if (prefs == null || !prefs.get("enabled").getAsBoolean()) {
                    throw bad("KYC " + type + " is not enabled");
                }
                JsonObject session = new JsonObject();
                session.addProperty("session_id", id("kyc"));
                session.addProperty("user_id", s(user, "user_id"));
                session.addProperty("kyc_type", type);
                insert("kyc_sessions", session);
                // the session id alone: the app puts it into the provider page address itself
                return new JsonPrimitive(s(session, "session_id"));
            }
            case "currencies": return currencies();
            case "instruments": return instruments(args);
            case "accounts_balances": return balances(user, args);
            case "convert_currency_amount":
                return new JsonPrimitive(d(args, "amount") * rate(s(args, "base_currency_id"), s(args, "quote_currency_id")));
            case "trading_fees": {
                // "default" (what the order estimate asks for) is the caller's own fee group
                String group = has(args, "fee_group_id") && !"default".equals(s(args, "fee_group_id")) ? s(args, "fee_group_id")
                        : user != null ? s(user, "fee_group_id") : "fg-standard";
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject f : table("trading_fees")) {
                    if (group.equals(s(f, "fee_group_id")) && (!has(args, "instrument_id") || s(args, "instrument_id").equals(s(f, "instrument_id")))) {
                        out.add(f);
                    }
                }
                return array(out);
            }
            case "open_orders": return orders(user, args, true);
            case "closed_orders": return orders(user, args, false);
            case "create_order": return createOrder(user, args);
            case "cancel_order": return cancelOrder(user, s(args, "order_id"));
            case "update_open_order": return updateOrder(user, args);
            case "create_conversion_quote": return conversionQuote(user, args);
            case "create_conversion_order": return conversionOrder(user, s(args, "conversion_quote_id"));
            case "payments_routes": return array(routes(s(args, "currency_id")));
            case "payments_fees": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject f : table("payments_fees")) {
                    if (s(f, "currency_id").equals(s(args, "currency_id")) && s(f, "fee_group_id").equals(s(args, "fee_group_id"))) {
                        JsonObject v = copy(f);
                        v.add("payment_route", find("payment_routes", "payment_route_id", s(f, "payment_route_id")));
                        out.add(v);
                    }
                }
                return array(out);
            }
            case "payments_limits": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject l : table("payments_limits")) {
                    if (s(l, "currency_id").equals(s(args, "currency_id")) && s(l, "limit_group_id").equals(s(args, "limit_group_id"))) {
                        out.add(l);
                    }
                }
                return array(out);
            }
            case "calculate_payments_limits": return calculateLimits(user, args);
            case "estimate_payment_fee": {
                JsonObject route = find("payment_routes", "payment_route_id", s(args, "payment_route_id"));
                if (route == null) {
                    throw bad("Unknown payment route");
                }
                return new JsonPrimitive(paymentFee(user, route, s(args, "type"), d(args, "amount")));
            }
            case "payments": {
                // the user's payments, newest first, with their account transactions
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject p : table("payments")) {
                    if (s(user, "user_id").equals(s(p, "user_id"))) {
                        JsonObject v = copy(p);
                        v.add("fee_amount", p.get("fee"));
                        v.addProperty("approval_status", s(p, "status"));
                        if (!has(p, "updated_at_iso")) {
                            v.addProperty("updated_at_iso", s(p, "created_at_iso"));
                        }
                        JsonArray legs = new JsonArray();
                        for (JsonObject t : table("account_transactions")) {
                            if (s(p, "payment_id").equals(s(t, "payment_id"))) {
                                JsonObject leg = copy(t);
                                leg.add("currency", find("currencies", "currency_id", s(t, "currency_id")));
                                legs.add(leg);
                            }
                        }
                        v.add("account_transactions", legs);
                        out.add(v);
                    }
                }
                out.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at_iso")).reversed());
                return array(out);
            }
            case "create_withdrawal_crypto": return withdraw(user, args);
            case "deposit_address_crypto": return depositAddress(user, args);
            case "enabled_vaults": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject v : table("vaults")) {
                    if ("on".equals(s(v, "is_active"))) {
                        out.add(vaultView(v));
                    }
                }
                return array(out);
            }
            case "vaults_accounts": {
                boolean hideZero = "on".equals(s(args, "hide_zero_balances"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : table("vault_accounts")) {
                    if (s(user, "user_id").equals(s(a, "user_id")) && !(hideZero && d(a, "balance") == 0)) {
                        out.add(vaultAccountView(a));
                    }
                }
                return array(out);
            }
            case "vaults_total_user_balance_quoted": {
                double total = 0;
                for (JsonObject a : table("vault_accounts")) {
                    if (s(user, "user_id").equals(s(a, "user_id"))) {
                        total += d(a, "balance") * rate(s(vaultOf(a), "currency_id"), s(args, "quote_currency_id"));
                    }
                }
                return new JsonPrimitive(round(total, 8));
            }
            case "vaults_transactions_total_sum": return vaultEarnings(user, s(args, "quote_currency_id"));
            case "vaults_transactions": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject t : table("vault_transactions")) {
                    if (s(user, "user_id").equals(s(t, "user_id"))) {
                        JsonObject v = copy(t);
                        v.add("vault", vaultView(find("vaults", "vault_id", s(t, "vault_id"))));
                        v.add("currency", find("currencies", "currency_id", s(t, "currency_id")));
                        out.add(v);
                    }
                }
                out.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at_iso")).reversed());
                return array(out);
            }
            case "estimate_vault_interest": {
                // simple interest at the vault's annual rate over the given days
                JsonObject v = find("vaults", "vault_id", s(args, "vault_id"));
                if (v == null) {
                    throw bad("Unknown vault");
                }
                return new JsonPrimitive(round(d(args, "amount") * d(v, "annual_rate_percent") / 100 * d(args, "duration") / 365, 8));
            }
            case "create_vault_deposit": return vaultDeposit(user, s(args, "vault_id"), d(args, "amount"));
            case "create_vault_withdrawal": return vaultWithdrawal(user, s(args, "vault_id"), d(args, "amount"));
            case "margin_trading_config": return db.get("margin_trading_config");
            case "margin_currencies": return db.get("margin_currencies");
            case "margin_instruments": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : table("margin_instruments")) {
                    if (!has(args, "is_active") || s(args, "is_active").equals(s(m, "is_active"))) {
                        out.add(marginInstrumentView(m));
                    }
                }
                return array(page(out, args));
            }
            case "margin_balance_details": {
                JsonArray a = new JsonArray();
                a.add(marginBalance(user));
                return a;
            }
            case "open_margin_positions": return positions(user, args, false);
            case "closed_margin_positions": return positions(user, args, true);
            case "update_open_margin_position": return updatePosition(user, args);
            case "close_margin_position": return closePosition(user, args);
            case "estimate_margin_user_position": return estimateMargin(user, args);
            case "margin_instrument_price_bars":
            case "instrument_price_bars": return pastBars(args);
            case "create_margin_order": return createMarginOrder(user, args);
            case "edit_margin_order": return editMarginOrder(user, args);
            case "cancel_margin_order": return cancelMarginOrder(user, s(args, "margin_order_id"));
            case "open_margin_orders": return marginOrders(user, args, true);
            case "closed_margin_orders": return marginOrders(user, args, false);
            case "ouix_index": return ouixIndex(user);
            case "tiers": return db.get("tiers");
            case "trader_tier_info": return tierInfo(user);
            case "ouix_bonuses": return db.get("ouix_bonuses");
            case "referrals": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : table("referrals")) {
                    if (s(user, "user_id").equals(s(r, "user_id"))) {
                        out.add(r);
                    }
                }
                return array(out);
            }
            case "create_referral": {
                JsonObject r = new JsonObject();
                r.addProperty("serial_id", ++serial);
                r.addProperty("referral_id", "REF-" + s(user, "username").toUpperCase() + "-" + serial);
                r.addProperty("user_id", s(user, "user_id"));
                r.addProperty("created_at", now());
                insert("referrals", r);
                return r;
            }
            case "referrals_transactions_info": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : table("referrals_transactions")) {
                    if (s(user, "user_id").equals(s(r, "user_id"))) {
                        out.add(r);
                    }
                }
                return array(out);
            }
            case "portfolio_history": return portfolioHistory(user, args);
            case "reset_demo_balances": {
                JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
                JsonArray accounts = new JsonArray();
                for (JsonObject a : table("accounts")) {
                    if (!s(user, "user_id").equals(s(a, "user_id"))) {
                        accounts.add(a);
                    }
                }
                for (JsonElement e : seed.getAsJsonArray("accounts")) {
                    if (s(user, "user_id").equals(s(e.getAsJsonObject(), "user_id"))) {
                        accounts.add(e);
                    }
                }
                db.add("accounts", accounts);
                return new JsonPrimitive(true);
            }
            default:
                throw new Failure("501", "Field '" + field + "' is not served by the exchange stand-in");
        }
    }

    // ---- users ----

    private JsonObject userView(JsonObject user) {
        return copy(user);
    }

    private JsonObject updateUser(JsonObject user, JsonObject args) {
        for (String k : new String[]{"email", "timezone", "default_timezone", "primary_market_currency"}) {
            if (has(args, k)) {
                user.add(k, args.get(k));
            }
        }
        if (has(args, "favorite_addresses_crypto")) {
            JsonArray items = args.getAsJsonArray("favorite_addresses_crypto").deepCopy();
            for (JsonElement e : items) {
                if (!e.getAsJsonObject().has("created_at")) {
                    e.getAsJsonObject().addProperty("created_at", now());
                }
            }
            user.add("favorite_addresses_crypto", items);
        }
        if (has(args, "favorite_fiat_destinations")) {
            user.add("favorite_fiat_destinations", args.get("favorite_fiat_destinations").deepCopy());
        }
        if (has(args, "notifications_options")) {
            JsonObject options = user.getAsJsonObject("notifications_options");
            for (Map.Entry<String, JsonElement> e : args.getAsJsonObject("notifications_options").entrySet()) {
                options.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (has(args, "client_custom_properties")) {
            user.add("client_custom_properties", args.get("client_custom_properties").deepCopy());
        }
        return userView(user);
    }

    // ---- currencies, instruments, balances ----

    private List<JsonObject> routes(String currencyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table("payment_routes")) {
            if (currencyId == null || currencyId.equals(s(r, "currency_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonArray currencies() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : table("currencies")) {
            JsonObject v = copy(c);
            v.add("payment_routes", array(routes(s(c, "currency_id"))));
            out.add(v);
        }
        return array(out);
    }

    private JsonObject instrument(String instrumentId) {
        JsonObject i = find("instruments", "instrument_id", instrumentId);
        if (i == null) {
            JsonObject m = find("margin_instruments", "margin_instrument_id", instrumentId);
            i = m == null ? null : find("instruments", "instrument_id", s(m, "spot_instrument_id"));
        }
        if (i == null) {
            throw bad("Unknown instrument " + instrumentId);
        }
        return i;
    }

    private static <T> List<T> page(List<T> list, JsonObject args) {
        JsonObject pager = args.has("pager") && args.get("pager").isJsonObject() ? args.getAsJsonObject("pager") : null;
        int limit = pager != null && has(pager, "limit") ? pager.get("limit").getAsInt()
                : has(args, "limit") ? args.get("limit").getAsInt() : Integer.MAX_VALUE;
        int offset = pager != null && has(pager, "offset") ? pager.get("offset").getAsInt()
                : has(args, "page") && has(args, "limit") ? Math.max(0, args.get("page").getAsInt() - 1) * limit : 0;
        if (offset >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(offset, (int) Math.min(list.size(), (long) offset + limit)));
    }

    private JsonArray instruments(JsonObject args) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : table("instruments")) {
            if (has(args, "is_active") && !s(args, "is_active").equals(s(i, "is_active"))) {
                continue;
            }
            JsonObject v = copy(i);
            v.add("base_currency", find("currencies", "currency_id", s(i, "base_currency_id")));
            v.add("quote_currency", find("currencies", "currency_id", s(i, "quote_currency_id")));
            v.add("price", priceView(i));
            out.add(v);
        }
        return array(page(out, args));
    }

    private JsonObject account(JsonObject user, String currencyId) {
        for (JsonObject a : table("accounts")) {
            if (s(user, "user_id").equals(s(a, "user_id")) && currencyId.equals(s(a, "currency_id"))) {
                return a;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("user_id", s(user, "user_id"));
        a.addProperty("currency_id", currencyId);
        a.addProperty("total_balance", 0.0);
        insert("accounts", a);
        return a;
    }

    /** What open orders hold back of a currency. */
    private double exposed(String userId, String currencyId) {
        double sum = 0;
        for (JsonObject o : table("orders")) {
            if (!userId.equals(s(o, "user_id")) || !OPEN_STATUSES.contains(s(o, "status"))) {
                continue;
            }
            JsonObject i = find("instruments", "instrument_id", s(o, "instrument_id"));
            double remaining = d(o, "quantity") - d(o, "executed_quantity");
            if ("buy".equals(s(o, "side")) && currencyId.equals(s(i, "quote_currency_id"))) {
                sum += remaining * orderPrice(o, i);
            } else if ("sell".equals(s(o, "side")) && currencyId.equals(s(i, "base_currency_id"))) {
                sum += remaining;
            }
        }
        return sum;
    }

    private double free(JsonObject user, String currencyId) {
        return d(account(user, currencyId), "total_balance") - exposed(s(user, "user_id"), currencyId);
    }

    private JsonArray balances(JsonObject user, JsonObject args) {
        boolean hideZero = "on".equals(s(args, "hide_zero_balances"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : table("accounts")) {
            if (!s(user, "user_id").equals(s(a, "user_id"))) {
                continue;
            }
            if (has(args, "currency_id") && !s(args, "currency_id").equals(s(a, "currency_id"))) {
                continue;
            }
            if (hideZero && d(a, "total_balance") == 0) {
                continue;
            }
            String c = s(a, "currency_id");
            double exposed = exposed(s(user, "user_id"), c);
            JsonObject v = new JsonObject();
            v.addProperty("currency_id", c);
            v.addProperty("total_balance", d(a, "total_balance"));
            v.addProperty("exposed_balance", exposed);
            v.addProperty("free_balance", d(a, "total_balance") - exposed);
            v.addProperty("margin_exposure", 0.0);
            v.add("currency", find("currencies", "currency_id", c));
            out.add(v);
        }
        return array(out);
    }

    private void credit(JsonObject user, String currencyId, double amount) {
        JsonObject a = account(user, currencyId);
        a.addProperty("total_balance", round(d(a, "total_balance") + amount, 10));
    }

    private void requireFree(JsonObject user, String currencyId, double amount) {
        if (free(user, currencyId) + 1e-12 < amount) {
            throw bad("Insufficient " + currencyId + " balance");
        }
    }

    // ---- spot orders ----

    private double orderPrice(JsonObject o, JsonObject i) {
        if (has(o, "price")) {
            return d(o, "price");
        }
        return "buy".equals(s(o, "side")) ? d(i, "ask") : d(i, "bid");
    }

    private JsonObject fees(JsonObject user, String instrumentId) {
        for (JsonObject f : table("trading_fees")) {
            if (instrumentId.equals(s(f, "instrument_id")) && s(user, "fee_group_id").equals(s(f, "fee_group_id"))) {
                return f;
            }
        }
        return new JsonObject();
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = copy(o);
        double q = d(o, "quantity");
        double executed = d(o, "executed_quantity");
        v.addProperty("remaining_quantity", q - executed);
        for (String k : new String[]{"instrument_strategy_id", "message", "parent_order_id", "stop_price", "notes", "expires_at_iso", "price", "client_order_id"}) {
            if (!v.has(k)) {
                v.add(k, JsonNull.INSTANCE);
            }
        }
        double total = 0;
        for (JsonElement t : o.getAsJsonArray("trades")) {
            total += d(t.getAsJsonObject(), "quantity") * d(t.getAsJsonObject(), "price");
        }
        v.addProperty("total", has(o, "price") && total == 0 ? q * d(o, "price") : total);
        return v;
    }

    private JsonArray orders(JsonObject user, JsonObject args, boolean open) {
        Set<String> statuses = null;
        if (has(args, "status")) {
            statuses = new HashSet<>();
            for (JsonElement e : args.getAsJsonArray("status")) {
                statuses.add(e.getAsString());
            }
        }
        JsonObject range = has(args, "dateRange") ? args.getAsJsonObject("dateRange") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table("orders")) {
            boolean isOpen = OPEN_STATUSES.contains(s(o, "status"));
            if (!s(user, "user_id").equals(s(o, "user_id")) || isOpen != open) {
                continue;
            }
            if ((statuses != null && !statuses.contains(s(o, "status")))
                    || (has(args, "instrument_id") && !s(args, "instrument_id").equals(s(o, "instrument_id")))
                    || (has(args, "side") && !s(args, "side").equals(s(o, "side")))
                    || !inRange(s(o, "created_at_iso"), range)) {
                continue;
            }
            out.add(orderView(o));
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at_iso")).reversed());
        return array(page(out, args));
    }

    private static boolean inRange(String iso, JsonObject range) {
        if (range == null || iso == null) {
            return true;
        }
        for (String k : new String[]{"time_from", "time_to", "from", "to"}) {
            if (has(range, k)) {
                String bound = s(range, k);
                int c = iso.compareTo(bound);
                if ((k.endsWith("from") && c < 0) || (k.endsWith("to") && c > 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    private JsonObject createOrder(JsonObject user, JsonObject args) {
        JsonObject i = find("instruments", "instrument_id", s(args, "instrument_id"));
        if (i == null || !"on".equals(s(i, "is_active"))) {
            throw bad("Unknown or inactive instrument " + s(args, "instrument_id"));
        }
        String type = s(args, "type");
        String side = s(args, "side");
        if (!"buy".equals(side) && !"sell".equals(side)) {
            throw bad("Unknown side " + side);
        }
        boolean limit = "limit".equals(type) || "stop_limit".equals(type);
        if (limit && !has(args, "price")) {
            throw bad("A limit order needs a price");
        }
        if (type.startsWith("stop") && !has(args, "stop_price")) {
            throw bad("A stop order needs a stop price");
        }
        double market = "buy".equals(side) ? d(i, "ask") : d(i, "bid");
        double price = limit ? d(args, "price") : market;
        double quantity = d(args, "quantity");
        String mode = has(args, "quantity_mode") ? s(args, "quantity_mode") : "base";
        if ("quote".equals(mode)) {
            quantity = round(quantity / price, (int) d(i, "quantity_decimals"));
        }
        if (quantity <= 0 || quantity < d(i, "min_quantity") || quantity > d(i, "max_quantity")) {
            throw bad("Quantity " + quantity + " is out of range for " + s(i, "instrument_id"));
        }
        if ("buy".equals(side)) {
            double fee = d(fees(user, s(i, "instrument_id")), "taker_progressive") / 100;
            requireFree(user, s(i, "quote_currency_id"), quantity * price * (1 + fee));
        } else {
            requireFree(user, s(i, "base_currency_id"), quantity);
        }
        JsonObject o = new JsonObject();
        o.addProperty("serial_id", ++serial);
        o.addProperty("order_id", id("o"));
        o.add("client_order_id", args.has("client_order_id") ? args.get("client_order_id") : JsonNull.INSTANCE);
        o.addProperty("user_id", s(user, "user_id"));
        o.addProperty("instrument_id", s(i, "instrument_id"));
        o.addProperty("type", type);
        o.addProperty("side", side);
        o.addProperty("time_in_force", s(args, "time_in_force"));
        o.addProperty("quantity_mode", mode);
        o.addProperty("quantity", quantity);
        o.addProperty("executed_quantity", 0.0);
        if (limit) {
            o.addProperty("price", price);
        }
        for (String k : new String[]{"stop_price", "notes"}) {
            if (has(args, k)) {
                o.add(k, args.get(k));
            }
        }
        if (has(args, "expires_at")) {
            o.add("expires_at_iso", args.get("expires_at"));
        }
        o.addProperty("status", "new");
        o.addProperty("version", 1);
        o.add("fees", new JsonArray());
        o.add("trades", new JsonArray());
        o.addProperty("created_at_iso", now());
        o.addProperty("updated_at_iso", now());
        insert("orders", o);
        boolean postOnly = "on".equals(s(args, "post_only"));
        if (postOnly && limit && crosses(o, i)) {
            o.addProperty("status", "rejected");
            o.addProperty("message", "Post-only order would take liquidity");
        } else {
            tryFill(o);
            String tif = s(o, "time_in_force");
            if (OPEN_STATUSES.contains(s(o, "status")) && ("ioc".equals(tif) || "fok".equals(tif)) && !type.startsWith("stop")) {
                o.addProperty("status", "cancelled");
            }
            o.addProperty("rested", true);
        }
        publish("orders", s(user, "user_id"), orderView(o));
        return orderView(o);
    }

    private boolean crosses(JsonObject o, JsonObject i) {
        String type = s(o, "type");
        if (type.startsWith("stop") && !o.has("triggered")) {
            double stop = d(o, "stop_price");
            boolean hit = "buy".equals(s(o, "side")) ? d(i, "ask") >= stop : d(i, "bid") <= stop;
            if (!hit) {
                return false;
            }
            o.addProperty("triggered", true);
        }
        if (!has(o, "price")) {
            return true;
        }
        return "buy".equals(s(o, "side")) ? d(i, "ask") <= d(o, "price") : d(i, "bid") >= d(o, "price");
    }

    /** Fills an open order against the current price when that price reaches it. */
    private void tryFill(JsonObject o) {
        JsonObject i = find("instruments", "instrument_id", s(o, "instrument_id"));
        if (!crosses(o, i)) {
            return;
        }
        JsonObject user = find("users", "user_id", s(o, "user_id"));
        boolean buy = "buy".equals(s(o, "side"));
        double price = buy ? d(i, "ask") : d(i, "bid");
        if (has(o, "price")) {
            price = buy ? Math.min(price, d(o, "price")) : Math.max(price, d(o, "price"));
        }
        double q = d(o, "quantity") - d(o, "executed_quantity");
        double amount = q * price;
        boolean maker = has(o, "price") && !"market".equals(s(o, "type")) && o.has("rested");
        JsonObject f = fees(user, s(i, "instrument_id"));
        double fee = amount * d(f, maker ? "maker_progressive" : "taker_progressive") / 100 + d(f, maker ? "maker_flat" : "taker_flat");
        String base = s(i, "base_currency_id");
        String quote = s(i, "quote_currency_id");
        o.addProperty("status", "filling"); // out of the open set while balances are checked
        try {
            if (buy) {
                requireFree(user, quote, amount + fee);
            } else {
                requireFree(user, base, q);
            }
        } catch (Failure e) {
            o.addProperty("status", "rejected");
            o.addProperty("message", e.getMessage());
            return;
        }
        credit(user, base, buy ? q : -q);
        credit(user, quote, buy ? -(amount + fee) : amount - fee);
        String now = now();
        JsonObject trade = new JsonObject();
        trade.addProperty("serial_id", ++serial);
        trade.addProperty("trade_id", id("t"));
        trade.addProperty("trade_session_id", "ts-" + s(i, "instrument_id"));
        trade.addProperty("instrument_id", s(i, "instrument_id"));
        trade.addProperty("order_id", s(o, "order_id"));
        trade.addProperty("side", s(o, "side"));
        trade.addProperty("counter_order_id", "mm-" + serial);
        trade.addProperty("user_id", s(o, "user_id"));
        trade.addProperty("quantity", q);
        trade.addProperty("price", price);
        trade.addProperty("created_at", now);
        trade.addProperty("quantity_mode", s(o, "quantity_mode"));
        trade.addProperty("created_at_iso", now);
        o.getAsJsonArray("trades").add(trade);
        JsonObject feeTx = new JsonObject();
        feeTx.addProperty("serial_id", ++serial);
        feeTx.addProperty("account_transaction_id", id("at"));
        feeTx.addProperty("parent_transaction_id", id("at")); // the trade's settlement
        feeTx.add("client_transaction_id", JsonNull.INSTANCE);
        feeTx.addProperty("user_id", s(o, "user_id"));
        feeTx.addProperty("account_id", s(o, "user_id") + "-" + quote);
        feeTx.add("payment_id", JsonNull.INSTANCE);
        feeTx.addProperty("currency_id", quote);
        feeTx.addProperty("transaction_class", "fee");
        feeTx.addProperty("type", "debit");
        feeTx.addProperty("order_id", s(o, "order_id"));
        feeTx.addProperty("trade_id", s(trade, "trade_id"));
        feeTx.add("conversion_id", JsonNull.INSTANCE);
        feeTx.add("margin_trade_id", JsonNull.INSTANCE);
        feeTx.addProperty("amount", fee);
        feeTx.addProperty("post_balance", d(account(user, quote), "total_balance"));
        feeTx.addProperty("comment", "Trading fee");
        feeTx.addProperty("created_at", now);
        feeTx.addProperty("created_by", "system");
        feeTx.addProperty("created_at_iso", now);
        o.getAsJsonArray("fees").add(feeTx);
        insert("account_transactions", feeTx);
        o.addProperty("executed_quantity", d(o, "quantity"));
        o.addProperty("status", "completed");
        o.addProperty("updated_at_iso", now);
        o.addProperty("version", d(o, "version") + 1);
        publish("orders", s(o, "user_id"), orderView(o));
    }

    private JsonElement cancelOrder(JsonObject user, String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null || !s(user, "user_id").equals(s(o, "user_id"))) {
            throw new Failure("404", "Order " + orderId + " not found");
        }
        if (!OPEN_STATUSES.contains(s(o, "status"))) {
            throw bad("Order " + orderId + " is " + s(o, "status"));
        }
        o.addProperty("status", "cancelled");
        o.addProperty("updated_at_iso", now());
        o.addProperty("version", d(o, "version") + 1);
        publish("orders", s(user, "user_id"), orderView(o));
        return new JsonPrimitive(true);
    }

    private JsonObject updateOrder(JsonObject user, JsonObject args) {
        JsonObject o = find("orders", "order_id", s(args, "order_id"));
        if (o == null || !s(user, "user_id").equals(s(o, "user_id"))) {
            throw new Failure("404", "Order " + s(args, "order_id") + " not found");
        }
        if (!OPEN_STATUSES.contains(s(o, "status"))) {
            throw bad("Order " + s(o, "order_id") + " is " + s(o, "status"));
        }
        JsonObject before = copy(o);
        o.addProperty("status", "updating");
        JsonObject i = find("instruments", "instrument_id", s(o, "instrument_id"));
        double quantity = d(args, "quantity");
        double price = d(args, "price");
        try {
            if ("buy".equals(s(o, "side"))) {
                requireFree(user, s(i, "quote_currency_id"), quantity * price);
            } else {
                requireFree(user, s(i, "base_currency_id"), quantity);
            }
        } catch (Failure e) {
            o.addProperty("status", s(before, "status"));
            throw e;
        }
        o.addProperty("status", s(before, "status"));
        o.addProperty("quantity", quantity);
        o.addProperty("price", price);
        o.addProperty("updated_at_iso", now());
        o.addProperty("version", d(o, "version") + 1);
        tryFill(o);
        publish("orders", s(user, "user_id"), orderView(o));
        return orderView(o);
    }

    // ---- conversions ----

    private JsonObject conversionQuote(JsonObject user, JsonObject args) {
        JsonObject i = find("instruments", "instrument_id", s(args, "instrument_id"));
        if (i == null) {
            throw bad("Unknown instrument " + s(args, "instrument_id"));
        }
        String source = s(args, "source_currency_id");
        String target = s(args, "target_currency_id");
        boolean sellBase;
        if (source.equals(s(i, "base_currency_id")) && target.equals(s(i, "quote_currency_id"))) {
            sellBase = true;
        } else if (source.equals(s(i, "quote_currency_id")) && target.equals(s(i, "base_currency_id"))) {
            sellBase = false;
        } else {
            throw bad("Instrument " + s(i, "instrument_id") + " does not convert " + source + " to " + target);
        }
        double price = sellBase ? d(i, "bid") : d(i, "ask");
        double sourceAmount;
        double targetAmount;
        if (has(args, "source_currency_amount")) {
            sourceAmount = d(args, "source_currency_amount");
            targetAmount = sellBase ? sourceAmount * price : sourceAmount / price;
        } else if (has(args, "target_currency_amount")) {
            targetAmount = d(args, "target_currency_amount");
            sourceAmount = sellBase ? targetAmount / price : targetAmount * price;
        } else {
            throw bad("A source or a target amount is needed");
        }
        int ttl = (int) Math.min(has(args, "ttl") ? d(args, "ttl") : 30, has(i, "max_conversion_quote_ttl") ? d(i, "max_conversion_quote_ttl") : 30);
        Instant now = Instant.now();
        JsonObject q = new JsonObject();
        q.addProperty("conversion_quote_id", id("cq"));
        q.addProperty("user_id", s(user, "user_id"));
        q.addProperty("instrument_id", s(i, "instrument_id"));
        q.addProperty("source_currency_id", source);
        q.addProperty("target_currency_id", target);
        q.addProperty("source_currency_amount", sourceAmount);
        q.addProperty("target_currency_amount", targetAmount);
        q.addProperty("price", price);
        q.addProperty("current_time_iso", ISO.format(now));
        q.addProperty("expires_at_iso", ISO.format(now.plusSeconds(ttl)));
        insert("conversion_quotes", q);
        return q;
    }

    /** The conversion service's REST side (the app's auto-swap URL): its on- and off-ramp settings. */
    synchronized JsonObject rampSettings() {
        return db.getAsJsonObject("ramp_settings");
    }

    /**
     * The REST price estimate: a quote between any two currencies at the mid rate (through USD
     * when no instrument joins them), kept with the GraphQL quotes so that an order can take it.
     */
    synchronized JsonObject estimatePrice(JsonObject user, JsonObject args) {
        if (user == null) {
            throw new Failure("401", "Unauthorized");
        }
        String source = s(args, "source_currency_id");
        String target = s(args, "target_currency_id");
        double rate = rate(source, target);
        if (rate == 0) {
            throw bad("No conversion from " + source + " to " + target);
        }
        double sourceAmount;
        double targetAmount;
        if (has(args, "source_currency_amount")) {
            sourceAmount = d(args, "source_currency_amount");
            targetAmount = sourceAmount * rate;
        } else if (has(args, "target_currency_amount")) {
            targetAmount = d(args, "target_currency_amount");
            sourceAmount = targetAmount / rate;
        } else {
            throw bad("A source or a target amount is needed");
        }
        Instant now = Instant.now();
        JsonObject q = new JsonObject();
        q.addProperty("conversion_quote_id", id("cq"));
        q.addProperty("user_id", s(user, "user_id"));
        q.addProperty("instrument_id", source + target);
        q.addProperty("source_currency_id", source);
        q.addProperty("target_currency_id", target);
        q.addProperty("source_currency_amount", sourceAmount);
        q.addProperty("target_currency_amount", targetAmount);
        q.addProperty("price", rate);
        q.addProperty("current_time_iso", ISO.format(now));
        q.addProperty("expires_at_iso", ISO.format(now.plusSeconds(30)));
        insert("conversion_quotes", q);
        return q;
    }

    private JsonObject conversionOrder(JsonObject user, String quoteId) {
        JsonObject q = find("conversion_quotes", "conversion_quote_id", quoteId);
        if (q == null || !s(user, "user_id").equals(s(q, "user_id"))) {
            throw new Failure("404", "Conversion quote " + quoteId + " not found");
        }
        JsonObject o = copy(q);
        o.remove("user_id");
        o.remove("current_time_iso");
        o.remove("expires_at_iso");
        o.addProperty("created_at_iso", now());
        o.addProperty("updated_at_iso", now());
        o.addProperty("fee_currency_id", s(q, "target_currency_id"));
        o.addProperty("fee_currency_amount", 0.0);
        o.add("message", JsonNull.INSTANCE);
        o.add("error_message", JsonNull.INSTANCE);
        if (q.has("used") || ISO.format(Instant.now()).compareTo(s(q, "expires_at_iso")) > 0) {
            o.addProperty("status", "rejected");
            o.addProperty("error_message", q.has("used") ? "Quote already used" : "Quote expired");
            return o;
        }
        try {
            requireFree(user, s(q, "source_currency_id"), d(q, "source_currency_amount"));
        } catch (Failure e) {
            o.addProperty("status", "rejected");
            o.addProperty("error_message", e.getMessage());
            return o;
        }
        q.addProperty("used", true);
        credit(user, s(q, "source_currency_id"), -d(q, "source_currency_amount"));
        credit(user, s(q, "target_currency_id"), d(q, "target_currency_amount"));
        o.addProperty("status", "completed");
        return o;
    }

    // ---- payments ----

    private double paymentFee(JsonObject user, JsonObject route, String type, double amount) {
        String group = user == null ? "fg-standard" : s(user, "fee_group_id");
        for (JsonObject f : table("payments_fees")) {
            if (s(route, "payment_route_id").equals(s(f, "payment_route_id")) && group.equals(s(f, "fee_group_id"))) {
                String prefix = "deposit".equals(type) ? "deposit_" : "withdrawal_";
                double progressive = amount * d(f, prefix + "progressive_fee") / 100;
                double flat = d(f, prefix + "flat_fee");
                return "max".equals(s(f, "calculation_type")) ? Math.max(progressive, flat) : progressive + flat;
            }
        }
        return 0;
    }

    private JsonObject limitsRow(JsonObject user, String currencyId) {
        for (JsonObject l : table("payments_limits")) {
            if (currencyId.equals(s(l, "currency_id")) && s(user, "limit_group_id").equals(s(l, "limit_group_id"))) {
                return l;
            }
        }
        return null;
    }

    private JsonObject withdraw(JsonObject user, JsonObject args) {
        JsonObject route = has(args, "payment_route_id") ? find("payment_routes", "payment_route_id", s(args, "payment_route_id")) : null;
        if (route == null && has(args, "currency_id")) {
            for (JsonObject r : routes(s(args, "currency_id"))) {
                if ("on".equals(s(r, "withdrawal_enabled")) && (!has(args, "crypto_network") || s(args, "crypto_network").equals(s(r, "crypto_network")))) {
                    route = r;
                    break;
                }
            }
        }
        if (route == null || !"on".equals(s(route, "withdrawal_enabled"))) {
            throw bad("No withdrawal route for this currency");
        }
        String currency = s(route, "currency_id");
        double amount = d(args, "amount");
        JsonObject limits = limitsRow(user, currency);
        if (amount <= 0 || (limits != null && amount < d(limits, "withdrawal_min_amount"))) {
            throw bad("Amount is below the minimum withdrawal");
        }
        if (!has(args, "crypto_address") || s(args, "crypto_address").length() < 10) {
            throw bad("Invalid address");
        }
        double fee = paymentFee(user, route, "withdrawal", amount);
        boolean feesIncluded = "on".equals(s(args, "fees_included"));
        double debit = feesIncluded ? amount : amount + fee;
        requireFree(user, currency, debit);
        credit(user, currency, -debit);
        JsonObject p = new JsonObject();
        p.addProperty("payment_id", id("p"));
        p.addProperty("user_id", s(user, "user_id"));
        p.addProperty("type", "withdrawal");
        p.addProperty("currency_id", currency);
        p.addProperty("payment_route_id", s(route, "payment_route_id"));
        p.addProperty("amount", feesIncluded ? amount - fee : amount);
        p.addProperty("fee", fee);
        p.addProperty("crypto_address", s(args, "crypto_address"));
        p.addProperty("status", limits != null && amount > d(limits, "withdrawal_auto_approval_amount") ? "pending" : "approved");
        p.addProperty("created_at_iso", now());
        insert("payments", p);
        return p;
    }

    private JsonObject depositAddress(JsonObject user, JsonObject args) {
        JsonObject route = find("payment_routes", "payment_route_id", s(args, "payment_route_id"));
        if (route == null || !s(args, "currency_id").equals(s(route, "currency_id")) || !"on".equals(s(route, "deposit_enabled"))) {
            throw bad("No deposit route " + s(args, "payment_route_id") + " for " + s(args, "currency_id"));
        }
        for (JsonObject a : table("deposit_addresses")) {
            if (s(user, "user_id").equals(s(a, "user_id")) && s(route, "payment_route_id").equals(s(a, "payment_route_id"))) {
                return a;
            }
        }
        String now = now();
        JsonObject a = new JsonObject();
        a.addProperty("deposit_address_crypto_id", id("da"));
        a.addProperty("user_id", s(user, "user_id"));
        a.addProperty("payment_route_id", s(route, "payment_route_id"));
        a.addProperty("currency_id", s(route, "currency_id"));
        String hex = Long.toHexString((s(user, "user_id") + s(route, "payment_route_id")).hashCode() & 0xffffffffL);
        a.addProperty("address", ("BTC".equals(s(route, "crypto_network")) ? "bc1q" : "0x") + "stub" + hex + "0000000000000000000000000000".substring(hex.length()));
        a.add("address_tag_type", route.get("crypto_address_tag_type"));
        a.add("address_tag_value", has(route, "crypto_address_tag_type") ? new JsonPrimitive(String.valueOf(Math.abs(hex.hashCode()))) : JsonNull.INSTANCE);
        a.add("network", route.get("crypto_network"));
        a.addProperty("psp_service_id", s(route, "psp_service_id"));
        a.add("reference", JsonNull.INSTANCE);
        a.addProperty("address_type", "default");
        a.addProperty("created_at", now);
        a.addProperty("updated_at", now);
        a.addProperty("created_at_iso", now);
        a.addProperty("updated_at_iso", now);
        insert("deposit_addresses", a);
        return a;
    }

    private JsonObject calculateLimits(JsonObject user, JsonObject args) {
        String currency = s(args, "currency_id");
        String notion = s(args, "notion_currency");
        String type = s(args, "type");
        String prefix = "deposit".equals(type) ? "deposit_" : "withdrawal_";
        JsonObject row = limitsRow(user, currency);
        double toNotion = row == null ? 0 : rate(s(row, "notion_currency"), notion);
        long nowMs = System.currentTimeMillis();
        String[] windows = {"daily", "weekly", "monthly"};
        long[] days = {1, 7, 30};
        JsonObject payments = new JsonObject();
        JsonObject aggregated = new JsonObject();
        for (int w = 0; w < windows.length; w++) {
            String since = ISO.format(Instant.ofEpochMilli(nowMs - days[w] * 86_400_000L));
            double filled = 0;
            double filledAll = 0;
            for (JsonObject p : table("payments")) {
                if (s(user, "user_id").equals(s(p, "user_id")) && type.equals(s(p, "type")) && s(p, "created_at_iso").compareTo(since) >= 0) {
                    double inNotion = d(p, "amount") * rate(s(p, "currency_id"), notion);
                    filledAll += inNotion;
                    if (currency.equals(s(p, "currency_id"))) {
                        filled += inNotion;
                    }
                }
            }
            double limit = row == null ? 0 : d(row, prefix + windows[w] + "_limit") * toNotion;
            payments.add(windows[w], window(limit, filled));
            aggregated.add(windows[w], window(limit, filledAll));
        }
        JsonObject out = new JsonObject();
        out.add("payments", payments);
        out.add("aggregated", aggregated);
        return out;
    }

    private static JsonObject window(double limit, double filled) {
        JsonObject o = new JsonObject();
        o.addProperty("limit", limit);
        o.addProperty("filled", filled);
        o.addProperty("remaining", Math.max(0, limit - filled));
        return o;
    }

    // ---- vaults ----

    private JsonObject vaultOf(JsonObject account) {
        return find("vaults", "vault_id", s(account, "vault_id"));
    }

    private JsonObject vaultView(JsonObject v) {
        if (v == null) {
            return null;
        }
        JsonObject o = copy(v);
        double total = 0;
        for (JsonObject a : table("vault_accounts")) {
            if (s(v, "vault_id").equals(s(a, "vault_id"))) {
                total += d(a, "balance");
            }
        }
        o.addProperty("total_balance", total);
        o.add("currency", find("currencies", "currency_id", s(v, "currency_id")));
        return o;
    }

    private JsonObject vaultAccountView(JsonObject a) {
        JsonObject o = copy(a);
        JsonObject vault = vaultOf(a);
        o.addProperty("currency_id", s(vault, "currency_id"));
        o.addProperty("free_balance", freeVaultBalance(a, vault));
        o.add("vault", vaultView(vault));
        return o;
    }

    /** Balance not held by the lock-in period of deposits still inside it. */
    private double freeVaultBalance(JsonObject account, JsonObject vault) {
        double lockMs = d(vault, "lock_in_period_seconds") * 1000;
        double locked = 0;
        if (lockMs > 0) {
            String since = ISO.format(Instant.ofEpochMilli(System.currentTimeMillis() - (long) lockMs));
            for (JsonObject t : table("vault_transactions")) {
                if (s(account, "vault_account_id").equals(s(t, "vault_account_id")) && "deposit".equals(s(t, "transaction_class"))
                        && s(t, "created_at_iso").compareTo(since) > 0) {
                    locked += d(t, "amount");
                }
            }
        }
        return Math.max(0, d(account, "balance") - locked);
    }

    private JsonObject vaultEarnings(JsonObject user, String quote) {
        long now = System.currentTimeMillis();
        String today = ISO.format(Instant.ofEpochMilli(now - now % 86_400_000L));
        String week = ISO.format(Instant.ofEpochMilli(now - 7 * 86_400_000L));
        String month = ISO.format(Instant.ofEpochMilli(now - 30 * 86_400_000L));
        double[] sums = new double[4];
        Map<String, Double> byClass = new HashMap<>();
        double all = 0;
        for (JsonObject t : table("vault_transactions")) {
            if (!s(user, "user_id").equals(s(t, "user_id"))) {
                continue;
            }
            double v = d(t, "amount") * rate(s(t, "currency_id"), quote);
            all += v;
            byClass.merge(s(t, "transaction_class"), v, Double::sum);
            if (!"interest".equals(s(t, "transaction_class"))) {
                continue;
            }
            String at = s(t, "created_at_iso");
            sums[0] += v;
            sums[1] += at.compareTo(today) >= 0 ? v : 0;
            sums[2] += at.compareTo(week) >= 0 ? v : 0;
            sums[3] += at.compareTo(month) >= 0 ? v : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("vaults_transactions_total_sum", sums[0]);
        o.addProperty("vaults_transactions_today_total_sum", sums[1]);
        o.addProperty("vaults_transactions_7d_total_sum", sums[2]);
        o.addProperty("vaults_transactions_30d_total_sum", sums[3]);
        // the same sums by kind
        o.addProperty("total", all);
        o.addProperty("deposits", byClass.getOrDefault("deposit", 0.0));
        o.addProperty("withdrawals", byClass.getOrDefault("withdrawal", 0.0));
        o.addProperty("interest", sums[0]);
        return o;
    }

    private JsonObject vaultAccount(JsonObject user, JsonObject vault, boolean create) {
        for (JsonObject a : table("vault_accounts")) {
            if (s(user, "user_id").equals(s(a, "user_id")) && s(vault, "vault_id").equals(s(a, "vault_id"))) {
                return a;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject a = new JsonObject();
        a.addProperty("serial_id", ++serial);
        a.addProperty("vault_account_id", id("va"));
        a.addProperty("vault_id", s(vault, "vault_id"));
        a.addProperty("user_id", s(user, "user_id"));
        a.addProperty("balance", 0.0);
        a.addProperty("version", 0);
        a.addProperty("created_at_iso", now());
        a.addProperty("updated_at_iso", now());
        insert("vault_accounts", a);
        return a;
    }

    private JsonObject vaultTransaction(JsonObject user, JsonObject vault, JsonObject account, double amount, String type, String cls) {
        account.addProperty("balance", d(account, "balance") + ("credit".equals(type) ? amount : -amount));
        account.addProperty("version", (int) d(account, "version") + 1);
        account.addProperty("updated_at_iso", now());
        JsonObject t = new JsonObject();
        t.addProperty("user_id", s(user, "user_id"));
        t.addProperty("currency_id", s(vault, "currency_id"));
        t.addProperty("vault_transaction_id", id("vt"));
        t.addProperty("vault_account_id", s(account, "vault_account_id"));
        t.addProperty("vault_id", s(vault, "vault_id"));
        t.addProperty("account_transaction_id", id("at"));
        t.addProperty("amount", amount);
        t.addProperty("balance_after", d(account, "balance"));
        t.addProperty("transaction_type", type);
        t.addProperty("transaction_class", cls);
        t.addProperty("comment", ("deposit".equals(cls) ? "Deposit to " : "Withdrawal from ") + s(vault, "name"));
        t.addProperty("created_by", s(user, "user_id"));
        t.addProperty("created_at_iso", now());
        insert("vault_transactions", t);
        return t;
    }

    private JsonObject vaultDeposit(JsonObject user, String vaultId, double amount) {
        JsonObject vault = find("vaults", "vault_id", vaultId);
        if (vault == null || !"on".equals(s(vault, "is_active")) || !"on".equals(s(vault, "deposit_enabled"))) {
            throw bad("Vault " + vaultId + " takes no deposits");
        }
        if (amount < d(vault, "min_deposit_amount") || amount > d(vault, "max_deposit_amount")) {
            throw bad("Amount is outside the vault's deposit range");
        }
        requireFree(user, s(vault, "currency_id"), amount);
        credit(user, s(vault, "currency_id"), -amount);
        JsonObject t = vaultTransaction(user, vault, vaultAccount(user, vault, true), amount, "credit", "deposit");
        JsonObject data = new JsonObject();
        data.addProperty("account_transaction_id", s(t, "account_transaction_id"));
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private JsonObject vaultWithdrawal(JsonObject user, String vaultId, double amount) {
        JsonObject vault = find("vaults", "vault_id", vaultId);
        if (vault == null || !"on".equals(s(vault, "withdrawal_enabled"))) {
            throw bad("Vault " + vaultId + " allows no withdrawals");
        }
        JsonObject account = vaultAccount(user, vault, false);
        if (account == null || freeVaultBalance(account, vault) + 1e-12 < amount) {
            throw bad("Insufficient free vault balance");
        }
        if (amount < d(vault, "min_withdrawal_amount") || amount > d(vault, "max_withdrawal_amount")) {
            throw bad("Amount is outside the vault's withdrawal range");
        }
        JsonObject t = vaultTransaction(user, vault, account, amount, "debit", "withdrawal");
        credit(user, s(vault, "currency_id"), amount);
        JsonObject data = new JsonObject();
        data.addProperty("vault_transaction_id", s(t, "vault_transaction_id"));
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        out.add("message", JsonNull.INSTANCE);
        out.add("data", data);
        return out;
    }

    // ---- margin ----

    private JsonObject marginInstrumentView(JsonObject m) {
        JsonObject spot = find("instruments", "instrument_id", s(m, "spot_instrument_id"));
        JsonObject v = copy(m);
        v.add("base_currency", marginCurrency(s(m, "base_currency_id")));
        v.add("quote_currency", marginCurrency(s(m, "quote_currency_id")));
        JsonObject price = new JsonObject();
        price.addProperty("margin_instrument_id", s(m, "margin_instrument_id"));
        price.addProperty("ask", d(spot, "ask"));
        price.addProperty("bid", d(spot, "bid"));
        price.addProperty("updated_at_iso", now());
        v.add("price", price);
        v.addProperty("price_24h_change", change24h(spot));
        return v;
    }

    private JsonObject marginCurrency(String currencyId) {
        JsonObject c = find("margin_currencies", "currency_id", currencyId);
        return c != null ? c : find("currencies", "currency_id", currencyId);
    }

    private JsonObject positionView(JsonObject p) {
        JsonObject m = find("margin_instruments", "margin_instrument_id", s(p, "instrument_id"));
        JsonObject spot = find("instruments", "instrument_id", s(m, "spot_instrument_id"));
        boolean buy = "buy".equals(s(p, "side"));
        boolean closed = p.has("closed");
        double entry = d(p, "entry_price");
        double exit = closed ? d(p, "exit_price") : buy ? d(spot, "bid") : d(spot, "ask");
        double amount = d(p, "amount");
        double pnl = (exit - entry) * amount * (buy ? 1 : -1);
        JsonObject v = copy(p);
        v.remove("user_id");
        v.remove("closed");
        v.addProperty("start_ask_price", entry);
        v.addProperty("start_bid_price", entry);
        v.add("end_ask_price", closed ? new JsonPrimitive(exit) : JsonNull.INSTANCE);
        v.add("end_bid_price", closed ? new JsonPrimitive(exit) : JsonNull.INSTANCE);
        v.addProperty("cross_quote_price", 1.0);
        v.addProperty("active", closed ? "off" : "on");
        v.addProperty("on_limit", "off");
        v.add("max_profit", JsonNull.INSTANCE);
        v.add("max_loss", JsonNull.INSTANCE);
        v.add("realized_pnl", closed ? new JsonPrimitive(round(pnl, 2)) : JsonNull.INSTANCE);
        v.addProperty("pnl", round(pnl, 2));
        v.addProperty("total_pnl", round(pnl - d(p, "funding_fee_amount"), 2));
        v.addProperty("value", round(amount * exit, 2));
        v.addProperty("margin", round(amount * entry / Math.max(1, d(p, "leverage")), 2));
        v.addProperty("start_price_ts_iso", s(p, "start_ts_iso"));
        v.addProperty("updated_at_iso", closed ? s(p, "end_ts_iso") : now());
        v.add("end_price_ts_iso", closed ? p.get("end_ts_iso") : JsonNull.INSTANCE);
        if (!closed) {
            v.add("end_ts_iso", JsonNull.INSTANCE);
            v.add("exit_price", JsonNull.INSTANCE);
            v.add("close_reason", JsonNull.INSTANCE);
        }
        return v;
    }

    private JsonArray positions(JsonObject user, JsonObject args, boolean closed) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject range = has(args, "dateRange") ? args.getAsJsonObject("dateRange") : null;
        for (JsonObject p : table("positions")) {
            if (s(user, "user_id").equals(s(p, "user_id")) && p.has("closed") == closed
                    && (!has(args, "instrument_id") || s(args, "instrument_id").equals(s(p, "instrument_id")))
                    && (!has(args, "side") || s(args, "side").equals(s(p, "side")))
                    && inRange(s(p, "start_ts_iso"), range)) {
                out.add(positionView(p));
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "start_ts_iso")).reversed());
        return array(page(out, args));
    }

    /** Closes the user's open position at the market: all of it, or the amount given. */
    private JsonObject closePosition(JsonObject user, JsonObject args) {
        JsonObject p = find("positions", "margin_position_id", s(args, "margin_position_id"));
        if (p == null || !s(user, "user_id").equals(s(p, "user_id")) || p.has("closed")) {
            throw new Failure("404", "Open position " + s(args, "margin_position_id") + " not found");
        }
        JsonObject v = positionView(p);
        double part = has(args, "amount") ? Math.min(d(args, "amount"), d(p, "amount")) : d(p, "amount");
        JsonObject account = find("margin_accounts", "user_id", s(p, "user_id"));
        account.addProperty("balance", d(account, "balance") + d(v, "total_pnl") * part / d(p, "amount"));
        if (part < d(p, "amount")) {
            p.addProperty("amount", d(p, "amount") - part);
        } else {
            p.addProperty("closed", true);
            p.addProperty("exit_price", d(v, "value") / Math.max(1e-12, d(p, "amount")));
            p.addProperty("close_reason", "user");
            p.addProperty("end_ts_iso", now());
        }
        publish("positions", s(p, "user_id"), positionView(p));
        JsonObject answer = new JsonObject();
        answer.addProperty("margin_position_id", s(p, "margin_position_id"));
        return answer;
    }

    private void checkStops(JsonObject p) {
        JsonObject v = positionView(p);
        boolean buy = "buy".equals(s(p, "side"));
        double price = d(v, "value") / Math.max(1e-12, d(p, "amount"));
        String reason = null;
        if (has(p, "stop_loss") && (buy ? price <= d(p, "stop_loss") : price >= d(p, "stop_loss"))) {
            reason = "stop_loss";
        } else if (has(p, "take_profit") && (buy ? price >= d(p, "take_profit") : price <= d(p, "take_profit"))) {
            reason = "take_profit";
        }
        if (reason != null) {
            p.addProperty("closed", true);
            p.addProperty("exit_price", price);
            p.addProperty("close_reason", reason);
            p.addProperty("end_ts_iso", now());
            JsonObject account = find("margin_accounts", "user_id", s(p, "user_id"));
            account.addProperty("balance", d(account, "balance") + d(v, "total_pnl"));
            publish("positions", s(p, "user_id"), positionView(p));
        }
    }

    private JsonObject updatePosition(JsonObject user, JsonObject args) {
        JsonObject p = find("positions", "margin_position_id", s(args, "margin_position_id"));
        if (p == null || !s(user, "user_id").equals(s(p, "user_id")) || p.has("closed")) {
            throw new Failure("404", "Open position " + s(args, "margin_position_id") + " not found");
        }
        JsonObject m = find("margin_instruments", "margin_instrument_id", s(p, "instrument_id"));
        int leverage = (int) d(args, "leverage");
        if (leverage < d(m, "min_leverage") || leverage > d(m, "max_leverage")) {
            throw bad("Leverage " + leverage + " is out of range");
        }
        p.addProperty("leverage", leverage);
        for (String k : new String[]{"stop_loss", "take_profit"}) {
            if (args.has(k)) {
                p.add(k, args.get(k));
            }
        }
        publish("positions", s(user, "user_id"), positionView(p));
        return positionView(p);
    }

    private JsonObject marginBalance(JsonObject user) {
        JsonObject account = find("margin_accounts", "user_id", s(user, "user_id"));
        JsonObject config = db.getAsJsonObject("margin_trading_config");
        double pnl = 0;
        double totalPnl = 0;
        double used = 0;
        for (JsonObject p : table("positions")) {
            if (s(user, "user_id").equals(s(p, "user_id")) && !p.has("closed")) {
                JsonObject v = positionView(p);
                pnl += d(v, "pnl");
                totalPnl += d(v, "total_pnl");
                used += d(v, "margin");
            }
        }
        double equity = d(account, "balance") + totalPnl;
        double call = d(config, "margin_call_level");
        double liquidation = d(config, "liquidation_level");
        JsonObject o = new JsonObject();
        o.addProperty("equity", round(equity, 2));
        o.addProperty("free_balance", round(Math.max(0, equity - used), 2));
        o.addProperty("pnl", round(pnl, 2));
        o.addProperty("total_pnl", round(totalPnl, 2));
        o.addProperty("currently_used_margin", round(used, 2));
        o.addProperty("liquidation_left_margin", round(equity - used * liquidation / 100, 2));
        o.addProperty("margin_call_left_margin", round(equity - used * call / 100, 2));
        Double ratio = used > 0 ? round(equity / used * 100, 2) : null;
        o.add("margin_ratio_percentage", ratio == null ? JsonNull.INSTANCE : new JsonPrimitive(ratio));
        o.addProperty("risk_level", ratio == null || ratio > call * 2 ? "low" : ratio > call ? "medium" : "high");
        o.addProperty("unsettled_balance", 0.0);
        o.addProperty("margin_call_level", call);
        o.addProperty("liquidation_level", liquidation);
        return o;
    }

    private JsonObject estimateMargin(JsonObject user, JsonObject args) {
        JsonObject m = find("margin_instruments", "margin_instrument_id", s(args, "instrument_id"));
        if (m == null) {
            throw bad("Unknown margin instrument " + s(args, "instrument_id"));
        }
        JsonObject spot = find("instruments", "instrument_id", s(m, "spot_instrument_id"));
        boolean buy = "buy".equals(s(args, "side"));
        double price = has(args, "limit_price") ? d(args, "limit_price") : buy ? d(spot, "ask") : d(spot, "bid");
        double leverage = Math.max(1, d(args, "leverage"));
        double value = d(args, "quantity") * price;
        double feeRate = d(fees(user, s(spot, "instrument_id")), "taker_progressive");
        double fee = value * feeRate / 100;
        double available = d(marginBalance(user), "free_balance");
        JsonObject o = new JsonObject();
        o.addProperty("min_position_size", round(d(m, "min_quantity") * price, 2));
        o.addProperty("max_position_size", round(Math.min(d(m, "max_quantity") * price, available * leverage), 2));
        o.addProperty("min_position_size_base", d(m, "min_quantity"));
        o.addProperty("max_position_size_base", round(Math.min(d(m, "max_quantity"), available * leverage / price), (int) d(m, "quantity_decimals")));
        o.addProperty("fee", round(fee, 2));
        o.addProperty("order_value", round(value, 2));
        o.addProperty("order_required_margin", round(value / leverage, 2));
        o.addProperty("order_available_margin", available);
        JsonArray breakdown = new JsonArray();
        JsonObject b = new JsonObject();
        b.addProperty("fee", round(fee, 2));
        b.addProperty("value", feeRate + "%");
        b.addProperty("source", "trading_fee");
        breakdown.add(b);
        o.add("fees_breakdown", breakdown);
        o.addProperty("data", new Gson().toJson(b));
        return o;
    }

    // ---- margin orders ----

    private JsonObject marginOrderView(JsonObject o) {
        JsonObject v = copy(o);
        for (String k : new String[]{"fee_amount", "price", "limit_price", "stop_loss", "take_profit"}) {
            if (!v.has(k)) {
                v.add(k, JsonNull.INSTANCE);
            }
        }
        return v;
    }

    /** Margin held back by the user's resting margin orders that would open or add to a position. */
    private double reservedMargin(String userId) {
        double sum = 0;
        for (JsonObject o : table("margin_orders")) {
            if (userId.equals(s(o, "user_id")) && OPEN_MARGIN_STATUSES.contains(s(o, "status")) && !o.has("reduces")) {
                sum += (d(o, "quantity") - d(o, "executed_quantity")) * d(o, "limit_price") / Math.max(1, d(o, "leverage"));
            }
        }
        return sum;
    }

    private JsonObject createMarginOrder(JsonObject user, JsonObject args) {
        JsonObject m = find("margin_instruments", "margin_instrument_id", s(args, "instrument_id"));
        if (m == null || !"on".equals(s(m, "is_active"))) {
            throw bad("Unknown or inactive margin instrument " + s(args, "instrument_id"));
        }
        JsonObject spot = find("instruments", "instrument_id", s(m, "spot_instrument_id"));
        String type = s(args, "type");
        String side = s(args, "side");
        if (!"buy".equals(side) && !"sell".equals(side)) {
            throw bad("Unknown side " + side);
        }
        if (!"market".equals(type) && !"limit".equals(type)) {
            throw bad("Unknown order type " + type);
        }
        if ("limit".equals(type) && !has(args, "price")) {
            throw bad("A limit order needs a price");
        }
        int leverage = (int) d(args, "leverage");
        if (leverage < d(m, "min_leverage") || leverage > d(m, "max_leverage")) {
            throw bad("Leverage " + leverage + " is out of range");
        }
        double quantity = d(args, "quantity");
        if (quantity <= 0 || quantity < d(m, "min_quantity") || quantity > d(m, "max_quantity")) {
            throw bad("Quantity " + quantity + " is out of range for " + s(m, "margin_instrument_id"));
        }
        JsonObject position = null;
        if (has(args, "margin_position_id")) {
            position = find("positions", "margin_position_id", s(args, "margin_position_id"));
            if (position == null || position.has("closed") || !s(user, "user_id").equals(s(position, "user_id"))
                    || !s(m, "margin_instrument_id").equals(s(position, "instrument_id"))) {
                throw new Failure("404", "Open position " + s(args, "margin_position_id") + " not found");
            }
        }
        boolean reduces = position != null && !side.equals(s(position, "side"));
        double price = "limit".equals(type) ? d(args, "price") : "buy".equals(side) ? d(spot, "ask") : d(spot, "bid");
        if (!reduces && d(marginBalance(user), "free_balance") - reservedMargin(s(user, "user_id")) + 1e-9 < quantity * price / leverage) {
            throw bad("Insufficient margin");
        }
        String now = now();
        JsonObject o = new JsonObject();
        o.addProperty("margin_order_id", id("mo"));
        o.addProperty("margin_position_id", position != null ? s(position, "margin_position_id") : id("mp"));
        o.addProperty("user_id", s(user, "user_id"));
        o.addProperty("instrument_id", s(m, "margin_instrument_id"));
        o.addProperty("side", side);
        o.addProperty("type", type);
        o.addProperty("status", "open");
        o.addProperty("time_in_force", has(args, "time_in_force") ? s(args, "time_in_force") : "gtc");
        o.addProperty("leverage", leverage);
        o.addProperty("quantity", quantity);
        o.addProperty("executed_quantity", 0.0);
        if ("limit".equals(type)) {
            o.addProperty("price", price);
            o.addProperty("limit_price", price);
        }
        for (String k : new String[]{"stop_loss", "take_profit"}) {
            if (has(args, k)) {
                o.add(k, args.get(k));
            }
        }
        if (reduces) {
            o.addProperty("reduces", true);
        }
        o.addProperty("message", "Order accepted");
        o.addProperty("ask", d(spot, "ask"));
        o.addProperty("bid", d(spot, "bid"));
        o.addProperty("cross_quote_price", 1.0);
        o.addProperty("created_at_iso", now);
        o.addProperty("updated_at_iso", now);
        o.addProperty("expires_at_iso", has(args, "expires_at") ? s(args, "expires_at")
                : ISO.format(Instant.now().plusMillis(MARGIN_ORDER_LIFETIME_MS)));
        insert("margin_orders", o);
        tryFillMargin(o);
        String tif = s(o, "time_in_force");
        if (OPEN_MARGIN_STATUSES.contains(s(o, "status")) && ("ioc".equals(tif) || "fok".equals(tif))) {
            o.addProperty("status", "cancelled");
            o.addProperty("message", "Not filled at once (" + tif + ")");
        }
        o.addProperty("rested", true);
        publish("margin_orders", s(user, "user_id"), marginOrderView(o));
        return marginOrderView(o);
    }

    /**
     * Fills a margin order at the market when the market reaches it (a limit order) or at once (a
     * market order): it opens a position, adds to the one it names, or closes part of it.
     */
    private void tryFillMargin(JsonObject o) {
        JsonObject spot = instrument(s(o, "instrument_id"));
        boolean buy = "buy".equals(s(o, "side"));
        if (ISO.format(Instant.now()).compareTo(s(o, "expires_at_iso")) > 0) {
            o.addProperty("status", "cancelled");
            o.addProperty("message", "Expired");
            o.addProperty("updated_at_iso", now());
            publish("margin_orders", s(o, "user_id"), marginOrderView(o));
            return;
        }
        double market = buy ? d(spot, "ask") : d(spot, "bid");
        if (has(o, "limit_price") && (buy ? market > d(o, "limit_price") : market < d(o, "limit_price"))) {
            return;
        }
        JsonObject user = find("users", "user_id", s(o, "user_id"));
        double q = d(o, "quantity") - d(o, "executed_quantity");
        boolean maker = has(o, "limit_price") && o.has("rested");
        double fee = round(q * market * d(fees(user, s(spot, "instrument_id")), maker ? "maker_progressive" : "taker_progressive") / 100, 2);
        JsonObject account = find("margin_accounts", "user_id", s(o, "user_id"));
        JsonObject position = find("positions", "margin_position_id", s(o, "margin_position_id"));
        String now = now();
        if (o.has("reduces")) {
            if (position == null || position.has("closed")) {
                o.addProperty("status", "rejected");
                o.addProperty("message", "Position " + s(o, "margin_position_id") + " is closed");
                o.addProperty("updated_at_iso", now);
                publish("margin_orders", s(o, "user_id"), marginOrderView(o));
                return;
            }
            q = Math.min(q, d(position, "amount"));
            JsonObject close = new JsonObject();
            close.addProperty("margin_position_id", s(position, "margin_position_id"));
            close.addProperty("amount", q);
            closePosition(user, close);
        } else {
            if (d(marginBalance(user), "free_balance") + 1e-9 < q * market / Math.max(1, d(o, "leverage")) + fee) {
                o.addProperty("status", "rejected");
                o.addProperty("message", "Insufficient margin");
                o.addProperty("updated_at_iso", now);
                publish("margin_orders", s(o, "user_id"), marginOrderView(o));
                return;
            }
            if (position == null) {
                position = new JsonObject();
                position.addProperty("user_id", s(o, "user_id"));
                position.addProperty("margin_position_id", s(o, "margin_position_id"));
                position.addProperty("instrument_id", s(o, "instrument_id"));
                position.addProperty("side", s(o, "side"));
                position.addProperty("amount", 0.0);
                position.addProperty("entry_price", market);
                position.add("stop_loss", JsonNull.INSTANCE);
                position.add("take_profit", JsonNull.INSTANCE);
                position.add("limit_price", o.has("limit_price") ? o.get("limit_price") : JsonNull.INSTANCE);
                position.addProperty("funding_fee_amount", 0.0);
                position.addProperty("start_ts_iso", now);
                insert("positions", position);
            }
            double amount = d(position, "amount") + q;
            position.addProperty("entry_price", round((d(position, "entry_price") * d(position, "amount") + market * q) / amount, 8));
            position.addProperty("amount", amount);
            position.addProperty("leverage", (int) d(o, "leverage"));
            for (String k : new String[]{"stop_loss", "take_profit"}) {
                if (has(o, k)) {
                    position.add(k, o.get(k));
                }
            }
            account.addProperty("balance", round(d(account, "balance") - fee, 2));
            publish("positions", s(o, "user_id"), positionView(position));
        }
        o.addProperty("executed_quantity", d(o, "quantity"));
        o.addProperty("price", market);
        o.addProperty("fee_amount", o.has("reduces") ? 0.0 : fee);
        o.addProperty("status", "completed");
        o.addProperty("message", "Filled");
        o.addProperty("updated_at_iso", now);
        publish("margin_orders", s(o, "user_id"), marginOrderView(o));
    }

    private JsonObject openMarginOrder(JsonObject user, String marginOrderId) {
        JsonObject o = find("margin_orders", "margin_order_id", marginOrderId);
        if (o == null || !s(user, "user_id").equals(s(o, "user_id"))) {
            throw new Failure("404", "Margin order " + marginOrderId + " not found");
        }
        if (!OPEN_MARGIN_STATUSES.contains(s(o, "status"))) {
            throw bad("Margin order " + marginOrderId + " is " + s(o, "status"));
        }
        return o;
    }

    private JsonElement editMarginOrder(JsonObject user, JsonObject args) {
        JsonObject o = openMarginOrder(user, s(args, "margin_order_id"));
        JsonObject m = find("margin_instruments", "margin_instrument_id", s(o, "instrument_id"));
        int leverage = (int) d(args, "leverage");
        double quantity = d(args, "quantity");
        if (leverage < d(m, "min_leverage") || leverage > d(m, "max_leverage")) {
            throw bad("Leverage " + leverage + " is out of range");
        }
        if (quantity <= 0 || quantity < d(m, "min_quantity") || quantity > d(m, "max_quantity")) {
            throw bad("Quantity " + quantity + " is out of range for " + s(m, "margin_instrument_id"));
        }
        double price = has(args, "price") ? d(args, "price") : d(o, "limit_price");
        double held = (d(o, "quantity") - d(o, "executed_quantity")) * d(o, "limit_price") / Math.max(1, d(o, "leverage"));
        if (!o.has("reduces") && d(marginBalance(user), "free_balance") - reservedMargin(s(user, "user_id")) + held + 1e-9 < quantity * price / leverage) {
            throw bad("Insufficient margin");
        }
        o.addProperty("leverage", leverage);
        o.addProperty("quantity", quantity);
        if (has(o, "limit_price")) {
            o.addProperty("price", price);
            o.addProperty("limit_price", price);
        }
        for (String k : new String[]{"stop_loss", "take_profit"}) {
            if (args.has(k)) {
                o.add(k, args.get(k));
            }
        }
        o.addProperty("message", "Order amended");
        o.addProperty("updated_at_iso", now());
        tryFillMargin(o);
        publish("margin_orders", s(user, "user_id"), marginOrderView(o));
        return new JsonPrimitive(true);
    }

    private JsonElement cancelMarginOrder(JsonObject user, String marginOrderId) {
        JsonObject o = openMarginOrder(user, marginOrderId);
        o.addProperty("status", "cancelled");
        o.addProperty("message", "Cancelled by user");
        o.addProperty("updated_at_iso", now());
        publish("margin_orders", s(user, "user_id"), marginOrderView(o));
        return new JsonPrimitive(true);
    }

    private JsonArray marginOrders(JsonObject user, JsonObject args, boolean open) {
        JsonObject range = has(args, "dateRange") ? args.getAsJsonObject("dateRange") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table("margin_orders")) {
            if (s(user, "user_id").equals(s(o, "user_id")) && OPEN_MARGIN_STATUSES.contains(s(o, "status")) == open
                    && (!has(args, "status") || s(args, "status").equals(s(o, "status")))
                    && (!has(args, "instrument_id") || s(args, "instrument_id").equals(s(o, "instrument_id")))
                    && (!has(args, "side") || s(args, "side").equals(s(o, "side")))
                    && inRange(s(o, "created_at_iso"), range)) {
                out.add(marginOrderView(o));
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at_iso")).reversed());
        return array(page(out, args));
    }

    /**
     * Past bars for a spot or margin instrument, ending at date_range.time_to or now, newest first
     * (as the app reads them): a walk back from the current price, the same for the same period.
     */
    private JsonArray pastBars(JsonObject args) {
        String id = s(args, "instrument_id");
        JsonObject m = find("margin_instruments", "margin_instrument_id", id);
        JsonObject spot = instrument(id);
        long step = periodMillis(s(args, "periodicity"));
        int limit = has(args, "limit") ? args.get("limit").getAsInt() : 100;
        JsonObject range = has(args, "date_range") ? args.getAsJsonObject("date_range") : null;
        long to = has(range, "time_to") ? Math.min(Instant.parse(s(range, "time_to")).toEpochMilli(), System.currentTimeMillis()) : System.currentTimeMillis();
        long end = periodStart(to, s(args, "periodicity"));
        double close = mid(spot);
        int decimals = (int) d(m != null ? m : spot, "price_decimals");
        List<JsonObject> bars = new ArrayList<>();
        for (int k = 0; k < limit; k++) {
            long t = end - k * step;
            Random r = new Random(t ^ id.hashCode());
            double open = close * (1 + r.nextGaussian() * 0.003);
            JsonObject b = new JsonObject();
            b.addProperty(m != null ? "margin_instrument_id" : "instrument_id", id);
            b.addProperty("open", round(open, decimals));
            b.addProperty("close", round(close, decimals));
            b.addProperty("high", round(Math.max(open, close) * (1 + r.nextDouble() * 0.002), decimals));
            b.addProperty("low", round(Math.min(open, close) * (1 - r.nextDouble() * 0.002), decimals));
            b.addProperty("volume_to", round((1 + r.nextInt(50)) * close, 2));
            b.addProperty("price_24h_change", change24h(spot));
            b.addProperty(m != null ? "updated_at_iso" : "ts_iso", ISO.format(Instant.ofEpochMilli(t)));
            bars.add(b);
            close = open;
        }
        if (has(range, "time_from")) {
            bars.removeIf(b -> s(b, m != null ? "updated_at_iso" : "ts_iso").compareTo(s(range, "time_from")) < 0);
        }
        return array(bars);
    }

    // ---- order book, tiers, portfolio ----

    private JsonObject orderbook(JsonObject i) {
        int decimals = (int) d(i, "price_decimals");
        double step = Math.max(Math.pow(10, -decimals), mid(i) * 0.0005);
        Map<Double, Double> buy = new HashMap<>();
        Map<Double, Double> sell = new HashMap<>();
        Random r = new Random(s(i, "instrument_id").hashCode());
        for (int k = 0; k < 10; k++) {
            buy.merge(round(d(i, "bid") - k * step, decimals), round(0.1 + r.nextDouble() * 2 * (k + 1), 4), Double::sum);
            sell.merge(round(d(i, "ask") + k * step, decimals), round(0.1 + r.nextDouble() * 2 * (k + 1), 4), Double::sum);
        }
        for (JsonObject o : table("orders")) {
            if (OPEN_STATUSES.contains(s(o, "status")) && s(i, "instrument_id").equals(s(o, "instrument_id")) && has(o, "price")) {
                double q = d(o, "quantity") - d(o, "executed_quantity");
                ("buy".equals(s(o, "side")) ? buy : sell).merge(round(d(o, "price"), decimals), q, Double::sum);
            }
        }
        double volume = 0;
        JsonArray buys = new JsonArray();
        JsonArray sells = new JsonArray();
        List<Double> bp = new ArrayList<>(buy.keySet());
        bp.sort(Comparator.reverseOrder());
        for (double p : bp) {
            buys.add(level(p, buy.get(p)));
            volume += buy.get(p);
        }
        List<Double> sp = new ArrayList<>(sell.keySet());
        sp.sort(Comparator.naturalOrder());
        for (double p : sp) {
            sells.add(level(p, sell.get(p)));
            volume += sell.get(p);
        }
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("instrument_id", s(i, "instrument_id"));
        o.addProperty("ts_iso", ISO.format(Instant.ofEpochMilli(now)));
        o.addProperty("ts", String.valueOf(now));
        o.add("buy", buys);
        o.add("sell", sells);
        o.addProperty("best_ask", d(i, "ask"));
        o.addProperty("best_bid", d(i, "bid"));
        o.addProperty("total_volume", round(volume, 4));
        return o;
    }

    private static JsonObject level(double price, double quantity) {
        JsonObject l = new JsonObject();
        l.addProperty("quantity", quantity);
        l.addProperty("price", price);
        return l;
    }

    private JsonObject tierInfo(JsonObject user) {
        JsonObject stake = find("staking", "user_id", s(user, "user_id"));
        double staked = d(stake, "staked_tokens");
        double power = d(account(user, "OUIX"), "total_balance") + staked;
        JsonObject tier = null;
        for (JsonObject t : table("tiers")) {
            if (d(t, "required_power") <= power && (tier == null || d(t, "required_power") >= d(tier, "required_power"))) {
                tier = t;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("power", power);
        o.addProperty("staked_tokens", staked);
        o.add("tier", tier);
        return o;
    }

    /**
     * The user's OUIX index: a volume score (one point per 100 USD traded on spot in the last 30
     * days), a user score (account standing: two-factor and anti-phishing code), a token score
     * (OUIX held and staked, one point per 10), and the highest bonus the index reaches.
     */
    private JsonObject ouixIndex(JsonObject user) {
        String since = ISO.format(Instant.now().minusMillis(30 * 86_400_000L));
        double volume = 0;
        for (JsonObject o : table("orders")) {
            if (s(user, "user_id").equals(s(o, "user_id"))) {
                JsonObject i = find("instruments", "instrument_id", s(o, "instrument_id"));
                for (JsonElement t : o.getAsJsonArray("trades")) {
                    JsonObject trade = t.getAsJsonObject();
                    if (s(trade, "created_at_iso").compareTo(since) >= 0) {
                        volume += d(trade, "quantity") * d(trade, "price") * rate(s(i, "quote_currency_id"), "USD");
                    }
                }
            }
        }
        double volumeScore = round(volume / 100, 2);
        double userScore = 50 + ("on".equals(s(user, "mfa_status")) ? 25 : 0) + (has(user, "anti_phishing_code") && !s(user, "anti_phishing_code").isEmpty() ? 25 : 0);
        double tokenScore = round(d(tierInfo(user), "power") / 10, 2);
        double index = round(volumeScore + userScore + tokenScore, 2);
        JsonObject bonus = null;
        for (JsonObject b : table("ouix_bonuses")) {
            if (d(b, "min_ouix_idx") <= index && (bonus == null || d(b, "min_ouix_idx") >= d(bonus, "min_ouix_idx"))) {
                bonus = b;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.addProperty("volume_score", volumeScore);
        o.addProperty("user_score", userScore);
        o.addProperty("token_score", tokenScore);
        o.add("current_ouix_bonus", bonus);
        return o;
    }

    private JsonArray portfolioHistory(JsonObject user, JsonObject args) {
        String currency = s(args, "currency_id");
        String interval = has(args, "interval") ? s(args, "interval") : "day";
        long end = has(args, "timestamp") ? Long.parseLong(s(args, "timestamp").replaceAll("\\D", "").isEmpty() ? "0" : s(args, "timestamp").replaceAll("\\D", "")) : 0;
        if (end < 1_000_000_000_000L) {
            end = System.currentTimeMillis();
        }
        long step;
        int points;
        switch (interval) {
            case "week": step = 6 * 3_600_000L; points = 28; break;
            case "month": step = 86_400_000L; points = 30; break;
            case "year": step = 7 * 86_400_000L; points = 52; break;
            default: step = 3_600_000L; points = 24;
        }
        // The value of today's holdings at each past time, the instruments' past prices taken from
        // the same walk the price bars use; the latest first, as the wallet reads the first point as
        // the current balance (WalletRepository.fetchPriceSummary).
        JsonArray out = new JsonArray();
        for (int k = 0; k < points; k++) {
            long t = end - k * step;
            double total = 0;
            for (JsonObject a : table("accounts")) {
                if (s(user, "user_id").equals(s(a, "user_id"))) {
                    double drift = s(a, "currency_id").equals(currency) ? 1 : 1 + new Random(t / step ^ s(a, "currency_id").hashCode()).nextGaussian() * 0.004 * Math.sqrt(k);
                    total += d(a, "total_balance") * rate(s(a, "currency_id"), currency) * (k == 0 ? 1 : drift);
                }
            }
            JsonArray point = new JsonArray();
            point.add((double) t);
            point.add(round(total, 2));
            out.add(point);
        }
        return out;
    }

    // ---- push registration ----

    /** Records a device for push notifications (the REST call POST /api/devices/register). */
    synchronized void registerDevice(JsonObject request) {
        for (String k : new String[]{"user_id", "token", "os"}) {
            if (!has(request, k) || s(request, k).isEmpty()) {
                throw bad("Missing " + k);
            }
        }
        JsonArray devices = db.getAsJsonArray("devices");
        for (int k = devices.size() - 1; k >= 0; k--) {
            if (s(request, "token").equals(s(devices.get(k).getAsJsonObject(), "token"))) {
                devices.remove(k);
            }
        }
        JsonObject d = request.deepCopy();
        d.addProperty("registered_at_iso", now());
        devices.add(d);
    }

    /** Keeps a contact-form post (the corporate sign-up request): its form fields, decoded. */
    synchronized void addContactRequest(String formBody) {
        JsonObject request = new JsonObject();
        for (String pair : formBody.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!has(request, "email") || s(request, "email").isEmpty()) {
            throw bad("Missing email");
        }
        request.addProperty("received_at_iso", now());
        db.getAsJsonArray("contact_requests").add(request);
    }

    /** A read-only copy of one table, for tests. */
    synchronized JsonArray snapshot(String table) {
        JsonElement t = db.get(table);
        return t == null || !t.isJsonArray() ? new JsonArray() : t.getAsJsonArray().deepCopy();
    }
}
