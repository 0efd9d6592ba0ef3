/*
 * Stand-in for the app's backend (both ApiConstants.API_BASE_URL and ApiConstants.XL_BASE_URL):
 * a small HTTP/1.1 server on 127.0.0.1 built with the tests, no part of the app. It answers
 * index.php?m=p&c=…&a=… (SDK calls, also as "//index.php"), /chkuser.php and
 * index.php?m=content&c=index_app&a=… by computing JSON from stubdata.json and the request, and
 * serves framed two-colour placeholder PNGs under img/<name>.png, and game APKs under apk/<package>.apk
 * and the update's APK (ApkFiles).
 * It reads requests off a plain ServerSocket: the JDK's com.sun.net.httpserver parses the request
 * target "//index.php?…" (what API_BASE_URL + "/index.php…" gives) as an authority with an empty
 * path and answers 404 before any handler runs.
 */
package com.game.btsy.stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** Computes one action's answer; null means "no such thing" (HTTP 404). */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** The decoded query of one request. */
    public static class Request {
        public final Map<String, String> query;

        Request(Map<String, String> query) {
            this.query = query;
        }

        public String param(String name) {
            return query.get(name);
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(query.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    private final JsonObject data;
    private final Set<Socket> connections = Collections.synchronizedSet(new HashSet<Socket>());
    private ServerSocket socket;
    private ExecutorService pool;
    private String baseUrl;

    public StubServer() {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata.json");
        if (in == null) {
            throw new IllegalStateException("stubdata.json is not on the class path");
        }
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        HomeApi.register(this);
        LibaoApi.register(this);
        UpdateApi.register(this);
        SearchApi.register(this);
        AccountApi.register(this);
        FanliApi.register(this);
        JifenApi.register(this);
    }

    /**
     * Routes a request to handler: key is the `a` parameter of index.php, or the path of other
     * scripts ("chkuser.php").
     */
    public void register(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** Makes the given route answer HTTP 500 (true) or normally again (false), for failure paths. */
    public void setFailing(String key, boolean fail) {
        if (fail) {
            failing.add(key);
        } else {
            failing.remove(key);
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, ending in "/". */
    public synchronized String start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket listening = socket;
        pool.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket c = listening.accept();
                    connections.add(c);
                    pool.execute(() -> connection(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() throws IOException {
        if (socket != null) {
            socket.close();
            synchronized (connections) {
                for (Socket c : connections) {
                    c.close();
                }
            }
            pool.shutdownNow();
            socket = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The data file, shared and changeable by the handlers (users, balances…). */
    public JsonObject data() {
        return data;
    }

    /** Absolute URL of the placeholder image called name. */
    public String img(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    /** "yyyy-MM-dd HH:mm" of today plus days at time hhmm ("10:00"). */
    public static String dayTime(int days, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()) + " " + hhmm;
    }

    /** Answers the requests of one connection (kept alive) until the client closes it. */
    private void connection(Socket c) {
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(c.getOutputStream());
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                Map<String, String> headers = new HashMap<>();
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US), h.substring(colon + 1).trim());
                    }
                }
                String length = headers.get("content-length");
                for (long n = length == null ? 0 : Long.parseLong(length); n > 0 && in.read() >= 0; n--) {
                    // a request body is not used
                }
                String[] parts = line.split(" ");
                Reply reply = answer(parts.length > 1 ? parts[1] : "/", headers);
                String status = reply.code == 200 ? "OK" : reply.code == 206 ? "Partial Content"
                        : reply.code == 404 ? "Not Found" : "Error";
                out.write(("HTTP/1.1 " + reply.code + " " + status + "\r\n"
                        + "Content-Type: " + reply.type + "\r\n" + reply.headers
                        + "Content-Length: " + reply.body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(parts[0])) {
                    writeBody(out, reply);
                }
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        } finally {
            connections.remove(c);
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the body; a paced one goes in 16 KB blocks 20 ms apart. */
    private static void writeBody(OutputStream out, Reply reply) throws IOException {
        for (int at = 0; at < reply.body.length; at += 16384) {
            if (!reply.paced) {
                out.write(reply.body);
                return;
            }
            out.write(reply.body, at, Math.min(16384, reply.body.length - at));
            out.flush();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    /** An HTTP answer: status, content type and body. */
    static class Reply {
        final int code;
        final String type;
        final byte[] body;
        /** Extra header lines, each ending in CRLF. */
        String headers = "";
        /** Sent slowly, in blocks (see writeBody). */
        boolean paced;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Routes the request target ("//index.php?m=…&a=…", "/img/x.png", …) to its answer. */
    private Reply answer(String target, Map<String, String> headers) throws IOException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Reply(200, "image/png", png(path.substring(4, path.length() - 4)));
        }
        if (path.startsWith("apk/")) {
            return ApkFiles.apk(this, path.substring(4), query, headers);
        }
        String key = "index.php".equals(path) ? query.get("a") : path;
        Handler handler = key == null ? null : routes.get(key);
        if (handler == null) {
            return Reply.text(404, "no route " + path);
        }
        if (failing.contains(key)) {
            return Reply.text(500, "failing");
        }
        JsonElement json;
        try {
            synchronized (data) {
                json = handler.handle(new Request(query));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Reply.text(500, String.valueOf(e));
        }
        if (json == null) {
            return Reply.text(404, "not found");
        }
        String text = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(json);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    /**
     * A 32x32 PNG of one colour, chosen from the name so different names differ, in a 5-pixel frame of the
     * opposite hue, darker (so an icon stands out from its own blurred copy).
     */
    static byte[] png(String name) throws IOException {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int fill = java.awt.Color.HSBtoRGB(hue, 0.55f, 0.85f);
        int frame = java.awt.Color.HSBtoRGB(hue + 0.5f, 0.7f, 0.45f);
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int rgb = x < 5 || y < 5 || x >= size - 5 || y >= size - 5 ? frame : fill;
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        System.out.println(server.start());
        Thread.currentThread().join();
    }
}
