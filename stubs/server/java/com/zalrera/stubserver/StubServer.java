/*
 * Stand-in for the platform's backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that answers every endpoint the app calls, in the JSON shape
 * of the app's domain classes, computed from the request and its in-memory State. Requests are GETs
 * with the parameters in the query string (POST form bodies are read too). Paths under hs/l/ need a
 * live `token`, else the reply is {"stu":"1"}. A request that breaks a rule answers reqstu 0 with a
 * warnCode. Payment pages stay unpaid until a test calls markPaid. Tests start it with start(0) and
 * point the app's `zalrera.base.url` at baseUrl(); main() does the same for the start command.
 */
package com.zalrera.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers requests as follows. handle() merges the query string and the form body into one
 * parameter map, where a body value replaces a query value with the same key. answer() then looks
 * for an exact route, or else the longest registered prefix ending in "/", and hands the rest of
 * the path to that route. A route's result is wrapped in the reqstu envelope unless it is already
 * a page, an image or a map that has reqstu. A thrown Warn becomes reqstu 0, and any other
 * exception becomes a 500 text reply. Answering runs under the server's lock, so State sees one
 * request at a time, while the body is read and the reply written outside that lock.
 */
public class StubServer implements HttpHandler {

    interface Route {
        Object run(Request q) throws Exception;
    }

    /** A broken rule: the reply carries reqstu 0 and this warn code. */
    static class Warn extends RuntimeException {
        final String code;

        Warn(String code) {
            super(code);
            this.code = code;
        }
    }

    /** A web page (or a redirect when location is set) instead of JSON. */
    static class Html {
        final int status;
        final String body, location;

        Html(int status, String body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }
    }

    /** One request: its parameters, the user its token names (if any), and the path after a prefix route. */
    static class Request {
        final Map<String, String> params;
        final String rest;
        State.User u;

        Request(Map<String, String> params, String rest) {
            this.params = params;
            this.rest = rest;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        long num(String key) {
            try {
                return Long.parseLong(get(key));
            } catch (NumberFormatException e) {
                throw new Warn("0");
            }
        }

        double dec(String key) {
            try {
                return Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                throw new Warn("0");
            }
        }

        /** The window [end - pageSize, end) of a list, as the app pages by an end index and a page size. */
        <T> List<T> page(List<T> all, String endKey) {
            int size = get("pageSize").isEmpty() ? 10 : (int) num("pageSize");
            int end = get(endKey).isEmpty() ? size : (int) num(endKey);
            int from = Math.max(0, end - size), to = Math.min(all.size(), end);
            return from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<T>();
        }
    }

    final HttpServer http;
    final String base;
    final State st = new State();
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> textReqstu = new HashSet<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Account.routes(this);
        Money.routes(this);
        Pages.routes(this);
        http.createContext("/", this);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    // ---- calls for tests ----

    /** An existing account, so a test can start logged out and sign in. */
    public synchronized State.User createUser(String phone, String password) {
        return st.newUser(phone, State.md5(password));
    }

    /** The account behind a phone number, to read or set its state. */
    public synchronized State.User user(String phone) {
        return st.users.get(phone);
    }

    /** Marks the user's newest unsettled payment page paid and returns its address; loading it then settles it. */
    public synchronized String markPaid(String phone) {
        List<State.Page> all = new ArrayList<>(st.pages.values());
        Collections.reverse(all);
        for (State.Page g : all) {
            if (g.phone.equals(phone) && !g.done) {
                g.paid = true;
                return base + "h/n/pay/" + g.id;
            }
        }
        return null;
    }

    /** Ends every session of the user, so its next request answers {"stu":"1"}. */
    public synchronized void expireSession(String phone) {
        st.tokens.values().removeIf(phone::equals);
    }

    /** Switches the home screen's advertisement on or off, with its picture (a path of this server). */
    public synchronized void advertise(boolean on, String picture) {
        st.data.getAsJsonObject("advertisement").addProperty("operateSwitch", on);
        st.data.getAsJsonObject("advertisement").addProperty("picture", picture);
    }

    public synchronized String lastSmsCode(String phone) {
        return st.codes.get(phone);
    }

    public synchronized void bindWeChat(String openid, String phone) {
        st.wechat.put(openid, phone);
    }

    public synchronized void reset() {
        st.reset();
    }

    // ---- plumbing ----

    void route(String path, boolean textReqstu, Route route) {
        routes.put(path, route);
        if (textReqstu) {
            this.textReqstu.add(path);
        }
    }

    static void check(boolean ok, String warnCode) {
        if (!ok) {
            throw new Warn(warnCode);
        }
    }

    /** The envelope, with reqstu as a number or as text as the matching domain class declares it. */
    Map<String, Object> reply(String path, int reqstu, Object detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reqstu", textReqstu.contains(path) ? (Object) String.valueOf(reqstu) : reqstu);
        if (detail != null) {
            m.put("detail", detail);
        }
        return m;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1).trim();
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        parse(body.toString("UTF-8"), params);
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        synchronized (this) {
            Object o;
            try {
                o = answer(path, params);
            } catch (Exception e) {
                e.printStackTrace();
                o = new Html(500, String.valueOf(e), null);
            }
            if (o instanceof byte[]) {
                type = "image/png";
                out = (byte[]) o;
            } else if (o instanceof Html) {
                Html h = (Html) o;
                type = "text/html; charset=utf-8";
                status = h.status;
                out = h.body.getBytes("UTF-8");
                if (h.location != null) {
                    ex.getResponseHeaders().set("Location", h.location);
                }
            } else {
                out = State.GSON.toJson(o).getBytes("UTF-8");
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
        ex.close();
    }

    private Object answer(String path, Map<String, String> params) throws Exception {
        String key = path;
        if (!routes.containsKey(key)) {
            key = null;
            for (String k : routes.keySet()) {
                if (k.endsWith("/") && path.startsWith(k) && (key == null || k.length() > key.length())) {
                    key = k;
                }
            }
            if (key == null) {
                return new Html(404, "no such page: " + path, null);
            }
        }
        Request q = new Request(params, path.substring(key.length()));
        q.u = st.byToken(params.get("token"));
        if (path.startsWith("hs/l/")) {
            if (q.u == null) {
                return Collections.singletonMap("stu", "1");
            }
            st.mature(q.u);
        }
        try {
            Object o = routes.get(key).run(q);
            boolean whole = o instanceof Html || o instanceof byte[] || o instanceof Map && ((Map<?, ?>) o).containsKey("reqstu");
            return whole ? o : reply(key, 1, o);
        } catch (Warn w) {
            Map<String, Object> m = reply(key, 0, null);
            m.put("warnCode", w.code);
            return m;
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
