// Stand-in for the app's backend server (can't be had here): a small HTTP server on the JDK's
// com.sun.net.httpserver that keeps users, songs, ring lists, likes, uploads and orders in memory,
// seeded from stubs/backend-data.json. Every reply is computed from that state; nothing is canned.
// Run: java -cp <classes>:<gson.jar> backend.BackendServer [port]   (from the project root)
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static final String SEED_PATH = "stubs/backend-data.json";
    static final String GUEST_ID = "0";
    static final int PAGE_SIZE = 10;
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    // Error codes of the envelope
    static final int ERR_PARAM = 1001;
    static final int ERR_NOT_FOUND = 1002;
    static final int ERR_FORBIDDEN = 1003;
    static final int ERR_UNPAID = 2001;

    // Seed and state types (field names match the seed file)
    static class Config { int provinceStatus; int forceLogin; }

    static class User {
        String id, wxCode, phone, nikeName, iconPath, uuid;
        boolean guest;
        long memberStart, memberEnd;
    }

    static class Song { String id, name; int hz; }

    static class RingList {
        String id, userId, ringtoneName, description, photoUrl;
        List<String> songIds;
    }

    static class Pack {
        int id, type, days;
        String memDesc, memRight, originalPrice, todayPrice;
    }

    static class Seed {
        Config config;
        List<User> users;
        List<Song> songs;
        List<RingList> ringLists;
        Map<String, List<String>> likes;
        List<Pack> packages;
    }

    static class Order {
        String orderId, memberId;
        int productId;
        long amount;
        boolean paid;
    }

    // An error reply: HTTP 200 with a nonzero code
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    // An unknown path: HTTP 404
    static class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    // A parsed request, read outside the lock
    static class Req {
        String method, path, host, token;
        Map<String, String> query;
        byte[] body;
    }

    // A raw (non-envelope) reply
    static class Raw {
        final String type;
        final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private final Config config;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Song> songs = new LinkedHashMap<>();
    private final Map<String, RingList> ringLists = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<Integer, Pack> packages = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private long nextUserId = 1;
    private long seq = 0;

    public BackendServer(int port) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(SEED_PATH)), StandardCharsets.UTF_8);
            Seed seed = new Gson().fromJson(text, Seed.class);
            config = seed.config;
            for (User u : seed.users) {
                users.put(u.id, u);
                try {
                    nextUserId = Math.max(nextUserId, Long.parseLong(u.id) + 1);
                } catch (NumberFormatException ignored) {
                    // non-numeric seed ids don't take part in numbering
                }
            }
            for (Song s : seed.songs) songs.put(s.id, s);
            for (RingList l : seed.ringLists) {
                if (l.songIds == null) l.songIds = new ArrayList<>();
                for (String sid : l.songIds) {
                    if (!songs.containsKey(sid)) throw new IllegalStateException("seed: unknown song " + sid);
                }
                ringLists.put(l.id, l);
            }
            if (seed.likes != null) {
                for (Map.Entry<String, List<String>> e : seed.likes.entrySet()) {
                    likes.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
                }
            }
            for (Pack p : seed.packages) packages.put(p.id, p);
            if (!users.containsKey(GUEST_ID)) throw new IllegalStateException("seed: no guest user");
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bound port (useful when constructed with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Marks an order paid and extends its member's memberEnd by the package's days. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderId);
        if (o.paid) return; // paying twice extends nothing
        o.paid = true;
        User u = users.get(o.memberId);
        long now = System.currentTimeMillis();
        if (u.memberEnd <= now) u.memberStart = now;
        u.memberEnd = Math.max(now, u.memberEnd) + packages.get(o.productId).days * DAY_MS;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = new BackendServer(port);
        s.start();
        System.out.println("Backend stand-in at http://localhost:" + s.getPort() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null || host.isEmpty() ? "localhost:" + getPort() : host;
            String token = ex.getRequestHeaders().getFirst("Authorization");
            r.token = token == null ? "" : token.trim();
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            Object reply;
            try {
                reply = dispatch(r);
            } catch (NotFound e) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            }
            if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).type, ((Raw) reply).bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    // An ordered JSON object from key, value pairs
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- Routing (all state access under the lock) ----

    private synchronized Object dispatch(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("/files/")) return getFile(r.path.substring(7));
        if (r.method.equals("GET") && r.path.startsWith("/audio/")) return getAudio(r.path.substring(7));
        Object data;
        switch (r.method + " " + r.path) {
            case "GET /api/config/system": data = systemConfig(); break;
            case "POST /api/login/wx": data = loginWx(json(r)); break;
            case "GET /api/user/info": data = userInfo(r.query.get("userId")); break;
            case "POST /api/login/phone": data = loginPhone(json(r)); break;
            case "GET /api/ringlist": data = ringListsOf(currentUser(r)); break;
            case "GET /api/ringlist/detail": data = ringListDetail(r); break;
            case "POST /api/ringlist/update": data = updateRingList(r); break;
            case "POST /api/ringlist/delete": data = deleteRingList(r); break;
            case "POST /api/operation": data = operation(r); break;
            case "POST /api/upload": data = upload(r); break;
            case "GET /api/vip/packages": data = vipPackages(); break;
            case "POST /api/pay/alipay": data = alipay(createOrder(json(r))); break;
            case "POST /api/pay/wechat": data = wechat(createOrder(json(r))); break;
            case "GET /api/pay/query": data = payQuery(r.query); break;
            default: throw new NotFound();
        }
        return envelope(0, "ok", data);
    }

    // ---- Endpoints ----

    private Object systemConfig() {
        return map("provinceStatus", config.provinceStatus, "forceLogin", config.forceLogin);
    }

    private Object loginWx(JsonObject body) {
        String code = str(body, "code");
        if (code == null || code.trim().isEmpty()) throw new ApiError(ERR_PARAM, "code不能为空");
        User u = null;
        for (User x : users.values()) {
            if (code.equals(x.wxCode)) u = x;
        }
        if (u == null) {
            u = newUser();
            u.wxCode = code;
        }
        String token = hex(16);
        tokens.put(token, u.id);
        return map("authorization", token, "userId", u.id);
    }

    private Object userInfo(String userId) {
        User u = userId == null ? null : users.get(userId);
        if (u == null) throw new ApiError(ERR_NOT_FOUND, "用户不存在");
        return map("guestStatus", u.guest ? "0" : "1", "iconPath", orEmpty(u.iconPath),
                "memberEnd", u.memberEnd, "memberStart", u.memberStart,
                "memberStatus", u.memberEnd > System.currentTimeMillis() ? "1" : "0",
                "nikeName", orEmpty(u.nikeName), "phoNum", orEmpty(u.phone), "userId", u.id,
                "uuid", orEmpty(u.uuid), "collectCount", likesOf(u.id).size());
    }

    private Object loginPhone(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || phone.trim().isEmpty()) throw new ApiError(ERR_PARAM, "手机号不能为空");
        User u = null;
        for (User x : users.values()) {
            if (phone.equals(x.phone)) u = x;
        }
        if (u == null) {
            u = newUser();
            u.phone = phone;
        }
        return map("memberId", u.id, "openId", "oid-" + md5("openid:" + u.id).substring(0, 24),
                "phone", u.phone, "v_t", u.memberEnd);
    }

    private Object ringListsOf(User u) {
        List<Object> out = new ArrayList<>();
        for (RingList l : ringLists.values()) {
            if (l.userId.equals(u.id)) out.add(listJson(l));
        }
        return out;
    }

    private Object ringListDetail(Req r) {
        RingList l = ringLists.get(String.valueOf(r.query.get("id")));
        if (l == null) throw new ApiError(ERR_NOT_FOUND, "铃声列表不存在");
        int page;
        try {
            page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_PARAM, "page参数错误");
        }
        if (page < 1) throw new ApiError(ERR_PARAM, "page参数错误");
        Set<String> liked = likesOf(currentUser(r).id);
        int from = (int) Math.min((long) (page - 1) * PAGE_SIZE, l.songIds.size());
        int to = Math.min(from + PAGE_SIZE, l.songIds.size());
        List<Object> items = new ArrayList<>();
        for (String sid : l.songIds.subList(from, to)) {
            Song s = songs.get(sid);
            items.add(map("id", s.id, "name", s.name,
                    "audioUrl", "http://" + r.host + "/audio/" + s.id + ".wav", "like", liked.contains(s.id)));
        }
        return map("list", items, "lastPage", to >= l.songIds.size());
    }

    private Object updateRingList(Req r) {
        JsonObject body = json(r);
        RingList l = ownList(r, str(body, "id"));
        String v;
        if ((v = str(body, "photoUrl")) != null) l.photoUrl = v;
        if ((v = str(body, "ringtoneName")) != null) l.ringtoneName = v;
        if ((v = str(body, "description")) != null) l.description = v;
        return listJson(l);
    }

    private Object deleteRingList(Req r) {
        RingList l = ownList(r, str(json(r), "id"));
        ringLists.remove(l.id);
        return null;
    }

    private Object operation(Req r) {
        JsonObject body = json(r);
        String musicId = str(body, "musicId");
        if (musicId == null || !songs.containsKey(musicId)) throw new ApiError(ERR_NOT_FOUND, "歌曲不存在");
        JsonElement like = body.get("like");
        if (like == null || like.isJsonNull()) throw new ApiError(ERR_PARAM, "like参数缺失");
        Set<String> set = likes.computeIfAbsent(currentUser(r).id, k -> new LinkedHashSet<>());
        if (like.getAsBoolean()) set.add(musicId);
        else set.remove(musicId);
        return null;
    }

    private Object upload(Req r) {
        if (r.body.length == 0) throw new ApiError(ERR_PARAM, "文件为空");
        String name = r.query.getOrDefault("name", "");
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot);
        if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) ext = "";
        String stored = "u" + (++seq) + "-" + hex(4) + ext;
        files.put(stored, r.body.clone());
        return map("url", "http://" + r.host + "/files/" + stored);
    }

    private Object getFile(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) throw new NotFound();
        String lower = name.toLowerCase(Locale.ROOT);
        String type = "application/octet-stream";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) type = "image/jpeg";
        else if (lower.endsWith(".png")) type = "image/png";
        return new Raw(type, bytes);
    }

    private Object getAudio(String name) {
        if (!name.endsWith(".wav")) throw new NotFound();
        Song s = songs.get(name.substring(0, name.length() - 4));
        if (s == null) throw new NotFound();
        return new Raw("audio/wav", sineWav(s.hz));
    }

    private Object vipPackages() {
        List<Object> out = new ArrayList<>();
        for (Pack p : packages.values()) {
            out.add(map("id", p.id, "memDesc", p.memDesc, "memRight", p.memRight,
                    "originalPrice", p.originalPrice, "todayPrice", p.todayPrice, "type", p.type));
        }
        return out;
    }

    private Order createOrder(JsonObject body) {
        String memberId = str(body, "memberId");
        if (memberId == null || !users.containsKey(memberId)) throw new ApiError(ERR_NOT_FOUND, "会员不存在");
        Pack p = null;
        try {
            String pid = str(body, "productId");
            if (pid != null) p = packages.get(Integer.parseInt(pid.trim()));
        } catch (NumberFormatException ignored) {
            // falls through to the error below
        }
        if (p == null) throw new ApiError(ERR_NOT_FOUND, "套餐不存在");
        Order o = new Order();
        o.orderId = "OD" + System.currentTimeMillis() + String.format("%04d", ++seq % 10000) + hex(2);
        o.memberId = memberId;
        o.productId = p.id;
        o.amount = Long.parseLong(p.todayPrice);
        orders.put(o.orderId, o);
        return o;
    }

    private Object alipay(Order o) {
        String yuan = String.format(Locale.ROOT, "%d.%02d", o.amount / 100, o.amount % 100);
        return map("orderId", o.orderId, "orderInfo", "out_trade_no=" + o.orderId
                + "&total_amount=" + yuan + "&subject=" + packages.get(o.productId).memDesc);
    }

    private Object wechat(Order o) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("appId", "wx0standin0app");
        m.put("partnerId", "1900000109");
        m.put("prepayId", "wx" + md5("prepay:" + o.orderId).substring(0, 26));
        m.put("nonceStr", hex(8));
        m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("packageValue", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        m.put("sign", md5(sb.append("key=standin").toString()).toUpperCase(Locale.ROOT));
        return m;
    }

    private Object payQuery(Map<String, String> q) {
        Order o = orders.get(String.valueOf(q.get("orderId")));
        if (o == null || !o.memberId.equals(q.get("memberId"))) throw new ApiError(ERR_NOT_FOUND, "订单不存在");
        if (!o.paid) throw new ApiError(ERR_UNPAID, "订单未支付");
        return map("v_t", String.valueOf(users.get(o.memberId).memberEnd));
    }

    // ---- Helpers ----

    private User currentUser(Req r) {
        String id = r.token.isEmpty() ? null : tokens.get(r.token);
        return users.get(id == null ? GUEST_ID : id);
    }

    private RingList ownList(Req r, String id) {
        RingList l = id == null ? null : ringLists.get(id);
        if (l == null) throw new ApiError(ERR_NOT_FOUND, "铃声列表不存在");
        if (!l.userId.equals(currentUser(r).id)) throw new ApiError(ERR_FORBIDDEN, "无权操作该铃声列表");
        return l;
    }

    private Map<String, Object> listJson(RingList l) {
        return map("id", l.id, "userId", l.userId, "ringtoneName", l.ringtoneName,
                "description", l.description, "photoUrl", l.photoUrl, "ringtoneCount", l.songIds.size());
    }

    private Set<String> likesOf(String userId) {
        Set<String> s = likes.get(userId);
        return s == null ? new LinkedHashSet<>() : s;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.nikeName = "用户" + u.id;
        u.iconPath = "";
        u.uuid = UUID.randomUUID().toString();
        users.put(u.id, u);
        return u;
    }

    private static JsonObject json(Req r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new ApiError(ERR_PARAM, "请求体必须是JSON对象");
            return e.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) throw e;
            throw new ApiError(ERR_PARAM, "请求体不是合法JSON");
        }
    }

    // A field as a string (numbers are accepted too); null when missing or JSON null
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError(ERR_PARAM, key + "参数错误");
        return e.getAsString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // 1 s of 8000 Hz mono 16-bit PCM sine at the given pitch, as a WAV file
    static byte[] sineWav(int hz) {
        int rate = 8000, samples = rate, dataLen = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2);
        b.putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) Math.round(Math.sin(2 * Math.PI * hz * i / rate) * 16000));
        }
        return b.array();
    }
}
