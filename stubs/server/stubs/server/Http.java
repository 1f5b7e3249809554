// Shared plumbing for the stand-in servers (no server of its own): a JDK HttpServer on 127.0.0.1
// with a free port, request parsing (query, form, JSON, multipart), JSON replies through Gson,
// the seed file, and the md5 request id / mac that the app computes (servers.md §2.2-2.4).
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Subclasses supply route(), and handle() turns each of its outcomes into a reply: a value, null,
 * a Refused, or any other exception. State kept in a subclass's plain maps and counters is guarded
 * by the instance lock that handle() takes around route(), even though eight worker threads serve
 * requests.
 */
abstract class Http implements HttpHandler {
    /**
     * serializeNulls keeps null-valued keys from obj(...) in replies as "key": null rather than
     * dropping them. LONG_OR_DOUBLE makes plain() turn JSON 3 into Long 3 and 3.5 into Double 3.5,
     * instead of Gson's default of Double 3.0 for both.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private HttpServer server;
    String base;

    /** Answers one request; throw {@link Refused} to answer an error. */
    abstract Res route(Req r) throws Exception;

    String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newFixedThreadPool(8, t -> { Thread th = new Thread(t); th.setDaemon(true); return th; }));
        server.start();
        return base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * stop(0) closes at once without waiting for exchanges in progress; a server that was never
     * started is skipped.
     */
    void stop() { if (server != null) server.stop(0); }

    /**
     * Headers from Res are copied first and Content-Type is set after them, so it replaces any
     * header of that name added through Res.header. A length of -1 tells HttpServer that no body
     * follows, which 204 and 304 require. An empty body is sent the same way rather than as a
     * chunked empty stream.
     */
    @Override public void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            // Building Req sits inside the try, so a failure while reading the body is also
            // answered, as a 500.
            Req r = new Req(ex);
            synchronized (this) { res = route(r); }
            // A null from route means no handler matched; it is answered as 404 naming the raw
            // path.
            if (res == null) res = json(404, Map.of("statusCode", 404, "msg", "no such path: " + r.path));
        } catch (Refused e) {
            // Refused carries its own status and body; for example, refuse(400, "missing uuid")
            // becomes HTTP 400 with statusCode, code, msg and message all set.
            res = json(e.status, e.body);
        } catch (Exception e) {
            // Any other exception, including a NumberFormatException from a bad numeric field,
            // becomes a 500 whose msg is the exception's toString.
            res = json(500, Map.of("statusCode", 500, "msg", String.valueOf(e)));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        boolean empty = res.body.length == 0 || res.status == 304 || res.status == 204;
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        // try-with-resources closes the body stream. ex.close() afterwards also ends exchanges
        // where no stream was opened.
        if (!empty) try (OutputStream o = ex.getResponseBody()) { o.write(res.body); }
        ex.close();
    }

    // ---- replies ----
    static final class Res {
        /**
         * The fields stay mutable so a handler can still adjust a reply after building it; headers
         * keep the order they were added in.
         */
        int status; byte[] body; String type; final Map<String, String> headers = new LinkedHashMap<>();
        Res(int status, byte[] body, String type) { this.status = status; this.body = body; this.type = type; }
        /**
         * Returns this so calls can be chained, as prize() does to add an ETag.
         */
        Res header(String k, String v) { headers.put(k, v); return this; }
    }
    static Res json(Object o) { return json(200, o); }
    static Res json(int status, Object o) {
        return new Res(status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
    static Res text(int status, String s, String type) { return new Res(status, s.getBytes(StandardCharsets.UTF_8), type); }

    /**
     * Unchecked, so route code can throw it from lambdas such as orElseThrow suppliers.
     */
    static final class Refused extends RuntimeException {
        final int status; final Object body;
        Refused(int status, Object body) { super(String.valueOf(body)); this.status = status; this.body = body; }
    }
    static Refused refuse(int status, String msg) {
        // Both spellings are filled (statusCode and code, msg and message), so a single error
        // shape serves readers of either.
        return new Refused(status, obj("statusCode", status, "code", status, "msg", msg, "message", msg));
    }

    /** Ordered map from key/value pairs; values may be null. */
    static Map<String, Object> obj(Object... kv) {
        // Keys and values are taken in pairs. An odd count throws ArrayIndexOutOfBoundsException
        // and a non-String key throws ClassCastException; handle() turns either into a 500. A
        // repeated key overwrites the earlier value but keeps the earlier position.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- requests ----
    static final class Req {
        final String method, path; final Headers headers; final byte[] body;
        final Map<String, String> query, form;
        /**
         * The whole body is read eagerly, so json(), part() and the form all see the same bytes.
         * The form is parsed only for the urlencoded content type, so a JSON or multipart body
         * leaves form empty.
         */
        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
            query = parseForm(ex.getRequestURI().getRawQuery());
            String ct = headers.getFirst("Content-Type");
            form = ct != null && ct.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : Map.of();
        }
        boolean is(String m, String p) { return method.equals(m) && path.equals(p); }
        String header(String n) { return headers.getFirst(n); }
        String q(String n) { return query.get(n); }
        String f(String n) { return form.get(n); }
        /** A field that must be present (form first, then query). */
        String need(String n) {
            // A key present in the form wins over the query. An empty value such as "a=" counts as
            // present and returns "". Only an absent key is refused, with 400.
            String v = form.containsKey(n) ? form.get(n) : query.get(n);
            if (v == null) throw refuse(400, "missing " + n);
            return v;
        }
        String bodyText() { return new String(body, StandardCharsets.UTF_8); }
        JsonElement json() {
            // A parse failure becomes a 400 Refused. A body that parses but has the wrong shape is
            // left for the caller to check.
            try { return JsonParser.parseString(bodyText()); }
            catch (JsonParseException e) { throw refuse(400, "body is not JSON"); }
        }
        /** The bytes of the multipart part with the given name, or null. */
        byte[] part(String name) {
            String ct = header("Content-Type");
            if (ct == null || !ct.contains("boundary=")) return null;
            // For "multipart/form-data; boundary="xyz"; charset=x", the text after boundary= loses
            // its quotes, is cut at the first ';' and trimmed, which gives the delimiter --xyz.
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            // ISO-8859-1 maps each byte to exactly one char and back, so binary file parts survive
            // the string split and getBytes unchanged.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                // A part's headers end at its first blank line. Chunks without one, such as the
                // preamble or the closing --, are skipped, as are parts whose headers lack
                // name="<name>". The first matching part wins, and the CRLF before the next
                // delimiter is stripped.
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0 || !chunk.substring(0, split).contains("name=\"" + name + "\"")) continue;
                String data = chunk.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                return data.getBytes(StandardCharsets.ISO_8859_1);
            }
            return null;
        }
    }

    /**
     * Pairs are split on '&' before URL-decoding, so an encoded %26 or %3D stays inside its value.
     * A pair without '=' maps to "", and a repeated key keeps its last value. For example,
     * "a=1&b&a=x%3Dy" gives {a: "x=y", b: ""}. A malformed % escape throws, which becomes a 500.
     */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- the app's own hashes ----
    static String md5(String s) {
        // BigInteger(1, d) reads the digest as positive and drops leading zero bytes, so the hex
        // is left-padded with '0' back to 32 characters through %32s.
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%32s", new BigInteger(1, d).toString(16)).replace(' ', '0');
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    static String md5(byte[] b) { return md5(new String(b, StandardCharsets.ISO_8859_1)); }

    /** X-MMONEY request id and form/query "mac": md5(leftPad57('0', uuid + md5(agent)[3,13) + md5(uuid)[7,22))). */
    static String requestId(String uuid, String agent) {
        // Worked example: a 36-character uuid plus 10 and 15 hash characters makes 61, which is
        // over 57, so no zeros are added. A 20-character uuid makes 45 and gets 12 leading zeros
        // before the outer md5.
        String s = uuid + md5(agent).substring(3, 13) + md5(uuid).substring(7, 22);
        return md5("0".repeat(Math.max(0, 57 - s.length())) + s);
    }

    /** /a/invraw "mac": characters 4, 3, 0, 5, 7 of md5(raw). */
    static String invoiceKey(String raw) {
        String h = md5(raw);
        return "" + h.charAt(4) + h.charAt(3) + h.charAt(0) + h.charAt(5) + h.charAt(7);
    }

    // ---- seed ----
    /** Reads seed.json: -Dstubs.seed=<file>, else the class-path resource stubs/server/seed.json, else the source tree from the project root. */
    static JsonObject loadSeed() {
        // A set stubs.seed that names a missing file throws instead of falling back. The
        // class-path lookup is relative to this class's package, and the last path is relative to
        // the working directory. A seed whose top level is not an object throws
        // IllegalStateException.
        try {
            String p = System.getProperty("stubs.seed");
            if (p != null) return JsonParser.parseString(Files.readString(Path.of(p))).getAsJsonObject();
            try (InputStream in = Http.class.getResourceAsStream("seed.json")) {
                if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path f = Path.of("stubs/server/stubs/server/seed.json");
            if (Files.exists(f)) return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        throw new IllegalStateException("seed.json not found (set -Dstubs.seed=path)");
    }

    /**
     * A missing key and a JSON null both give null; a number comes back as its text.
     */
    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    /**
     * A present value that is not numeric makes getAsInt throw.
     */
    static int num(JsonObject o, String k, int dflt) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? dflt : e.getAsInt(); }
    /**
     * A missing key gives an empty list; a present key whose value is not an array of objects
     * throws.
     */
    static Iterable<JsonObject> each(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }
    /** A JSON tree as plain Java maps/lists, so it can be mixed into replies. */
    static Object plain(JsonElement e) { return GSON.fromJson(e, Object.class); }
}
