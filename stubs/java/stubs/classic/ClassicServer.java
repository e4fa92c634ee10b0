/*
 * Stands in for: the classic back end behind UrlBalancer's bases: the application configuration
 * XML that AppConfigLoader downloads and ConfigParser reads (HEAD for Last-Modified, then GET),
 * the other files the app fetches from those bases, the login server (ProviderApi: JSON {r, v})
 * and the licence server that AppConfigLoader.checkLicense asks through ServiceInfoClient
 * ("?xinfo" requests). Files are served as they lie, with ${base} replaced by this server's
 * address.
 * The licence stand-in always refuses: every "?xinfo" request is answered with an "error" line.
 * One server on 127.0.0.1, over TLS by default because UrlBalancer opens HttpsURLConnections.
 * Files: stubs/data/classic/ (a file's path under it is its URL path); logins and the other
 * login-server answers come from stubs/data/classic-login.json; the users' saved trading accounts
 * (ProviderApi's accounts, addAccount, removeAccount, updateAccount) are kept in memory per user id.
 * The purchase server: POST /purchases verifies a purchase and answers its receipt (verify);
 * GET /purchases/trials (uid, provider) answers the trials a test offers the user (offerTrials;
 * none otherwise).
 * The packet server: POST /stream, the binary channel of news, calendar, alerts, chart bars and
 * quotes (PacketChannel).
 * HTTP: JDK com.sun.net.httpserver.
 *
 * Start: ClassicServer.launch(0) in a test (port 0 picks a free one), then useInThisJvm() (sets
 * the app's setting "classic.balancer.url" and trusts the server's certificate), or
 *   java -cp <test class path> stubs.classic.ClassicServer [port] [--plain] [--data=dir]
 */
package stubs.classic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ClassicServer {
    private static final String PASSWORD = "classic-stub";

    private final HttpServer server;
    private final Path root;
    private final Path logins;
    private Path trustStore;
    /** Saved trading accounts by user id, as AccountStorage2.fromJson reads them. */
    private final Map<String, JsonArray> accounts = new HashMap<>();
    /** The trials offered by user id and provider id. */
    private final Map<String, JsonArray> trials = new HashMap<>();

    private ClassicServer(HttpServer server, Path root, Path logins) {
        this.server = server;
        this.root = root;
        this.logins = logins;
    }

    public static ClassicServer launch(int port) throws IOException {
        return launch(port, dataDir(), true);
    }

    public static ClassicServer launch(int port, Path data, boolean tls) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer http = tls ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
        ClassicServer stub = new ClassicServer(http, data.resolve("classic"), data.resolve("classic-login.json"));
        if (tls) {
            stub.secure((HttpsServer) http);
        }
        http.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                throw e;
            }
        });
        http.start();
        return stub;
    }

    /** stubs/data, found from the working directory (the project root or a folder below it). */
    static Path dataDir() {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.isDirectory(dir.resolve("stubs/data/classic"))) {
            dir = dir.getParent();
        }
        return dir == null ? Paths.get("stubs/data") : dir.resolve("stubs/data");
    }

    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's UrlBalancer at this server and makes this JVM trust its certificate. */
    public void useInThisJvm() {
        System.setProperty("classic.balancer.url", baseUrl());
        if (trustStore != null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** The alerts the app created on the packet channel, each a map of field number to its values. */
    public static java.util.List<Map<Integer, Object>> createdAlerts() {
        java.util.List<Map<Integer, Object>> alerts = new java.util.ArrayList<>();
        for (PacketChannel.Obj alert : PacketChannel.created) {
            alerts.add(new HashMap<>(alert.fields));
        }
        return alerts;
    }

    /** The alerts the app edited on the packet channel, as it last wrote them, by alert id. */
    public static Map<Long, Map<Integer, Object>> editedAlerts() {
        Map<Long, Map<Integer, Object>> alerts = new HashMap<>();
        PacketChannel.edited.forEach((id, alert) -> alerts.put(id, new HashMap<>(alert.fields)));
        return alerts;
    }

    /** Keeps a push for the device (a JSON object as in pushes.json), answered with the pushes from then on. */
    public static void sendPush(String json) {
        PacketChannel.sent.add(PacketChannel.object(JsonParser.parseString(json).getAsJsonObject()));
    }

    /** The symbol's quote from now on (its bid and ask), sent to the app's monitors of it. */
    public static void setQuote(String symbol, String bid, String ask) {
        PacketChannel.setQuotes.put(symbol, new String[] {bid, ask});
    }

    /** The price requests the app monitors now: each request id with its symbol. */
    public static Map<Integer, String> monitoredQuotes() {
        Map<Integer, String> symbols = new HashMap<>();
        PacketChannel.monitored.forEach((id, request) -> symbols.put(id, request[0]));
        return symbols;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String query = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            if (query != null && (query.equals("xinfo") || query.startsWith("xinfo&"))) {
                // The licence stand-in: ServiceInfoClient reads "key:value" lines and treats any
                // "error" key as a refusal.
                send(exchange, 200, "text/plain", "error:no licence\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject login = JsonParser.parseString(Files.readString(logins)).getAsJsonObject();
            if (path.equals(login.get("path").getAsString())) {
                Map<String, String> params = params(exchange, query);
                JsonElement answer = accounts(params);
                if (answer == null) {
                    answer = login(login, params);
                }
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/purchases") && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, "application/json", verify(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/purchases/trials") && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, "application/json", trials(params(exchange, query)).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals(PacketChannel.PATH) && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, "application/octet-stream", PacketChannel.answer(root, exchange.getRequestBody().readAllBytes()));
                return;
            }
            Path file = root.resolve(path.substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(Files.getLastModifiedTime(file).toInstant().atOffset(ZoneOffset.UTC)));
            String name = file.getFileName().toString();
            byte[] body = Files.readAllBytes(file);
            if (name.endsWith(".xml") || name.endsWith(".json")) {
                // Addresses in the data name this server as ${base}.
                body = new String(body, StandardCharsets.UTF_8).replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, name.endsWith(".xml") ? "text/xml" : name.endsWith(".json") ? "application/json"
                    : "application/octet-stream", body);
        }
    }

    /**
     * action=login (email, password) or action=token (email, token): {"r": 0, "v": [user]} for a
     * user of the data, otherwise the data's "refused" answer. Other actions get the data's
     * "actions" entry for them.
     */
    private static JsonElement login(JsonObject data, Map<String, String> params) {
        String action = params.getOrDefault("action", "login");
        if (!action.equals("login") && !action.equals("token")) {
            JsonObject actions = data.getAsJsonObject("actions");
            return actions != null && actions.has(action) ? actions.get(action) : data.get("refused");
        }
        String secret = action.equals("token") ? "token" : "password";
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(params.getOrDefault("email", ""))
                    && user.has(secret) && user.get(secret).getAsString().equals(params.get(secret))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("r", 0);
                JsonArray values = new JsonArray();
                values.add(user);
                answer.add("v", values);
                return answer;
            }
        }
        return data.get("refused");
    }

    /**
     * The trading-account actions: accounts lists the user's ({"r": 0, "v": [...]}), addAccount
     * saves one, removeAccount and updateAccount act on the one of the same provider, environment
     * and trading user name ({"r": 1} when there is none). Null for any other action.
     */
    private synchronized JsonElement accounts(Map<String, String> params) {
        String action = params.getOrDefault("action", "");
        if (!action.equals("accounts") && !action.equals("addAccount") && !action.equals("removeAccount")
                && !action.equals("updateAccount")) {
            return null;
        }
        JsonArray saved = accounts.computeIfAbsent(params.getOrDefault("id", ""), id -> new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("r", 0);
        if (action.equals("accounts")) {
            answer.add("v", saved.deepCopy());
        } else if (action.equals("addAccount")) {
            JsonObject account = new JsonObject();
            account.addProperty("cloudId", params.getOrDefault("provider", ""));
            account.addProperty("tradingEnvironment", params.getOrDefault("tradingEnvironment", "0"));
            account.addProperty("tradingUserName", params.getOrDefault("tradingUserName", ""));
            account.addProperty("tradingPassword", params.getOrDefault("tradingPassword", ""));
            account.addProperty("platform", params.getOrDefault("platform", ""));
            account.addProperty("statusId", 1);
            saved.add(account);
        } else {
            JsonObject found = null;
            for (JsonElement element : saved) {
                JsonObject account = element.getAsJsonObject();
                if (account.get("cloudId").getAsString().equals(params.getOrDefault("provider", ""))
                        && account.get("tradingEnvironment").getAsString().equals(params.getOrDefault("tradingEnvironment", ""))
                        && account.get("tradingUserName").getAsString().equals(params.getOrDefault("tradingUserName", ""))) {
                    found = account;
                }
            }
            if (found == null) {
                answer.addProperty("r", 1);
            } else if (action.equals("removeAccount")) {
                saved.remove(found);
            } else {
                found.addProperty("tradingUserName", params.getOrDefault("newTradingUserName", ""));
                found.addProperty("tradingPassword", params.getOrDefault("newTradingPassword", ""));
                found.addProperty("isDefault", Boolean.parseBoolean(params.get("isDefault")));
            }
        }
        return answer;
    }

    /**
     * The purchase server (purchase_items server="/purchases"): verifies one posted purchase
     * (SubscriptionRequest's JSON) and answers [receipt]: the request's fields, expiring its
     * Duration after PaymentTime (a number with an optional unit d, m or y; days without one),
     * Status 1 (valid) while that lies ahead, else 2, and ExpiresIn the days left.
     */
    static JsonArray verify(String body) {
        JsonObject receipt = JsonParser.parseString(body).getAsJsonObject();
        String duration = receipt.has("Duration") ? receipt.get("Duration").getAsString() : "0";
        boolean hasUnit = !Character.isDigit(duration.charAt(duration.length() - 1));
        int amount = Integer.parseInt(hasUnit ? duration.substring(0, duration.length() - 1) : duration);
        char unit = hasUnit ? Character.toLowerCase(duration.charAt(duration.length() - 1)) : 'd';
        java.time.ZonedDateTime paid = java.time.Instant.ofEpochMilli(receipt.get("PaymentTime").getAsLong()).atZone(ZoneOffset.UTC);
        long expires = (unit == 'y' ? paid.plusYears(amount) : unit == 'm' ? paid.plusMonths(amount) : paid.plusDays(amount)).toInstant().toEpochMilli();
        long left = (long) Math.ceil((expires - System.currentTimeMillis()) / 86_400_000.0);
        receipt.addProperty("ExpirationTime", expires);
        receipt.addProperty("StartDate", receipt.get("PaymentTime").getAsLong());
        receipt.addProperty("ExpiresIn", Math.max(left, 0) + "d");
        receipt.addProperty("IsExpired", left <= 0);
        receipt.addProperty("IsStarted", true);
        receipt.addProperty("IsAutorenewable", true);
        receipt.addProperty("Status", left > 0 ? 1 : 2);
        JsonArray answer = new JsonArray();
        answer.add(receipt);
        return answer;
    }

    /** Offers the user the trials (NftaTrialManager's JSON array) of the provider, answered from then on. */
    public synchronized void offerTrials(String userId, String provider, String json) {
        trials.put(userId + "\n" + provider, JsonParser.parseString(json).getAsJsonArray());
    }

    /** /purchases/trials: the trials offered the user for the provider (none unless a test offers some). */
    private synchronized JsonArray trials(Map<String, String> params) {
        return trials.getOrDefault(params.getOrDefault("uid", "") + "\n" + params.getOrDefault("provider", ""), new JsonArray()).deepCopy();
    }

    /** Parameters from the query and from a form-encoded body. */
    private static Map<String, String> params(HttpExchange exchange, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            exchange.getResponseBody().write(body);
        }
    }

    private void secure(HttpsServer https) throws IOException {
        Path dir = Files.createTempDirectory("classic-stub-tls");
        Path keyStore = dir.resolve("server.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "classic-stub", "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-validity", "3650", "-keystore", keyStore.toString(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD, "-noprompt").redirectErrorStream(true).start();
        try {
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore.toFile())) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("classic-stub", keys.getCertificate("classic-stub"));
            trustStore = dir.resolve("trust.p12");
            try (OutputStream out = new FileOutputStream(trustStore.toFile())) {
                trust.store(out, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (Exception e) {
            throw new IOException("Could not set up TLS for the classic stand-in", e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        boolean tls = true;
        Path data = dataDir();
        for (String arg : args) {
            if (arg.equals("--plain")) {
                tls = false;
            } else if (arg.startsWith("--data=")) {
                data = Paths.get(arg.substring(7));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        ClassicServer stub = launch(port, data, tls);
        System.out.println("classic stand-in at " + stub.baseUrl() + " (set -Dclassic.balancer.url=" + stub.baseUrl() + ")");
        if (stub.trustStore != null) {
            System.out.println("trust store: " + stub.trustStore + " (password " + PASSWORD + ")");
        }
    }
}
