/*
 * Stands in for: the exchange back end the app reaches through OuinexTradingAPI.buildEndpoints:
 * the GraphQL API (main, staking and margin URLs; queries and mutations as HTTP POST, subscriptions
 * over WebSocket with graphql-transport-ws, or the older graphql-ws messages), the push
 * notification service (POST .../api/devices/register), the contact-form post and the conversion
 * service's REST calls (GET .../instruments and .../instruments/estimate-price, the auto-swap URL).
 * One server on 127.0.0.1 answers all of them, over TLS by default because the app's
 * OuinexConnection always turns the GraphQL URL into https:// and wss://. HTTP and WebSocket:
 * NanoHTTPD (nanohttpd-websocket).
 *
 * Start: ExchangeServer.launch(port) in a test (port 0 picks a free one), or
 *   java -cp <test class path> stubs.exchange.ExchangeServer [port] [--plain] [--tick=ms] [--seed=file]
 */
package stubs.exchange;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;

public final class ExchangeServer extends NanoWSD {
    private static final String PASSWORD = "changeit";
    private static final Gson GSON = new Gson();

    private final ExchangeStore store;
    private final boolean tls;
    private final Map<String, String> persistedQueries = new ConcurrentHashMap<>();
    private ScheduledExecutorService ticker;
    private Path trustStore;
    private Path certificatePem;

    private ExchangeServer(int port, ExchangeStore store, boolean tls) {
        super("127.0.0.1", port);
        this.store = store;
        this.tls = tls;
    }

    /** Starts over TLS with the seed data, prices moving once a second. */
    public static ExchangeServer launch(int port) throws IOException {
        return launch(port, defaultSeed(), true, 1000);
    }

    /**
     * @param tickMillis how often prices move and resting orders are checked; 0 leaves prices
     *                   still until {@link #tick()} or {@link #setPrice} is called
     */
    public static ExchangeServer launch(int port, Path seed, boolean tls, long tickMillis) throws IOException {
        ExchangeServer server = new ExchangeServer(port, new ExchangeStore(seed), tls);
        if (tls) {
            server.secure();
        }
        server.start(0, true);
        if (tickMillis > 0) {
            server.ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "exchange-stub-ticker");
                t.setDaemon(true);
                return t;
            });
            server.ticker.scheduleAtFixedRate(server.store::tick, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
        }
        return server;
    }

    static Path defaultSeed() {
        String configured = System.getProperty("stubs.exchange.seed");
        Path p = Paths.get(configured != null ? configured : "stubs/data/exchange-seed.json");
        if (!Files.exists(p) && configured == null) {
            p = Paths.get("..", "stubs", "data", "exchange-seed.json");
        }
        return p;
    }

    public int port() {
        return getListeningPort();
    }

    /** The base URL the app's endpoints setting should hold, e.g. https://127.0.0.1:40123 */
    public String baseUrl() {
        return (tls ? "https" : "http") + "://127.0.0.1:" + port();
    }

    /** PKCS12 trust store (password "changeit") holding this server's certificate. */
    public Path trustStore() {
        return trustStore;
    }

    /** The certificate in PEM, for curl --cacert. */
    public Path certificatePem() {
        return certificatePem;
    }

    /** Makes TLS clients that this JVM builds from now on trust the server (OkHttp, Apollo, ktor). */
    public void trustInThisJvm() {
        if (trustStore != null) {
            keepTrusted(System.getProperty("javax.net.ssl.trustStore"), System.getProperty("javax.net.ssl.trustStorePassword"));
            System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** Adds the certificates of a trust store set before (another stand-in's) to this one's. */
    private void keepTrusted(String path, String password) {
        if (path == null || path.equals(trustStore.toString())) {
            return;
        }
        try (InputStream in = new FileInputStream(path); InputStream own = new FileInputStream(trustStore.toFile())) {
            KeyStore other = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", "PKCS12"));
            other.load(in, password == null ? null : password.toCharArray());
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(own, PASSWORD.toCharArray());
            for (String alias : java.util.Collections.list(other.aliases())) {
                trust.setCertificateEntry(alias, other.getCertificate(alias));
            }
            try (OutputStream out = new FileOutputStream(trustStore.toFile())) {
                trust.store(out, PASSWORD.toCharArray());
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Could not keep the earlier trust store", e);
        }
    }

    @Override
    public void stop() {
        if (ticker != null) {
            ticker.shutdownNow();
        }
        super.stop();
    }

    // ---- for tests: drive and read the kept data ----

    public void reset() {
        store.reset();
    }

    public void tick() {
        store.tick();
    }

    public void setPrice(String instrumentId, double bid, double ask) {
        store.setPrice(instrumentId, bid, ask);
    }

    /** As the KYC provider's review of a user (e.g. "approved"). */
    public void reviewKyc(String userId, String status) {
        store.reviewKyc(userId, status);
    }

    /** As a crypto deposit arriving for a user (credited, listed among the payments). */
    public void receiveDeposit(String userId, String currencyId, double amount) {
        store.receiveDeposit(userId, currencyId, amount);
    }

    /** A table of the kept data as JSON text (users, accounts, orders, payments, devices, ...). */
    public String table(String name) {
        return store.snapshot(name).toString();
    }

    // ---- TLS ----

    private void secure() throws IOException {
        Path dir = Files.createTempDirectory("exchange-stub-tls");
        Path keyStore = dir.resolve("server.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "exchange-stub", "-keyalg", "EC",
                "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650", "-keystore", keyStore.toString(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD, "-noprompt")
                .redirectErrorStream(true).start();
        try {
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore.toFile())) {
                keys.load(in, PASSWORD.toCharArray());
            }
            Certificate certificate = keys.getCertificate("exchange-stub");
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("exchange-stub", certificate);
            trustStore = dir.resolve("trust.p12");
            try (OutputStream out = new FileOutputStream(trustStore.toFile())) {
                trust.store(out, PASSWORD.toCharArray());
            }
            certificatePem = dir.resolve("server.pem");
            Files.write(certificatePem, ("-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(certificate.getEncoded())
                    + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.US_ASCII));
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            makeSecure(makeSSLSocketFactory(keys, kmf), null);
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("Could not set up TLS for the exchange stand-in", e);
        }
    }

    // ---- HTTP ----

    private static String bearer(String header) {
        if (header == null) {
            return null;
        }
        return header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header.trim();
    }

    private static Response json(Response.Status status, JsonElement body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", body.toString());
    }

    private static String body(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        InputStream in = session.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int remaining = length == null ? 0 : Integer.parseInt(length.trim());
        byte[] buffer = new byte[8192];
        while (remaining > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String uri = session.getUri();
        try {
            // the conversion service's REST calls (GET, on the auto-swap URL)
            if (session.getMethod() == Method.GET && uri.endsWith("/instruments/estimate-price")) {
                JsonObject args = new JsonObject();
                session.getParms().forEach(args::addProperty);
                return json(Response.Status.OK, store.estimatePrice(store.userFor(bearer(session.getHeaders().get("authorization"))), args));
            }
            if (session.getMethod() == Method.GET && uri.endsWith("/instruments")) {
                return json(Response.Status.OK, store.rampSettings());
            }
            if (session.getMethod() != Method.POST) {
                return json(Response.Status.METHOD_NOT_ALLOWED, error("405", "Use POST"));
            }
            String text = body(session);
            String token = bearer(session.getHeaders().get("authorization"));
            if (uri.endsWith("graphql")) {
                JsonObject request = JsonParser.parseString(text).getAsJsonObject();
                return json(Response.Status.OK, execute(request, store.userFor(token)));
            }
            if (uri.endsWith("/api/devices/register")) {
                if (token == null || token.isEmpty()) {
                    return json(Response.Status.UNAUTHORIZED, error("401", "Unauthorized"));
                }
                store.registerDevice(JsonParser.parseString(text).getAsJsonObject());
                JsonObject ok = new JsonObject();
                ok.addProperty("success", true);
                return json(Response.Status.OK, ok);
            }
            if (uri.contains("/uploads/form/")) {
                store.addContactRequest(text);
                JsonObject ok = new JsonObject();
                ok.addProperty("inlineMessage", "Thank you");
                return json(Response.Status.OK, ok);
            }
            return json(Response.Status.NOT_FOUND, error("404", "No route " + uri));
        } catch (ExchangeStore.Failure f) {
            return json(Response.Status.BAD_REQUEST, error(f.code, f.getMessage()));
        } catch (RuntimeException | IOException e) {
            return json(Response.Status.BAD_REQUEST, error("400", String.valueOf(e.getMessage())));
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonObject ext = new JsonObject();
        ext.addProperty("code", code);
        e.add("extensions", ext);
        return e;
    }

    private static JsonObject errors(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        o.add("errors", list);
        return o;
    }

    /** The document of a request: sent in full, or by the hash of one sent before (persisted queries). */
    private String document(JsonObject request) {
        String query = ExchangeStore.s(request, "query");
        JsonObject ext = request.has("extensions") && request.get("extensions").isJsonObject() ? request.getAsJsonObject("extensions") : null;
        JsonObject persisted = ext != null && ext.has("persistedQuery") ? ext.getAsJsonObject("persistedQuery") : null;
        String hash = persisted != null ? ExchangeStore.s(persisted, "sha256Hash") : ExchangeStore.s(request, "id");
        // The query is kept under the hash as sent, with no check that the hash is the SHA-256 of
        // the query, unlike the Automatic Persisted Queries protocol, which refuses a mismatch.
        if (query != null && hash != null) {
            persistedQueries.put(hash, query);
        }
        if (query == null && hash != null) {
            query = persistedQueries.get(hash);
        }
        return query;
    }

    private static JsonObject variables(JsonObject request, GraphQl.Operation op) {
        JsonObject vars = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables").deepCopy() : new JsonObject();
        op.defaults.forEach((k, v) -> {
            if (!vars.has(k)) {
                vars.add(k, v);
            }
        });
        return vars;
    }

    /** Runs a query or mutation; the answer is {data} or {data: null, errors}. */
    JsonObject execute(JsonObject request, JsonObject user) {
        String query = document(request);
        if (query == null) {
            JsonArray list = new JsonArray();
            list.add(error("PERSISTED_QUERY_NOT_FOUND", "PersistedQueryNotFound"));
            return errors(list);
        }
        GraphQl.Operation op;
        try {
            op = GraphQl.parse(query, ExchangeStore.s(request, "operationName"));
        } catch (RuntimeException e) {
            JsonArray list = new JsonArray();
            list.add(error("GRAPHQL_PARSE_FAILED", e.getMessage()));
            return errors(list);
        }
        JsonObject vars = variables(request, op);
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (GraphQl.Field f : GraphQl.fields(op.selection, op, vars)) {
            if ("__typename".equals(f.name)) {
                data.addProperty(f.key(), "mutation".equals(op.type) ? "Mutation" : "Query");
                continue;
            }
            try {
                JsonElement value = store.root(f.name, GraphQl.args(f, vars), user);
                data.add(f.key(), GraphQl.project(value, f, op, vars, store));
            } catch (ExchangeStore.Failure e) {
                JsonObject err = error(e.code, e.getMessage());
                JsonArray path = new JsonArray();
                path.add(f.key());
                err.add("path", path);
                list.add(err);
            }
        }
        // One failing root field drops all data, unlike the GraphQL specification, where an error
        // in a nullable field leaves the other fields' data beside the errors list.
        if (list.size() > 0) {
            return errors(list);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // ---- WebSocket (subscriptions) ----

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new Socket(handshake);
    }

    private final class Socket extends WebSocket {
        private final Map<String, Runnable> running = new ConcurrentHashMap<>();
        private final String headerToken;
        private JsonObject user;

        Socket(IHTTPSession handshake) {
            super(handshake);
            headerToken = bearer(handshake.getHeaders().get("authorization"));
        }

        private void sendJson(JsonObject message) {
            try {
                send(message.toString());
            } catch (IOException e) {
                stopAll();
            }
        }

        private JsonObject message(String type, String id, JsonElement payload) {
            JsonObject m = new JsonObject();
            m.addProperty("type", type);
            if (id != null) {
                m.addProperty("id", id);
            }
            if (payload != null) {
                m.add("payload", payload);
            }
            return m;
        }

        @Override
        protected void onOpen() {
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            JsonObject m;
            try {
                m = JsonParser.parseString(frame.getTextPayload()).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String type = ExchangeStore.s(m, "type");
            String id = ExchangeStore.s(m, "id");
            JsonObject payload = m.has("payload") && m.get("payload").isJsonObject() ? m.getAsJsonObject("payload") : new JsonObject();
            switch (type == null ? "" : type) {
                // A repeated connection_init is acknowledged again, where graphql-transport-ws
                // closes the socket with 4429.
                case "connection_init": {
                    String token = null;
                    for (String k : new String[]{"authorization", "Authorization", "authToken", "token"}) {
                        if (token == null && payload.has(k) && payload.get(k).isJsonPrimitive()) {
                            token = bearer(payload.get(k).getAsString());
                        }
                    }
                    user = store.userFor(token != null ? token : headerToken);
                    sendJson(message("connection_ack", null, null));
                    break;
                }
                case "ping":
                    sendJson(message("pong", null, null));
                    break;
                // A subscribe works before any connection_init, with user still null, where
                // graphql-transport-ws closes the socket with 4401 Unauthorized.
                case "subscribe":
                case "start":
                    subscribe(id, payload, "start".equals(type));
                    break;
                case "complete":
                case "stop": {
                    Runnable stop = running.remove(id);
                    if (stop != null) {
                        stop.run();
                    }
                    break;
                }
                case "connection_terminate":
                    stopAll();
                    break;
                default:
                    break;
            }
        }

        private void subscribe(String id, JsonObject payload, boolean legacy) {
            String next = legacy ? "data" : "next";
            try {
                String query = document(payload);
                if (query == null) {
                    throw new ExchangeStore.Failure("PERSISTED_QUERY_NOT_FOUND", "PersistedQueryNotFound");
                }
                GraphQl.Operation op = GraphQl.parse(query, ExchangeStore.s(payload, "operationName"));
                JsonObject vars = variables(payload, op);
                if (!"subscription".equals(op.type)) {
                    sendJson(message(next, id, execute(payload, user)));
                    sendJson(message("complete", id, null));
                    return;
                }
                GraphQl.Field f = GraphQl.fields(op.selection, op, vars).get(0);
                if (user == null && !ExchangeStore.isPublic(f.name)) {
                    throw new ExchangeStore.Failure("401", "Unauthorized");
                }
                Runnable stop = store.subscribe(f.name, GraphQl.args(f, vars), user, value -> {
                    JsonObject data = new JsonObject();
                    data.add(f.key(), GraphQl.project(value, f, op, vars, store));
                    JsonObject result = new JsonObject();
                    result.add("data", data);
                    sendJson(message(next, id, result));
                });
                // A reused id replaces and stops the earlier subscription, where
                // graphql-transport-ws closes the socket with 4409.
                Runnable previous = running.put(id, stop);
                if (previous != null) {
                    previous.run();
                }
            } catch (RuntimeException e) {
                String code = e instanceof ExchangeStore.Failure ? ((ExchangeStore.Failure) e).code : "400";
                JsonArray list = new JsonArray();
                list.add(error(code, String.valueOf(e.getMessage())));
                sendJson(message("error", id, legacy ? error(code, String.valueOf(e.getMessage())) : list));
            }
        }

        private void stopAll() {
            running.values().forEach(Runnable::run);
            running.clear();
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            stopAll();
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            stopAll();
        }
    }

    // ---- command line ----

    public static void main(String[] args) throws Exception {
        int port = 0;
        boolean tls = true;
        long tick = 1000;
        Path seed = defaultSeed();
        for (String a : args) {
            if (a.equals("--plain")) {
                tls = false;
            } else if (a.startsWith("--tick=")) {
                tick = Long.parseLong(a.substring(7));
            } else if (a.startsWith("--seed=")) {
                seed = Paths.get(a.substring(7));
            } else {
                port = Integer.parseInt(a);
            }
        }
        ExchangeServer server = launch(port, seed, tls, tick);
        System.out.println("Exchange stand-in on " + server.baseUrl()
                + " (GraphQL at /graphql, /staking/graphql, /margin/graphql; push at /api/devices/register)");
        if (tls) {
            System.out.println("Certificate: " + server.certificatePem() + "  trust store: " + server.trustStore() + " (PKCS12, " + PASSWORD + ")");
        }
        Thread.currentThread().join();
    }
}
