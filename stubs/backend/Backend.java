// Stand-in for the fleet service's backend (the real service cannot be had). It serves every
// endpoint the app calls on 127.0.0.1, from state held in memory and seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP server, its routing table, the held state and the helpers the handlers share.
 * Start with {@link #start(int)}; read what the app changed through {@link #state()}.
 */
public final class Backend {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    interface Handler { Object handle(Req r) throws Exception; }

    /** A finished HTML page (InstaMojo and the invoice). */
    record Page(String html) { }

    /** Ends a request with an HTTP error status and a small JSON body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();

    private Backend(int port, JsonObject seed) throws IOException {
        this.state = seed;
        Fleet fleet = new Fleet(this);
        Records records = new Records(this);
        fleet.register(routes);
        records.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static Backend start(int port) throws IOException { return start(port, DEFAULT_SEED); }

    public static Backend start(int port, String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        resolveTimes(seed, System.currentTimeMillis());
        Fleet.Tracks.build(seed);
        return new Backend(port, seed);
    }

    public int port() { return server.getAddress().getPort(); }

    /** The base the app's APIService should use, e.g. http://127.0.0.1:PORT/userService/. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/userService/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** After {@link #stop()}: serves again on the same port from the held state, as a restarted service. */
    public Backend restart() throws IOException { return new Backend(port(), state); }

    /**
     * The live state (seed plus all changes). Read it, or change it, under
     * {@code synchronized (b.state())}; requests are served under the same lock.
     */
    public JsonObject state() { return state; }

    /** Start command: {@code java backend.Backend [port] [seedPath]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Backend b = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("Fleet backend stand-in listening on " + b.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ request handling

    /** One request: endpoint name (last path segment), query, headers and body. */
    static final class Req {
        final String name, host, body;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> rawQuery = new LinkedHashMap<>();
        final Headers headers;
        private JsonObject json;
        JsonObject session;

        Req(HttpExchange ex, String name, String body) {
            this.name = name;
            this.headers = ex.getRequestHeaders();
            String h = headers.getFirst("Host");
            this.host = h == null ? "127.0.0.1" : h;
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String part : raw.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    String k = eq < 0 ? part : part.substring(0, eq);
                    String v = eq < 0 ? "" : part.substring(eq + 1);
                    rawQuery.put(percentDecode(k), v);
                    query.put(percentDecode(k), percentDecode(v));
                }
            }
        }

        /** A query parameter as sent (percent-escapes decoded, '+' kept), or null. */
        String q(String k) { return query.get(k); }

        String q(String k, String dflt) {
            String v = query.get(k);
            return v == null ? dflt : v;
        }

        /** The body as a JSON object ({} when it is empty or not an object). */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body == null || body.isBlank() ? "{}" : body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException ex) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A value sent as header, query parameter, JSON body field or form field (psToken, otp, key). */
        String param(String k) {
            String v = headers.getFirst(k);
            if (v == null) v = q(k);
            if (v == null) v = str(json(), k);
            if (v == null && body != null && body.contains(k + "=")) {
                for (String part : body.split("&")) {
                    if (part.startsWith(k + "=")) v = URLDecoder.decode(part.substring(k.length() + 1), StandardCharsets.UTF_8);
                }
            }
            return v;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try (ex) {
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                List<String> segs = new ArrayList<>();
                for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) segs.add(percentDecode(s));
                String name = segs.isEmpty() ? "" : segs.get(segs.size() - 1);
                if (name.equals("json") && segs.size() > 1) name = segs.get(segs.size() - 2) + "/json";
                Handler h = routes.get(name);
                if (h == null && name.toLowerCase(Locale.ROOT).contains("instamojo")) h = routes.get("instamojo");
                if (h == null) throw new Fail(404, "unknown endpoint " + name);
                Req r = new Req(ex, name, body);
                synchronized (state) {
                    out = h.handle(r);
                }
            } catch (Fail f) {
                code = f.code;
                out = o("status", "E", "error", f.getMessage());
            } catch (Exception e) {
                code = 500;
                out = o("status", "E", "error", String.valueOf(e));
            }
            String type;
            String text;
            if (out instanceof Page p) {
                type = "text/html; charset=utf-8";
                text = p.html();
            } else if (out instanceof JsonElement e) {
                type = "application/json; charset=utf-8";
                text = GSON.toJson(e);
            } else {
                type = "text/plain; charset=utf-8";
                text = out == null ? "" : out.toString();
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
            }
        }
    }

    // ------------------------------------------------------------------ sessions and lookups

    String newToken() {
        StringBuilder sb = new StringBuilder("tok-");
        for (int i = 0; i < 24; i++) sb.append(Character.forDigit(random.nextInt(36), 36));
        return sb.toString();
    }

    String newOtp() { return String.format("%04d", random.nextInt(10000)); }

    long newId() {
        long id = state.has("nextId") ? state.get("nextId").getAsLong() : 9000;
        state.addProperty("nextId", id + 1);
        return id;
    }

    JsonObject openSession(String uname, String org, String scope) {
        String token = newToken();
        JsonObject s = o("token", token, "uname", uname, "org", org, "scope", scope, "at", System.currentTimeMillis());
        map("sessions").add(token, s);
        return s;
    }

    /** The session named by the pvtToken header (or query parameter); fails with 401 without one. */
    JsonObject session(Req r) {
        if (r.session != null) return r.session;
        String t = r.headers.getFirst("pvtToken");
        if (t == null || t.isBlank()) t = r.q("pvtToken");
        JsonElement s = t == null ? null : map("sessions").get(t);
        if (s == null || !s.isJsonObject()) throw new Fail(401, "no valid pvtToken");
        r.session = s.getAsJsonObject();
        return r.session;
    }

    String orgOf(Req r) { return str(session(r), "org"); }

    JsonObject account(Req r) {
        JsonObject a = account(str(session(r), "uname"));
        if (a == null) throw new Fail(401, "account gone");
        return a;
    }

    JsonObject account(String uname) {
        if (uname == null) return null;
        for (JsonObject a : each("accounts")) if (uname.trim().equalsIgnoreCase(str(a, "uname"))) return a;
        return null;
    }

    static JsonObject membership(JsonObject account, String org) {
        for (JsonElement m : account.getAsJsonArray("orgs")) {
            if (org != null && org.equals(str(m.getAsJsonObject(), "org"))) return m.getAsJsonObject();
        }
        return null;
    }

    JsonObject org(String code) { return find("orgs", "code", code); }

    /** The vehicle named by a query parameter, if it belongs to the caller's organisation. */
    JsonObject vehicle(Req r, String param) {
        JsonObject v = vehicleById(r.q(param));
        if (v == null || !str(v, "org").equals(orgOf(r))) throw new Fail(404, "no such vehicle " + r.q(param));
        return v;
    }

    JsonObject vehicleById(String id) {
        if (id == null) return null;
        for (JsonObject v : each("vehicles")) if (id.trim().equals(str(v, "vehicleID"))) return v;
        return null;
    }

    List<JsonObject> orgVehicles(String org) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : each("vehicles")) if (org.equals(str(v, "org"))) out.add(v);
        return out;
    }

    JsonObject staff(String org, String hrCode) {
        for (JsonObject s : each("staff")) {
            if (str(s, "hrCode").equals(hrCode) && (org == null || org.equals(str(s, "org")))) return s;
        }
        return null;
    }

    // ------------------------------------------------------------------ state access

    JsonArray list(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    JsonObject map(String name) {
        if (!state.has(name) || !state.get(name).isJsonObject()) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    List<JsonObject> each(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : each(name)) if (value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject settings() { return map("settings"); }

    // ------------------------------------------------------------------ subscriptions (login and renewal)

    /** An organisation's subscriptions that have ended or end within 30 days, in the app's Subscription shape, soonest end first. */
    JsonArray orgSubscriptions(String org) {
        List<JsonObject> subs = new ArrayList<>();
        long soon = System.currentTimeMillis() + 30 * DAY;
        for (JsonObject s : each("subscriptions")) if (org.equals(str(s, "org")) && lng(s, "endAt") < soon) subs.add(s);
        subs.sort(java.util.Comparator.comparingLong(s -> lng(s, "endAt")));
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject s : subs) {
            long end = lng(s, "endAt");
            boolean expired = end < now;
            double reconnection = num(s, "reconnectionCharge");
            out.add(o("plan", str(s, "plan"), "endDt", fmt(end, "yyyy-MM-dd hh:mm:ss"), "expStatus", expired ? "Y" : "N",
                    "servicePlanId", str(s, "servicePlanId"), "countryId", str(s, "countryId"), "serviceId", str(s, "serviceId"),
                    "country", str(s, "country"), "subscriptionId", str(s, "subscriptionId"), "stripeId", str(s, "stripeId", "NA"),
                    "prefered_plan", str(s, "plan"), "product_id", str(s, "productId", ""), "client_pref_payment_plan_id", "",
                    "discount_percent", 0.0, "discount_amount", 0.0, "parent_user_id", 0.0, "rate", num(s, "rate"),
                    "convFactor", num(s, "convFactor"), "currency", str(s, "currency"), "tax_percent", num(s, "tax_percent"),
                    "hasReconnectionCharge", expired && reconnection > 0 ? "Y" : "N", "reconnectionCharge", expired ? reconnection : 0.0,
                    "selected", false, "qty", arr(s, "vehicleIds").size()));
        }
        return out;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        JsonElement e = j(v);
        if (e.isJsonNull()) o.remove(k); else o.add(k, e);
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            for (Object x : it) a.add(j(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String str(JsonObject o, String k, String dflt) {
        String s = str(o, k);
        return s == null ? dflt : s;
    }

    static double num(JsonObject o, String k) {
        Double d = numOrNull(o, k);
        return d == null ? 0 : d;
    }

    static Double numOrNull(JsonObject o, String k) {
        String s = str(o, k);
        return toNum(s);
    }

    static Double toNum(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static long lng(JsonObject o, String k) { return (long) num(o, k); }

    static Long lngOrNull(JsonObject o, String k) {
        Double d = numOrNull(o, k);
        return d == null ? null : d.longValue();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first present key among several spellings (e.g. isFull / full). */
    static String any(JsonObject o, String... keys) {
        for (String k : keys) {
            String s = str(o, k);
            if (s != null) return s;
        }
        return null;
    }

    static boolean yes(String s) { return "Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s); }

    static double round2(double d) { return Math.round(d * 100) / 100.0; }

    /** Bytes sent by the app as a JSON int array (Gson's ByteArray) → base64; a string is kept. */
    static String base64Of(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return stripImage(e.getAsString());
        if (!e.isJsonArray()) return null;
        JsonArray a = e.getAsJsonArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (JsonElement b : a) bytes.write(b.getAsInt());
        return bytes.size() == 0 ? null : java.util.Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** Base64 text without line breaks or a data: prefix. */
    static String stripImage(String s) {
        if (s == null) return null;
        int comma = s.startsWith("data:") ? s.indexOf(',') : -1;
        String t = (comma >= 0 ? s.substring(comma + 1) : s).replaceAll("\\s", "");
        return t.isEmpty() ? null : t;
    }

    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
                out.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ time helpers

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(t)); }

    static final String[] DATE_PATTERNS = {
        "dd/MM/yyyy hh:mm:ss a", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy hh:mm a", "dd/MM/yyyy HH:mm", "dd/MM/yyyy",
        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MMM dd, yyyy hh:mm a", "MMM dd, yyyy", "dd MMM yyyy", "dd-MMM-yyyy"};

    /** Parses the date texts the app sends (see DATE_PATTERNS); null when none fits. */
    static Long parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim();
        for (Locale loc : new Locale[]{Locale.getDefault(), Locale.US}) {
            for (String p : DATE_PATTERNS) {
                SimpleDateFormat f = new SimpleDateFormat(p, loc);
                f.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date d = f.parse(t, pos);
                if (d != null && pos.getIndex() == t.length()) return d.getTime();
            }
        }
        return null;
    }

    /** Minutes of day from "HH:mm", "HH:mm:ss" or "hh:mm a"; null when it does not parse. */
    static Integer parseClock(String s) {
        if (s == null || s.isBlank()) return null;
        for (String p : new String[]{"HH:mm:ss", "HH:mm", "hh:mm a", "hh:mm:ss a"}) {
            for (Locale loc : new Locale[]{Locale.getDefault(), Locale.US}) {
                SimpleDateFormat f = new SimpleDateFormat(p, loc);
                f.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date d = f.parse(s.trim(), pos);
                if (d != null && pos.getIndex() == s.trim().length()) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
                }
            }
        }
        return null;
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whole days from today to the day of t (negative = past). */
    static long daysFromToday(long t) {
        return Math.round((dayStart(t) - dayStart(System.currentTimeMillis())) / (double) DAY);
    }

    /** "2h 05m", "3d 4h" or "12m". */
    static String dur(long ms) {
        long m = Math.max(0, ms) / MIN;
        if (m >= 24 * 60) return (m / (24 * 60)) + "d " + (m % (24 * 60)) / 60 + "h";
        if (m >= 60) return (m / 60) + "h " + String.format("%02d", m % 60) + "m";
        return m + "m";
    }

    private static final Pattern REL = Pattern.compile("^@([+-]?\\d+)([dhm])(?: (\\d{1,2}):(\\d{2}))?$");

    /**
     * Seed times are written relative to the moment the seed is loaded: "@-95m" (95 minutes ago),
     * "@-2d 08:30" (two days ago at 08:30), "@+6d" (in six days). They become epoch milliseconds.
     */
    static void resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                Long t = relTime(en.getValue(), now);
                if (t != null) en.setValue(new JsonPrimitive(t)); else resolveTimes(en.getValue(), now);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Long t = relTime(a.get(i), now);
                if (t != null) a.set(i, new JsonPrimitive(t)); else resolveTimes(a.get(i), now);
            }
        }
    }

    private static Long relTime(JsonElement e, long now) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        Matcher m = REL.matcher(e.getAsString());
        if (!m.matches()) return null;
        long n = Long.parseLong(m.group(1).replace("+", ""));
        long t = now + n * switch (m.group(2)) { case "d" -> DAY; case "h" -> HOUR; default -> MIN; };
        if (m.group(3) != null) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
            c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            t = c.getTimeInMillis();
        }
        return t;
    }

    // ------------------------------------------------------------------ geography

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** The nearest seeded place (for geocoding), or null when there is none. */
    JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : each("places")) {
            double d = km(lat, lng, num(p, "lat"), num(p, "lng"));
            if (d < bestKm) { bestKm = d; best = p; }
        }
        return best;
    }

    /** A location text: a waypoint within its radius, else the nearest place's address. */
    String locationName(String org, double lat, double lng) {
        for (JsonObject w : each("waypoints")) {
            if ((org == null || org.equals(str(w, "org")))
                    && km(lat, lng, num(w, "lat"), num(w, "lng")) * 1000 <= Math.max(num(w, "buffer"), 100)) {
                return str(w, "wayPointName");
            }
        }
        JsonObject p = nearestPlace(lat, lng);
        if (p == null) return String.format(Locale.US, "%.5f, %.5f", lat, lng);
        double d = km(lat, lng, num(p, "lat"), num(p, "lng"));
        return d < 0.5 ? str(p, "address") : String.format(Locale.US, "%.1f km from %s", d, str(p, "name"));
    }
}
