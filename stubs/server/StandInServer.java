/*
 * Stand-in for the servers the app talks to: its own backend (accounts, SMS codes, friends, programs,
 * push ids, ads, soup, weather, history of the day, the almanac) and the NetEase news and video feeds
 * (c.m.163.com). A real HTTP server on this machine (JDK com.sun.net.httpserver) that keeps its own
 * store in memory, seeded from stubs/server/standin-data.json; Store does the work.
 * Tests and runs call StandInServer.start(8086) in-process; `mvn -q compile exec:java@stand-in` runs it
 * alone. Hosts written in the code reach it through the JVM's HTTP proxy setting
 * (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=8086): those requests arrive with absolute URIs.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The port of the string resource server_url. */
    public static final int PORT = 8086;

    private StandInServer() {
    }

    /**
     * Starts the server on the port, with a fresh store; does nothing while it runs. The running
     * server is kept in the system properties, so Robolectric sandboxes of one JVM share it.
     */
    public static void start(int port) {
        Map<String, Object> shared = shared();
        synchronized (shared) {
            if (shared.containsKey("server")) {
                return;
            }
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                Store store = new Store(shared, "http://localhost:" + port + "/img/");
                http.createContext("/", exchange -> handle(store, exchange));
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "stand-in-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                http.start();
                shared.put("server", http);
                log("listening on http://localhost:" + port + "/");
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: cannot listen on port " + port, e);
            }
        }
    }

    /** Stops the server; its store is dropped. */
    public static void stop() {
        Map<String, Object> shared = shared();
        synchronized (shared) {
            HttpServer http = (HttpServer) shared.remove("server");
            if (http != null) {
                http.stop(0);
            }
        }
    }

    /** The last SMS code the server "sent" to the phone (it logs codes instead of sending them). */
    @SuppressWarnings("unchecked")
    public static String lastSmsCode(String phone) {
        Object codes = shared().get("sms");
        return codes == null ? null : ((Map<String, String>) codes).get(phone);
    }

    /** The push messages (JSON, as JPush would carry them) sent to the user so far. */
    @SuppressWarnings("unchecked")
    public static List<String> pushes(String uid) {
        Object pushes = shared().get("pushes");
        List<String> list = pushes == null ? null : ((Map<String, List<String>>) pushes).get(uid);
        return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    /** Runs the server alone: optional argument, the port. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        synchronized (StandInServer.class) {
            try {
                StandInServer.class.wait();
            } catch (InterruptedException e) {
                stop();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> shared() {
        return (Map<String, Object>) System.getProperties()
                .computeIfAbsent("standin.server", k -> new ConcurrentHashMap<String, Object>());
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private static void handle(Store store, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (store) {
                reply = store.serve(request);
            }
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        } catch (RuntimeException e) {
            log(exchange.getRequestURI() + ": " + e);
            reply = Reply.text(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    /** A request: its path (no leading /), parameters of query, form or multipart body, files, JSON body. */
    static final class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String body;

        Request(HttpExchange exchange) throws IOException {
            String p = exchange.getRequestURI().getPath();
            path = p.startsWith("/") ? p.substring(1) : p;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] bytes = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(bytes, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            body = new String(bytes, StandardCharsets.UTF_8);
        }

        String get(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        int getInt(String name, int fallback) {
            String value = get(name);
            return value == null ? fallback : Integer.parseInt(value.trim());
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] bytes, String boundary) {
            // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
            int at = text.indexOf(delimiter);
            while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
                int start = at + delimiter.length() + 2;
                int end = text.indexOf("\r\n" + delimiter, start);
                int headEnd = text.indexOf("\r\n\r\n", start);
                if (end < 0 || headEnd < 0) {
                    return;
                }
                String head = text.substring(start, headEnd);
                byte[] content = Arrays.copyOfRange(bytes, headEnd + 4, end);
                Matcher n = name.matcher(head);
                Matcher f = fileName.matcher(head);
                if (n.find()) {
                    if (f.find()) {
                        files.put(n.group(1), content);
                        fileNames.put(n.group(1), f.group(1));
                    } else {
                        params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = end + 2;
            }
        }
    }

    /** A reply: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
