/*
 * Stands in for the shop backend that the app talks to (JSON under https://shop-api.example/index.php/interfaces/,
 * images and pages on shop-api.example, mall.example and shop.example). It is a proxy on a loopback port in front
 * of an HTTP and an HTTPS server; the app reaches it through the JVM's http(s).proxyHost / http(s).proxyPort and
 * it answers every request by its path, whatever the host. The JSON interfaces answer over HTTPS only. Its
 * certificate, for shop-api.example, is made with the JDK's keytool, and start() has this JVM's HTTPS
 * connections trust it. All state is kept in memory, built from shop-data.json on the class path.
 *
 * Alone: java -cp <test class path> com.lc.distribution.guosenshop.backend.ShopBackend [port]  (prints the port)
 * In tests: ShopBackend backend = new ShopBackend(); int port = backend.start(0); ... backend.stop();
 */
package com.lc.distribution.guosenshop.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ShopBackend {

    static final String API = "/index.php/interfaces/";
    static final int PER_PAGE = 10;
    static final String[] SHOP_FIELDS = {"title", "description", "ship_address", "refund_address",
            "cardholder_name", "bank_name", "cardholder_number"};
    /** An 8x8 grey PNG, served for every image of the starting data. */
    static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

    private JSONObject config;
    private JSONArray merchants, shopTypes, members, goods, orders, refunds, traces, evaluations, express, articles;
    private JSONArray auths, feedback;
    /** Latest SMS code per phone: {code, type, time, used}. */
    private Map<String, JSONObject> codes;
    private Map<String, byte[]> uploads;
    private int uploadCount;
    private final Random random = new Random();
    private HttpServer server;
    private HttpsServer tlsServer;
    private ServerSocket proxy;
    private static SSLContext tls;

    public ShopBackend() {
        reset();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ShopBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Serves on 127.0.0.1; port 0 picks a free one. Returns the proxy's port. */
    public int start(int port) throws IOException {
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", handler);
        server.start();
        SSLContext tls = tls();
        tlsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.createContext("/", handler);
        tlsServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        proxy = new ServerSocket(port, 50, loopback);
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> relay(client)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
        tlsServer.stop(0);
    }

    /** The key and self-signed certificate of shop-api.example, made once per JVM with the JDK's keytool. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File store = File.createTempFile("shop-backend", ".p12");
            store.delete();
            store.deleteOnExit();
            char[] password = "shop-backend".toCharArray();
            try {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                        "-alias", "shop", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=shop-api.example", "-ext", "SAN=dns:shop-api.example")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, password);
                }
                // the JDK's own provider, whatever else the test runner installs
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                trustManagers.init(keys);
                SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                tls = context;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /** A CONNECT is answered and tunnelled to the HTTPS server; any other request goes on to the HTTP server. */
    private void relay(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int tail = 0; tail != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    throw new EOFException();
                }
                head.write(b);
                tail = tail << 8 | b;
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            Socket target = new Socket(InetAddress.getLoopbackAddress(), (connect ? tlsServer : server).getAddress().getPort());
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                target.getOutputStream().write(head.toByteArray());
            }
            new Thread(() -> pipe(target, client)).start();
            pipe(client, target);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies until either side ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Loads the starting data. */
    private synchronized void reset() {
        try (InputStream in = ShopBackend.class.getResourceAsStream("/shop-data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("TODAY", LocalDate.now().toString());
            JSONObject data = new JSONObject(text);
            config = data.getJSONObject("config");
            merchants = data.getJSONArray("merchants");
            shopTypes = data.getJSONArray("shop_types");
            members = data.getJSONArray("members");
            goods = data.getJSONArray("goods");
            orders = data.getJSONArray("orders");
            refunds = data.getJSONArray("refunds");
            traces = data.getJSONArray("traces");
            evaluations = data.getJSONArray("evaluations");
            express = data.getJSONArray("express");
            articles = data.getJSONArray("articles");
            auths = new JSONArray();
            feedback = new JSONArray();
            codes = new HashMap<>();
            uploads = new HashMap<>();
            uploadCount = 0;
            for (JSONObject m : all(merchants)) {
                if (m.has("shop")) {
                    fillShop(m.getJSONObject("shop"), m);
                }
            }
            for (JSONObject g : all(goods)) {
                String thumb = "images/goods/" + g.getString("id") + ".png";
                g.put("thumb_img", thumb).put("deleted", false);
                if (!g.has("pics")) {
                    g.put("pics", new JSONArray().put(thumb));
                }
            }
            for (JSONObject o : all(orders)) {
                JSONObject member = find(members, "id", o.getString("member_id"));
                for (String key : new String[]{"address_name", "address_phone", "address_area", "address_site"}) {
                    o.put(key, member.getString(key));
                }
                for (String key : new String[]{"express_name", "express_value", "express_number"}) {
                    o.put(key, o.optString(key));
                }
                o.put("deleted", false);
                // each goods line is a copy of the goods taken when the order was made
                for (JSONObject line : all(o.getJSONArray("goods"))) {
                    JSONObject g = find(goods, "id", line.getString("goods_id"));
                    line.put("title", g.getString("title")).put("thumb_img", g.getString("thumb_img"))
                            .put("rebate_percentage", g.getString("rebate_percentage"));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state for tests: live objects, so a test may also change them (e.g. to act as the buyer or the admin)

    public synchronized JSONObject merchant(String id) {
        return find(merchants, "id", id);
    }

    /** The merchant whose login name (phone) is this. */
    public synchronized JSONObject account(String phone) {
        return find(merchants, "username", phone);
    }

    public synchronized JSONObject goods(String id) {
        return find(goods, "id", id);
    }

    public synchronized JSONObject order(String id) {
        return find(orders, "id", id);
    }

    public synchronized JSONObject refund(String orderNumber) {
        return find(refunds, "order_number", orderNumber);
    }

    public synchronized JSONObject evaluation(String id) {
        return find(evaluations, "id", id);
    }

    private synchronized JSONObject trace(String code, String number) {
        for (JSONObject t : all(traces)) {
            if (t.optString("code").equals(code) && t.optString("nu").equals(number)) {
                return t;
            }
        }
        return null;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String code(String phone) {
        JSONObject c = codes.get(phone);
        return c == null ? null : c.optString("code");
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    public synchronized JSONArray auths() {
        return auths;
    }

    public synchronized JSONArray feedback() {
        return feedback;
    }

    // ---- HTTP

    static class Part {
        String filename;
        byte[] bytes;
    }

    private void serve(HttpExchange exchange) throws IOException {
        // an absolute-URI request ("GET http://shop-api.example/index.php/... HTTP/1.1") gives the same path
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        Map<String, Part> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), q);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, q, files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), q);
        }
        int status = 200;
        String contentType;
        byte[] out;
        synchronized (this) {
            String inlet = path.startsWith(API) ? path.substring(API.length()) : null;
            String file = path.substring(1);
            if ("config/goods_view".equals(inlet) || "config/goods_spec".equals(inlet) || "config/shop_info_view".equals(inlet)) {
                contentType = "text/html; charset=utf-8";
                out = page(inlet, q.get("id")).getBytes(StandardCharsets.UTF_8);
            } else if (inlet != null && !(exchange instanceof HttpsExchange)) {
                status = 403;
                contentType = "text/plain; charset=utf-8";
                out = "HTTPS only".getBytes(StandardCharsets.UTF_8);
            } else if (inlet != null) {
                contentType = "application/json; charset=utf-8";
                JSONObject answer;
                try {
                    answer = api(inlet, q, files);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = reply(500, "服务器错误");
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (uploads.containsKey(file)) {
                contentType = file.endsWith(".png") ? "image/png" : "image/jpeg";
                out = uploads.get(file);
            } else if (file.matches("(?i).+\\.(png|jpe?g|gif|webp)")) {
                contentType = "image/png";
                out = PLACEHOLDER;
            } else {
                status = 404;
                contentType = "text/plain; charset=utf-8";
                out = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Missing, "" and "null" all mean "not given". */
    private static void put(Map<String, String> q, String key, String value) {
        if (value != null && !value.isEmpty() && !value.equals("null")) {
            q.put(key, value);
        }
    }

    private static void parseForm(String text, Map<String, String> q) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                put(q, URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> q, Map<String, Part> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        b.find();
        String boundary = "--" + b.group(1);
        // ISO-8859-1 keeps one char per byte, so file bytes survive the round trip
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf(boundary);
        while (at >= 0 && !s.startsWith("--", at + boundary.length())) {
            int start = s.indexOf("\r\n", at) + 2;
            int end = s.indexOf("\r\n" + boundary, start);
            if (end < 0) {
                break;
            }
            int headEnd = s.indexOf("\r\n\r\n", start);
            String head = s.substring(start, headEnd);
            byte[] content = s.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                Part part = new Part();
                part.filename = filename;
                part.bytes = content;
                files.put(name, part);
            } else if (name != null) {
                put(q, name, new String(content, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- JSON helpers

    private static JSONObject reply(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(String message) {
        return reply(200, message);
    }

    private static JSONObject ok(String message, Object data) throws JSONException {
        return ok(message).put("data", data);
    }

    private static JSONObject fail(String message) {
        return reply(400, message);
    }

    private static List<JSONObject> all(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (JSONObject o : all(array)) {
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new object holding these keys of o. */
    private static JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject r = new JSONObject();
        for (String key : keys) {
            r.put(key, o.opt(key));
        }
        return r;
    }

    private static JSONObject page(List<JSONObject> rows, Map<String, String> q) throws JSONException {
        int page = Math.max(1, q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(rows.size(), page * PER_PAGE); i++) {
            data.put(rows.get(i));
        }
        return new JSONObject().put("total", rows.size()).put("per_page", PER_PAGE).put("current_page", page).put("data", data);
    }

    private static void newestFirst(List<JSONObject> list) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("create_time").compareTo(a.optString("create_time"));
            }
        });
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3><p>" + escape(text)
                + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void fillShop(JSONObject shop, JSONObject merchant) throws JSONException {
        for (String key : SHOP_FIELDS) {
            shop.put(key, shop.optString(key));
        }
        shop.put("logo", shop.optString("logo")).put("banner", shop.optString("banner", "images/banner/default.png"))
                .put("type_id", shop.optString("type_id")).put("auth_type", shop.optInt("auth_type"))
                .put("phone", shop.optString("phone", merchant.getString("username")));
    }

    private JSONObject shop(String shopId) {
        JSONObject m = find(merchants, "id", shopId);
        return m == null ? null : m.optJSONObject("shop");
    }

    private String save(String dir, Part part) {
        String name = part.filename.toLowerCase(Locale.ROOT);
        String path = "uploads/" + dir + "/" + (++uploadCount) + (name.endsWith(".png") ? ".png" : ".jpg");
        uploads.put(path, part.bytes);
        return path;
    }

    private boolean codeMatches(String phone, String type, String code) {
        JSONObject c = codes.get(phone);
        return c != null && !c.optBoolean("used") && c.optString("type").equals(type) && c.optString("code").equals(code);
    }

    private List<JSONObject> shopOrders(String shopId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all(orders)) {
            if (o.optString("shop_id").equals(shopId) && !o.optBoolean("deleted")) {
                list.add(o);
            }
        }
        return list;
    }

    private JSONObject shopOrder(Map<String, String> q) {
        JSONObject o = find(orders, "id", q.get("order_id"));
        return o != null && o.optString("shop_id").equals(q.get("shop_id")) && !o.optBoolean("deleted") ? o : null;
    }

    private JSONObject shopGoods(Map<String, String> q) {
        JSONObject g = find(goods, "id", q.get("goods_id"));
        return g != null && g.optString("shop_id").equals(q.get("shop_id")) && !g.optBoolean("deleted") ? g : null;
    }

    // ---- pages

    private String page(String inlet, String id) {
        if (inlet.equals("config/shop_info_view")) {
            JSONObject a = find(articles, "id", id);
            return a == null ? html("帮助", "文章不存在") : html(a.optString("title"), a.optString("content"));
        }
        JSONObject g = find(goods, "id", id);
        if (g == null) {
            return html("商品", "商品不存在");
        }
        String title = g.optString("title");
        return inlet.equals("config/goods_view")
                ? html(title, g.optString("description", title + "，产地直发，新鲜到家。"))
                : html(title + " 产品参数", g.optString("spec", "规格：" + title));
    }

    // ---- JSON endpoints

    private JSONObject api(String inlet, Map<String, String> q, Map<String, Part> files) throws JSONException {
        switch (inlet) {
            case "merchant_member/login": {
                JSONObject m = find(merchants, "username", q.get("username"));
                if (m == null || !m.getString("password").equals(q.get("password"))) {
                    return fail("账号或密码错误");
                }
                return ok("登录成功", new JSONObject().put("user_id", m.getString("id")).put("status", m.getInt("status"))
                        .put("reason", m.optString("reason")));
            }
            case "merchant_member/register": {
                String phone = q.get("username");
                if (phone == null || q.get("password") == null) {
                    return fail("请填写手机号和密码");
                }
                if (find(merchants, "username", phone) != null) {
                    return fail("该手机号已注册");
                }
                if (!codeMatches(phone, "reg", q.get("code"))) {
                    return fail("验证码错误");
                }
                codes.get(phone).put("used", true);
                String id = String.valueOf(merchants.length() + 1);
                merchants.put(new JSONObject().put("id", id).put("username", phone).put("password", q.get("password"))
                        .put("status", 0).put("reason", ""));
                return ok("注册成功", new JSONObject().put("user_id", id));
            }
            case "merchant_member/get_code": {
                String phone = q.get("phone");
                String type = q.get("type");
                if (phone == null) {
                    return fail("请输入手机号");
                }
                boolean registered = find(merchants, "username", phone) != null;
                if ("find".equals(type) && !registered) {
                    return fail("该手机号未注册");
                }
                if ("reg".equals(type) && registered) {
                    return fail("该手机号已注册");
                }
                JSONObject last = codes.get(phone);
                long time = System.currentTimeMillis();
                if (last != null && time - last.getLong("time") < 60000) {
                    return fail("60s内只能发送一次");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(phone, new JSONObject().put("code", code).put("type", type).put("time", time).put("used", false));
                return ok("发送成功", new JSONObject().put("code", code).put("phone", phone));
            }
            case "merchant_member/retrieve": {
                JSONObject m = find(merchants, "username", q.get("username"));
                if (m == null) {
                    return fail("该手机号未注册");
                }
                if (q.get("password") == null) {
                    return fail("请输入新密码");
                }
                if (m.getString("password").equals(q.get("password"))) {
                    return reply(401, "新密码不能与原密码一致");
                }
                m.put("password", q.get("password"));
                return ok("修改成功");
            }
            case "merchant_member/update_pass": {
                JSONObject m = find(merchants, "id", q.get("user_id"));
                if (m == null || !m.getString("password").equals(q.get("password"))) {
                    return fail("原密码错误");
                }
                if (q.get("new_pass") == null) {
                    return fail("请输入新密码");
                }
                m.put("password", q.get("new_pass"));
                return ok("修改成功");
            }
            case "merchant_member/update_phone": {
                JSONObject m = find(merchants, "username", q.get("phone"));
                String newPhone = q.get("new_phone");
                if (m == null) {
                    return fail("该手机号未注册");
                }
                if (newPhone == null || find(merchants, "username", newPhone) != null) {
                    return fail("新手机号已被使用");
                }
                if (!codeMatches(q.get("phone"), "find", q.get("code")) || !codeMatches(newPhone, "reg", q.get("new_code"))) {
                    return fail("验证码错误");
                }
                codes.get(q.get("phone")).put("used", true);
                codes.get(newPhone).put("used", true);
                m.put("username", newPhone);
                return ok("修改成功");
            }
            case "merchant_member/shop_type":
                return ok("", shopTypes);
            case "merchant_member/create_store": {
                JSONObject m = find(merchants, "id", q.get("shop_id"));
                if (m == null) {
                    return fail("用户不存在");
                }
                if (q.get("title") == null || q.get("type_id") == null || !files.containsKey("logo")) {
                    return fail("请完善店铺信息");
                }
                JSONObject shop = m.optJSONObject("shop");
                if (shop == null) {
                    shop = new JSONObject();
                    fillShop(shop, m);
                    m.put("shop", shop);
                }
                shop.put("title", q.get("title")).put("type_id", q.get("type_id")).put("logo", save("logo", files.get("logo")));
                m.put("status", 4);
                return ok("创建成功");
            }
            case "merchant_member/create_auth": {
                JSONObject m = find(merchants, "id", q.get("shop_id"));
                if (m == null || m.optJSONObject("shop") == null) {
                    return fail("请先创建店铺");
                }
                if (q.get("name") == null || q.get("number_id") == null || q.get("type") == null
                        || !files.containsKey("picUrl") || !files.containsKey("company_img")) {
                    return fail("请完善认证信息");
                }
                auths.put(new JSONObject().put("shop_id", m.getString("id")).put("type", q.get("type")).put("name", q.get("name"))
                        .put("number_id", q.get("number_id")).put("picUrl", save("auth", files.get("picUrl")))
                        .put("company_img", save("auth", files.get("company_img"))).put("created_at", now()));
                m.getJSONObject("shop").put("auth_type", Integer.parseInt(q.get("type")));
                m.put("status", 3).put("reason", "");
                return ok("提交成功");
            }
            case "merchant_member/check_update": {
                String latest = config.getString("version");
                boolean newer = q.get("versions") != null && compareVersions(latest, q.get("versions")) > 0;
                return (newer ? reply(200, "发现新版本" + latest) : reply(401, "已是最新版本")).put("url", config.getString("url"));
            }
            case "merchant_member/my_shop": {
                JSONObject shop = shop(q.get("shop_id"));
                if (shop == null) {
                    return fail("店铺不存在");
                }
                String today = LocalDate.now().toString();
                int todayOrders = 0;
                double todayVolume = 0;
                for (JSONObject o : shopOrders(q.get("shop_id"))) {
                    if (o.optString("create_time").startsWith(today)) {
                        todayOrders++;
                        if (o.getInt("status") != 0 && o.getInt("status") != 5) {
                            todayVolume += Double.parseDouble(o.getString("price"));
                        }
                    }
                }
                int visitors = 0;
                for (JSONObject g : all(goods)) {
                    if (g.optString("shop_id").equals(q.get("shop_id")) && !g.optBoolean("deleted")) {
                        visitors += g.optInt("pv");
                    }
                }
                int unreplied = 0;
                for (JSONObject e : all(evaluations)) {
                    if (e.optString("shop_id").equals(q.get("shop_id")) && e.optInt("reply_status") == 0) {
                        unreplied++;
                    }
                }
                return ok("", pick(shop, "title", "logo", "banner").put("today_volume", money(todayVolume))
                        .put("today_order", String.valueOf(todayOrders)).put("visitor_volume", String.valueOf(visitors))
                        .put("evaluate_status", unreplied));
            }
            case "merchant_member/shop_view": {
                JSONObject shop = shop(q.get("shop_id"));
                if (shop == null) {
                    return fail("店铺不存在");
                }
                JSONObject type = find(shopTypes, "id", shop.optString("type_id"));
                JSONObject data = pick(shop, "logo", "title", "description", "ship_address", "refund_address", "bank_name",
                        "cardholder_name", "cardholder_number");
                return ok("", data.put("type", shop.optInt("auth_type")).put("type_name", type == null ? "" : type.optString("title")));
            }
            case "merchant_member/logo_update": {
                JSONObject shop = shop(q.get("shop_id"));
                if (shop == null) {
                    return fail("店铺不存在");
                }
                if (!files.containsKey("logo")) {
                    return fail("请选择图片");
                }
                String path = save("logo", files.get("logo"));
                shop.put("logo", path);
                return ok("修改成功", path);
            }
            case "merchant_member/field_update": {
                JSONObject shop = shop(q.get("shop_id"));
                if (shop == null) {
                    return fail("店铺不存在");
                }
                boolean changed = false;
                for (String key : SHOP_FIELDS) {
                    if (q.get(key) != null) {
                        shop.put(key, q.get(key));
                        changed = true;
                    }
                }
                return changed ? ok("修改成功") : fail("请填写修改内容");
            }
            case "merchant_goods/goods_list": {
                String state = q.get("state");
                String title = q.get("title");
                final String rank = q.containsKey("rank") ? q.get("rank") : "create_time";
                int sell = 0;
                int warehouse = 0;
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : all(goods)) {
                    if (!g.optString("shop_id").equals(q.get("shop_id")) || g.optBoolean("deleted")) {
                        continue;
                    }
                    if (g.getInt("state") == 1) {
                        sell++;
                    } else {
                        warehouse++;
                    }
                    if (g.optString("state").equals(state) && (title == null || g.getString("title").contains(title))) {
                        list.add(g);
                    }
                }
                Collections.sort(list, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return rank.equals("create_time") ? b.optString(rank).compareTo(a.optString(rank))
                                : Double.compare(b.optDouble(rank), a.optDouble(rank));
                    }
                });
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject g : list) {
                    rows.add(pick(g, "id", "title", "price", "sale_number", "inventory", "pv", "rebate_percentage", "thumb_img"));
                }
                return ok("", page(rows, q)).put("stat", new JSONObject().put("sell", sell).put("warehouse", warehouse));
            }
            case "merchant_goods/put_away": {
                JSONObject g = shopGoods(q);
                if (g == null) {
                    return fail("商品不存在");
                }
                if (!"1".equals(q.get("state")) && !"2".equals(q.get("state"))) {
                    return fail("参数错误");
                }
                g.put("state", Integer.parseInt(q.get("state")));
                return ok(g.getInt("state") == 1 ? "上架成功" : "下架成功");
            }
            case "merchant_goods/delete": {
                JSONObject g = shopGoods(q);
                if (g == null) {
                    return fail("商品不存在");
                }
                g.put("deleted", true);
                return ok("删除成功");
            }
            case "merchant_goods/feedback_create": {
                if (q.get("content") == null) {
                    return fail("内容不能为空");
                }
                JSONArray paths = new JSONArray();
                for (Part part : files.values()) {
                    paths.put(save("feedback", part));
                }
                feedback.put(new JSONObject().put("id", String.valueOf(feedback.length() + 1)).put("content", q.get("content"))
                        .put("files", paths).put("created_at", now()));
                return ok("提交成功");
            }
            case "shop_goods/view": {
                JSONObject g = find(goods, "id", q.get("id"));
                if (g == null || g.optBoolean("deleted")) {
                    return fail("商品不存在");
                }
                String shopId = g.getString("shop_id");
                JSONObject data = pick(g, "id", "title", "price", "sale_number", "rebate_percentage", "freight")
                        .put("member_id", shopId).put("collection_status", "0").put("picArr", g.getJSONArray("pics"));
                List<JSONObject> reviews = new ArrayList<>();
                for (JSONObject e : all(evaluations)) {
                    if (e.optString("goods_id").equals(g.getString("id"))) {
                        reviews.add(e);
                    }
                }
                newestFirst(reviews);
                data.put("evaluate", String.valueOf(reviews.size()));
                if (!reviews.isEmpty()) {
                    JSONObject e = reviews.get(0);
                    JSONObject member = find(members, "id", e.getString("member_id"));
                    data.put("evaluate_info", pick(e, "id", "member_id", "content", "attr", "grade", "status", "create_time")
                            .put("avatar", member.getString("avatar")).put("nickname", member.getString("nickname")));
                }
                data.put("shop", pick(shop(shopId), "logo", "title", "description", "phone"));
                JSONArray combo = new JSONArray();
                JSONArray comboIds = g.optJSONArray("combo");
                for (int i = 0; comboIds != null && i < comboIds.length(); i++) {
                    combo.put(pick(find(goods, "id", comboIds.getString(i)), "id", "title", "thumb_img", "price"));
                }
                data.put("combo_id", g.optString("combo_id")).put("combo", combo);
                data.put("goods_attr", g.has("goods_attr") ? g.getJSONArray("goods_attr") : new JSONArray());
                List<JSONObject> others = new ArrayList<>();
                for (JSONObject o : all(goods)) {
                    if (o.getString("shop_id").equals(shopId) && o.getInt("state") == 1 && !o.optBoolean("deleted") && o != g) {
                        others.add(pick(o, "id", "title", "sale_number", "rebate_percentage", "price").put("picUrl", o.getString("thumb_img")));
                    }
                }
                return ok("", data).put("goods_list", page(others, q));
            }
            case "merchant_order/order_list": {
                String status = q.get("status");
                List<String> statuses = status == null || status.equals("all") ? null : Arrays.asList(status.split(","));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : shopOrders(q.get("shop_id"))) {
                    if (statuses != null && !statuses.contains(o.optString("status"))) {
                        continue;
                    }
                    if (q.get("order_number") != null && !o.getString("shop_order_number").contains(q.get("order_number"))) {
                        continue;
                    }
                    String title = q.get("title");
                    boolean titled = title == null;
                    for (JSONObject line : all(o.getJSONArray("goods"))) {
                        if (title != null && line.getString("title").contains(title)) {
                            titled = true;
                        }
                    }
                    if (titled) {
                        list.add(o);
                    }
                }
                newestFirst(list);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject o : list) {
                    JSONObject r = refund(o.getString("shop_order_number"));
                    JSONArray lines = new JSONArray();
                    for (JSONObject line : all(o.getJSONArray("goods"))) {
                        lines.put(pick(line, "goods_id", "title", "thumb_img", "number", "price", "attr"));
                    }
                    rows.add(pick(o, "id", "shop_order_number", "price", "create_time", "express_value", "express_number")
                            .put("status", o.optString("status"))
                            .put("refund_type", r == null ? "0" : r.optString("type"))
                            .put("refund_status", r == null ? "0" : r.optString("status")).put("goods", lines));
                }
                return ok("", page(rows, q));
            }
            case "merchant_order/order_view": {
                JSONObject o = shopOrder(q);
                if (o == null) {
                    return fail("订单不存在");
                }
                JSONArray lines = new JSONArray();
                for (JSONObject line : all(o.getJSONArray("goods"))) {
                    lines.put(pick(line, "goods_id", "title", "thumb_img", "number", "price", "attr", "rebate_percentage"));
                }
                JSONObject member = find(members, "id", o.getString("member_id"));
                return ok("", pick(o, "member_id", "address_name", "address_phone", "address_area", "address_site", "message",
                        "price", "freight", "shop_order_number", "create_time").put("status", o.optString("status"))
                        .put("buyer", member.getString("nickname")).put("goods", lines));
            }
            case "merchant_order/update_order": {
                JSONObject o = shopOrder(q);
                if (o == null) {
                    return fail("订单不存在");
                }
                if (o.getInt("status") != 0) {
                    return fail("只有待付款的订单可以修改价格");
                }
                if (q.get("price") == null) {
                    return fail("请输入价格");
                }
                o.put("price", money(Double.parseDouble(q.get("price"))));
                return ok("修改成功");
            }
            case "merchant_order/shipments_order": {
                JSONObject o = shopOrder(q);
                if (o == null) {
                    return fail("订单不存在");
                }
                if (o.getInt("status") != 1) {
                    return fail("只有待发货的订单可以发货");
                }
                String name = q.get("express_name");
                String code = q.get("express_value");
                String number = q.get("express_number");
                if (name == null || code == null || number == null) {
                    return fail("请填写物流信息");
                }
                o.put("status", 2).put("express_name", name).put("express_value", code).put("express_number", number);
                if (trace(code, number) == null) {
                    JSONObject company = find(express, "code", code);
                    String time = now();
                    traces.put(new JSONObject().put("code", code).put("nu", number)
                            .put("com", company == null ? name : company.getString("short"))
                            .put("state", "0").put("ischeck", "0").put("condition", "00")
                            .put("data", new JSONArray().put(new JSONObject().put("time", time).put("context", "商家已发货，等待快递揽收"))));
                }
                return ok("发货成功");
            }
            case "merchant_order/delete_order": {
                JSONObject o = shopOrder(q);
                if (o == null) {
                    return fail("订单不存在");
                }
                if (o.getInt("status") != 5) {
                    return fail("只能删除已关闭的订单");
                }
                o.put("deleted", true);
                return ok("删除成功");
            }
            case "merchant_order/refund_order_view": {
                JSONObject r = refund(q.get("order_number"));
                if (r == null) {
                    return fail("维权信息不存在");
                }
                return ok("", pick(r, "id", "type", "status", "order_number", "cause", "amount", "explain", "tracking_number",
                        "price", "message", "create_time", "refund_time", "picArr"));
            }
            // refund status: 0 awaiting review, 1 approved (goods to come back), 2 refused, 3 refunded, 4 refund refused
            case "merchant_order/refund_order": {
                JSONObject o = find(orders, "shop_order_number", q.get("order_number"));
                JSONObject r = refund(q.get("order_number"));
                if (o == null || r == null) {
                    return fail("维权信息不存在");
                }
                if (o.getInt("status") != 6) {
                    return fail("该订单不在待审核状态");
                }
                if ("2".equals(q.get("status"))) {
                    o.put("status", 8);
                    r.put("status", 2).put("message", q.containsKey("message") ? q.get("message") : "");
                } else if (!"1".equals(q.get("status"))) {
                    return fail("参数错误");
                } else if (r.getString("type").equals("1")) {
                    o.put("status", 10);
                    r.put("status", 3).put("price", q.containsKey("price") ? q.get("price") : r.getString("amount"))
                            .put("refund_time", now());
                } else {
                    o.put("status", 7);
                    r.put("status", 1);
                }
                return ok("操作成功");
            }
            case "merchant_order/IsAgreeRefund": {
                JSONObject o = find(orders, "shop_order_number", q.get("order_number"));
                JSONObject r = refund(q.get("order_number"));
                if (o == null || r == null) {
                    return fail("维权信息不存在");
                }
                if (o.getInt("status") != 9) {
                    return fail("该订单不在退货中");
                }
                if ("1".equals(q.get("status"))) {
                    o.put("status", 10);
                    r.put("status", 3).put("price", r.getString("amount"));
                } else if ("2".equals(q.get("status"))) {
                    o.put("status", 11);
                    r.put("status", 4).put("message", q.containsKey("message") ? q.get("message") : "");
                } else {
                    return fail("参数错误");
                }
                r.put("refund_time", now());
                return ok("操作成功");
            }
            case "member_order/logistics":
            case "merchant_order/express_list": {
                JSONArray list = new JSONArray();
                for (JSONObject e : all(express)) {
                    list.put(pick(e, "id", "name", "code"));
                }
                return ok("", list);
            }
            case "merchant_order/express_view": {
                // a tracking-service style reply: "status" is the success flag, and there is no "code"
                JSONObject t = trace(q.get("express_value"), q.get("express_number"));
                if (t == null) {
                    return new JSONObject().put("message", "查询无结果").put("status", "201").put("state", "").put("ischeck", "")
                            .put("condition", "").put("com", "").put("nu", q.containsKey("express_number") ? q.get("express_number") : "")
                            .put("data", new JSONArray());
                }
                JSONArray events = new JSONArray();
                for (JSONObject e : all(t.getJSONArray("data"))) {
                    events.put(new JSONObject().put("time", e.getString("time")).put("ftime", e.getString("time"))
                            .put("context", e.getString("context")));
                }
                return pick(t, "state", "ischeck", "condition", "com", "nu").put("message", "ok").put("status", "200").put("data", events);
            }
            case "merchant_evaluate/evaluate_list":
            case "merchant_evaluate/evaluate_list_reply": {
                boolean replied = inlet.endsWith("_reply");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject e : all(evaluations)) {
                    if (e.optString("shop_id").equals(q.get("shop_id")) && e.optInt("reply_status") == (replied ? 1 : 0)) {
                        list.add(e);
                    }
                }
                newestFirst(list);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject e : list) {
                    JSONObject member = find(members, "id", e.getString("member_id"));
                    JSONObject row = pick(e, "id", "member_id", "goods_id", "attr", "content", "grade", "status", "reply_status",
                            "create_time", "picArr")
                            .put("title", find(goods, "id", e.getString("goods_id")).getString("title"))
                            .put("nickname", member.getString("nickname")).put("avatar", member.getString("avatar"));
                    if (replied) {
                        row.put("reply", e.getString("reply")).put("reply_time", e.getString("reply_time"));
                    }
                    rows.add(row);
                }
                return ok("", page(rows, q));
            }
            case "merchant_evaluate/evaluate_reply": {
                JSONObject e = find(evaluations, "id", q.get("id"));
                // user_id is the buyer who wrote the evaluation
                if (e == null || !e.getString("member_id").equals(q.get("user_id"))) {
                    return fail("评价不存在");
                }
                if (q.get("reply") == null) {
                    return fail("请输入回复内容");
                }
                if (e.optInt("reply_status") == 1) {
                    return fail("该评价已回复");
                }
                e.put("reply", q.get("reply")).put("reply_time", now()).put("reply_status", 1);
                return ok("回复成功");
            }
            case "config/service_phone":
                return ok("", config.getString("service_phone"));
            case "config/shop_info_list": {
                JSONArray list = new JSONArray();
                for (JSONObject a : all(articles)) {
                    list.put(pick(a, "id", "title"));
                }
                return ok("", list);
            }
            default:
                return reply(404, "接口不存在");
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String text) {
        return text.matches("\\d+") ? Integer.parseInt(text) : 0;
    }
}
