// Stand-in for the app's server (https://service.example/api) and its other fixed hosts
// (app-config.example, content.example, messages.example, cdn.audioapp.example,
// cdn.lessonapp.example, lessonapp.example, dict.youdao.com, legal-docs.example), which can't be
// had. One HTTP server on this machine: /api/... is the API; /<host>/... is that host (the app's
// setting dorrevo.hosts.base puts the host's name first in the path). Only what the app calls.
// Plain stand-ins, not rebuilt: the SMS and e-mail gateway (codes go to this server's log), WeChat
// sign-in (the code is taken as WeChat's answer), Alipay (orders stay unpaid: nothing here pays one)
// and pronunciation scoring (a simple score computed from the recording).
// The config host answers with native-config.json beside lessons.json, read at each request.
// State is kept in memory while it runs. JDK only: java StandIn [port] [lessons.json].

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("unchecked")
public final class StandIn {
    /** One learner: account, progress, lists and settings. */
    static final class User {
        long id;
        String phone, email, wechat, nickname, shortId, firstDate, lastLoginAt, paidUntil;
        boolean assessConsent;
        final Map<String, String> completed = new LinkedHashMap<>();             // lessonId -> date
        final Map<String, Map<String, Long>> seconds = new TreeMap<>();          // date -> lessonId -> s
        final Map<String, Integer> moods = new HashMap<>();                      // date -> mood score
        final Set<String> madeUp = new TreeSet<>(), makeupUsedOn = new TreeSet<>(), feedbackOn = new LinkedHashSet<>();
        final Map<String, List<Map<String, Object>>> playlists = new HashMap<>(); // kind -> {lessonId, variant}
        final Map<String, Map<String, Object>> words = new LinkedHashMap<>();    // word -> SavedWord
        final Map<String, Integer> assessed = new HashMap<>();                   // date -> count
    }

    static final class Order {
        String outTradeNo, productId;
        long userId;
        int days;
        boolean paid;
    }

    static final class Answer {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    static final int MONTHLY_MAKEUPS = 3, MAKEUP_UNLOCK_SECONDS = 600, DAILY_ASSESS = 20, TRIAL_ASSESS = 5;
    static final List<Map<String, Object>> PLANS = List.of(
            Json.obj("productId", "member_30", "durationDays", 30, "priceCny", "28.00", "originalPriceCny", "38.00", "label", "月卡"),
            Json.obj("productId", "member_365", "durationDays", 365, "priceCny", "198.00", "originalPriceCny", "298.00", "label", "年卡"));

    final Lessons lessons;
    /** The config host's file, read at each request: native-config.json beside lessons.json. */
    final Path config;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();           // phone or e-mail -> code
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> trialAssess = new HashMap<>();    // device -> count
    /** Feedback, diagnostics, telemetry and guest-funnel events, kept as they came. */
    final List<Map<String, Object>> events = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final byte[] tokenSecret = new byte[32];
    long nextId = 10001, nextWord = 1;

    StandIn(Lessons lessons, Path config) {
        this.lessons = lessons;
        this.config = config;
        random.nextBytes(tokenSecret);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/lessons.json");
        StandIn s = new StandIn(new Lessons(file), file.resolveSibling("native-config.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", s::exchange);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        server.start();
        log("stand-in server on http://127.0.0.1:" + port + " (API at /api)");
    }

    static void log(String line) { System.out.println(Instant.now() + " " + line); System.out.flush(); }

    void exchange(HttpExchange ex) throws IOException {
        Answer a;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) { a = route(ex, body); }
        } catch (RuntimeException e) {
            log("error " + ex.getRequestURI() + ": " + e);
            a = error(500, "INTERNAL", "stand-in error: " + e.getMessage());
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + a.code);
        a.headers.forEach(ex.getResponseHeaders()::set);
        if (a.type != null) ex.getResponseHeaders().set("Content-Type", a.type);
        boolean empty = a.body == null || a.body.length == 0 || ex.getRequestMethod().equals("HEAD") || a.code == 304;
        ex.sendResponseHeaders(a.code, empty ? -1 : a.body.length);
        if (!empty) ex.getResponseBody().write(a.body);
        ex.close();
    }

    // ---- answers

    static Answer json(int code, Object v) { return new Answer(code, "application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.UTF_8)); }

    static Answer ok(Object v) { return json(200, v); }

    static Answer error(int code, String errorCode, String message) {
        return json(code, Json.obj("status", code, "error", errorCode == null ? "error" : errorCode.toLowerCase(), "errorCode", errorCode, "message", message));
    }

    static final Answer UNAUTHORIZED = json(401, Json.obj("status", 401, "error", "unauthorized", "message", "请先登录"));
    static final Answer NOT_FOUND = error(404, "NOT_FOUND", "没有这个资源");
    static final Answer PAYWALL = error(403, "PAYWALL_REQUIRED", "该课程需要会员");

    static Answer bytes(String type, byte[] b) { return b == null ? NOT_FOUND : new Answer(200, type, b); }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            if (!p.isEmpty()) q.put(URLDecoder.decode(eq < 0 ? p : p.substring(0, eq), StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    Answer route(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String origin = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/api/")) return api(ex.getRequestMethod(), path.substring(5), q, body, ex, origin);
        int slash = path.indexOf('/', 1);
        return hosts(slash < 0 ? path.substring(1) : path.substring(1, slash), slash < 0 ? "" : path.substring(slash), q);
    }

    // ---- the other fixed hosts

    Answer hosts(String host, String path, Map<String, String> q) {
        String day = LocalDate.now().toString();
        switch (host + path) {
            case "app-config.example/native-config.json":
                try {
                    return bytes("application/json; charset=utf-8", Files.readAllBytes(config));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            case "content.example/version.json":
                return ok(Json.obj("audioCacheBust", "1", "wordvoiceCacheBust", "1", "manifestCacheBust", "1"));
            case "content.example/data/quotes.json":
                return ok(Json.obj("quotes", List.of(
                        Json.obj("en", "Little by little, one travels far.", "cn", "积跬步，至千里。"),
                        Json.obj("en", "Practice makes perfect.", "cn", "熟能生巧。"),
                        Json.obj("en", "Every day is a fresh start.", "cn", "每一天都是新的开始。"))));
            case "messages.example/data/native-messages.json":
                return ok(Json.obj("messages", List.of(Json.obj("id", "stand-in-welcome", "title", "欢迎",
                        "body", "这是本机替身服务器发出的消息。", "date", day))));
            case "cdn.audioapp.example/lessons/titles.json":
                return ok(lessons.titles());
            case "legal-docs.example/terms.html":
            case "legal-docs.example/privacy.html":
                String title = path.contains("terms") ? "用户协议" : "隐私政策";
                return bytes("text/html; charset=utf-8", ("<!doctype html><meta charset=\"utf-8\"><title>" + title + "</title><h1>" + title
                        + "</h1><p>本页由本机替身服务器提供，代替线上文本。</p>").getBytes(StandardCharsets.UTF_8));
            // Youdao's dictvoice endpoint answers with a spoken recording of the word, and its
            // type parameter picks the accent. In this stub, type is ignored and the answer is a
            // synthetic WAV tone whose length grows with the word.
            case "dict.youdao.com/dictvoice":
                return bytes("audio/wav", Lessons.wordVoice(q.getOrDefault("audio", "word")));
            default:
        }
        if (host.equals("lessonapp.example") && path.startsWith("/wordvoice/") && path.endsWith(".mp3"))
            return bytes("audio/wav", Lessons.wordVoice(path.substring(11, path.length() - 4)));
        if (host.equals("pay") && orders.containsKey(path.substring(1)))
            return bytes("text/html; charset=utf-8", ("<!doctype html><meta charset=\"utf-8\"><p>支付宝替身：订单 " + path.substring(1)
                    + " 未支付。本机替身不收款。</p>").getBytes(StandardCharsets.UTF_8));
        if (host.equals("cdn.lessonapp.example") && Lessons.lessonOf(path) != null) return cdn(path, q);
        return NOT_FOUND;
    }

    /** day0 is public; other lessons' files need a signature from content/sign that has not expired. */
    Answer cdn(String path, Map<String, String> q) {
        String id = Lessons.lessonOf(path);
        if (!Lessons.free(id)) {
            long exp = parseLong(q.get("exp"), 0);
            if (exp < Instant.now().getEpochSecond() || !lessons.signature(path, exp).equals(q.get("sig")))
                return error(403, "SIGNATURE_INVALID", "签名无效或已过期");
        }
        try {
            String name = path.substring(("/lessons/" + id + "/").length());
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".json") ? "application/json; charset=utf-8" : "audio/wav";
            return bytes(type, lessons.file(id, name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long parseLong(String s, long def) {
        try { return Long.parseLong(s); } catch (RuntimeException e) { return def; }
    }

    // ---- the API

    Answer api(String method, String p, Map<String, String> q, byte[] raw, HttpExchange ex, String origin) {
        String text = new String(raw, StandardCharsets.UTF_8);
        Map<String, Object> b = Json.object(text);
        String r = method + " " + p;
        // calls a guest may make
        switch (r) {
            case "POST auth/sms/send": return sendCode(str(b, "phone"), "SMS", str(b, "scene"));
            case "POST auth/email/send": return sendCode(str(b, "email"), "E-mail", str(b, "scene"));
            case "POST auth/code-login": {
                String id = str(b, "identifier");
                Answer bad = takeCode(id, str(b, "code"));
                if (bad != null) return bad;
                User u = find(id.contains("@") ? "email" : "phone", id);
                return login(u != null ? u : create(id.contains("@") ? null : id, id.contains("@") ? id : null, null));
            }
            case "POST auth/wechat/app-login": {
                String code = str(b, "code");
                if (code == null || code.isBlank()) return error(400, "WECHAT_CODE_INVALID", "微信授权无效");
                User u = find("wechat", code);
                return login(u != null ? u : create(null, null, code));
            }
            case "POST auth/logout": tokens.remove(bearer(ex)); return ok(Json.obj("ok", true));
            case "GET content/published": return ok(Json.obj("maxAvailableDay", lessons.maxDay()));
            case "GET trial/lesson/day0": return manifestAnswer("day0", ex, null);
            case "GET billing/plans": return ok(PLANS);
            case "POST trial/ev": return keep(null, "guest-funnel", new LinkedHashMap<>(q));
            case "POST trial/assess": {
                Map<String, Object> form = multipart(ex, raw);
                String device = String.valueOf(form.getOrDefault("device", "unknown"));
                if (trialAssess.getOrDefault(device, 0) >= TRIAL_ASSESS) return error(429, "ASSESS_TRIAL_DEVICE_EXHAUSTED", "试用的 5 次测评用完了");
                Answer a = score(form, false, null);
                if (a.code == 200) trialAssess.merge(device, 1, Integer::sum);
                return a;
            }
            default:
        }
        User u = user(ex);
        if (u == null) return UNAUTHORIZED;
        String today = LocalDate.now().toString();
        switch (r) {
            case "GET auth/me": return ok(userView(u));
            case "POST auth/profile": {
                String nick = str(b, "nickname");
                if (nick == null || nick.isBlank() || nick.trim().length() > 20) return error(400, "NICKNAME_INVALID", "昵称需为 1 到 20 个字");
                u.nickname = nick.trim();
                return ok(userView(u));
            }
            case "POST auth/bind-phone": return bind(u, "phone", str(b, "phone"), str(b, "code"), ex);
            case "POST auth/bind-email": return bind(u, "email", str(b, "email"), str(b, "code"), ex);
            case "POST auth/wechat/bind": {
                String code = str(b, "code");
                if (u.wechat != null) return error(409, "WECHAT_ALREADY_BOUND", "当前账号已绑定过微信");
                if (code == null || code.isBlank()) return error(400, "WECHAT_CODE_INVALID", "微信授权无效");
                if (find("wechat", code) != null) return error(409, "WECHAT_BOUND_TO_OTHER", "该微信已绑定其他账号");
                u.wechat = code;
                return ok(userView(u));
            }
            case "DELETE auth/account":
                users.remove(u.id);
                tokens.values().removeIf(id -> id == u.id);
                log("account " + u.id + " deleted");
                return ok(Json.obj("ok", true));
            case "GET entitlement": {
                boolean entitled = entitled(u);
                return ok(Json.obj("entitled", entitled, "status", entitled ? "active" : "none", "periodEnd", u.paidUntil,
                        "purchaseVisible", true, "purchaseOpen", true, "multiTier", false, "admin", false));
            }
            case "POST pay/alipay/create": {
                Map<String, Object> plan = PLANS.stream().filter(x -> x.get("productId").equals(q.getOrDefault("productId", "member_30")))
                        .findFirst().orElse(null);
                if (plan == null) return error(400, "PRODUCT_UNKNOWN", "没有这个商品");
                Order o = new Order();
                o.outTradeNo = "SI" + System.currentTimeMillis() + random.nextInt(1000);
                o.productId = (String) plan.get("productId");
                o.days = (Integer) plan.get("durationDays");
                o.userId = u.id;
                orders.put(o.outTradeNo, o);
                log("alipay order " + o.outTradeNo + " for user " + u.id + " (" + o.productId + "), unpaid");
                // A real Alipay app-pay order string is a signed set of parameters such as app_id,
                // method, biz_content and sign. This one carries only a marker and the trade
                // number, so it is not a signed Alipay order.
                return ok(Json.obj("outTradeNo", o.outTradeNo, "orderStr", "stand-in&out_trade_no=" + o.outTradeNo, "payUrl", origin + "/pay/" + o.outTradeNo));
            }
            case "GET content/key": return entitled(u) ? ok(lessons.key()) : PAYWALL;
            case "POST content/sign": return sign(u, b, origin);
            case "GET progress/state": return ok(progress(u));
            case "GET progress/calendar": return ok(calendar(u, q.getOrDefault("from", today), q.getOrDefault("to", today)));
            case "GET progress/stats": return ok(stats(u));
            case "GET progress/makeup/state": return ok(makeup(u));
            case "POST progress/makeup": return makeUp(u, q.get("day"));
            case "POST progress/complete": return complete(u, b);
            case "POST feedback": u.feedbackOn.add(String.valueOf(b.get("lessonId"))); return keep(u, "feedback", b);
            case "POST diag/log": return keep(u, "diagnostics", b);
            case "GET playlists": return ok(playlists(u));
            case "GET words": {
                List<Object> all = new ArrayList<>(u.words.values());
                int from = (int) Math.min(all.size(), parseLong(q.get("offset"), 0)), to = (int) Math.min(all.size(), from + parseLong(q.get("limit"), 5000));
                return ok(all.subList(from, to));
            }
            case "POST words/save": {
                String word = str(b, "word");
                if (word == null || word.isBlank()) return error(400, "WORD_REQUIRED", "缺少单词");
                Map<String, Object> old = u.words.get(word.toLowerCase());
                Map<String, Object> w = Json.obj("id", old != null ? old.get("id") : nextWord++, "word", word.toLowerCase(), "wordDisplay", b.getOrDefault("wordDisplay", word),
                        "phonetic", b.get("phonetic"), "meaning", b.get("meaning"), "pos", b.get("pos"), "contextEn", b.get("contextEn"), "contextZh", b.get("contextZh"),
                        "lessonId", b.get("lessonId"), "isKeyword", Boolean.TRUE.equals(b.get("isKeyword")), "level", 0, "due", false,
                        "createdAt", old != null ? old.get("createdAt") : Instant.now().toString());
                u.words.put(word.toLowerCase(), w);
                return ok(Json.obj("ok", true, "id", w.get("id")));
            }
            case "GET referral/summary":
                return ok(Json.obj("link", origin + "/?ref=" + u.shortId, "totalReferred", 0, "paidReferred", 0, "coinsPending", 0, "coinsRequested", 0, "coinsSettled", 0));
            case "GET referral/list": return ok(List.of());
            case "GET assess/consent-status": return ok(Json.obj("consented", u.assessConsent));
            case "POST assess/consent": u.assessConsent = Boolean.TRUE.equals(b.get("consent")); return ok(Json.obj("ok", true, "consented", u.assessConsent));
            case "POST assess": {
                if (!u.assessConsent) return error(403, "ASSESS_NO_CONSENT", "需要先同意上传录音");
                if (u.assessed.getOrDefault(today, 0) >= DAILY_ASSESS) return error(429, "ASSESS_QUOTA_EXCEEDED", "今日测评次数已用完");
                Answer a = score(multipart(ex, raw), true, u);
                return a;
            }
            default:
        }
        String[] seg = p.split("/");
        if (method.equals("GET") && p.startsWith("content/manifest/") && seg.length == 3) return manifestAnswer(seg[2], ex, u);
        if (method.equals("GET") && p.startsWith("pay/alipay/order/") && seg.length == 4) {
            Order o = orders.get(seg[3]);
            if (o == null || o.userId != u.id) return NOT_FOUND;
            return ok(Json.obj("outTradeNo", o.outTradeNo, "status", o.paid ? "PAID" : "PENDING"));
        }
        if (seg.length >= 3 && seg[0].equals("playlists") && seg[2].equals("items") && Set.of("default", "favorites").contains(seg[1])) {
            List<Map<String, Object>> list = u.playlists.computeIfAbsent(seg[1], k -> new ArrayList<>());
            if (method.equals("POST") && seg.length == 3) {
                String id = str(b, "lessonId"), variant = String.valueOf(b.getOrDefault("variant", "native"));
                if (id == null || !lessons.has(id)) return error(400, "LESSON_UNKNOWN", "没有这节课");
                if (list.stream().noneMatch(x -> x.get("lessonId").equals(id) && x.get("variant").equals(variant))) list.add(Json.obj("lessonId", id, "variant", variant));
                return ok(Json.obj("ok", true));
            }
            if (method.equals("DELETE") && seg.length == 4) {
                list.removeIf(x -> x.get("lessonId").equals(seg[3]));
                return ok(Json.obj("ok", true));
            }
        }
        if (method.equals("DELETE") && seg.length == 2 && seg[0].equals("words")) {
            long id = parseLong(seg[1], -1);
            return u.words.values().removeIf(w -> ((Number) w.get("id")).longValue() == id) ? ok(Json.obj("ok", true)) : NOT_FOUND;
        }
        return NOT_FOUND;
    }

    static String str(Map<String, Object> b, String k) { return b.get(k) instanceof String ? ((String) b.get(k)).trim() : null; }

    Answer keep(User u, String kind, Map<String, Object> body) {
        events.add(Json.obj("kind", kind, "at", Instant.now().toString(), "userId", u == null ? null : u.id, "body", body));
        log(kind + " kept: " + Json.write(body));
        return ok(Json.obj("ok", true));
    }

    // ---- accounts

    Answer sendCode(String to, String via, String scene) {
        boolean valid = via.equals("SMS") ? to != null && to.matches("1\\d{10}") : to != null && to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!valid) return error(400, via.equals("SMS") ? "PHONE_INVALID" : "EMAIL_INVALID", via.equals("SMS") ? "手机号格式不对" : "邮箱格式不对");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, code);
        log(via + " code for " + to + ": " + code + " (scene " + scene + ")");
        return ok(Json.obj("sent", true));
    }

    /** Null when the code is right (it is used up), else the answer to give. */
    Answer takeCode(String to, String code) {
        if (to == null || code == null || !code.equals(codes.get(to)))
            return error(400, to != null && to.contains("@") ? "EMAIL_CODE_INVALID" : "SMS_CODE_INVALID", "验证码不对或已过期");
        codes.remove(to);
        return null;
    }

    User find(String field, String value) {
        for (User u : users.values()) {
            String v = field.equals("phone") ? u.phone : field.equals("email") ? u.email : u.wechat;
            if (value.equals(v)) return u;
        }
        return null;
    }

    User create(String phone, String email, String wechat) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.email = email;
        u.wechat = wechat;
        u.shortId = Long.toString(u.id * 7919, 36).toUpperCase();
        u.nickname = wechat != null ? "微信用户" + wechat : "学员" + u.shortId;
        u.firstDate = LocalDate.now().toString();
        users.put(u.id, u);
        log("new user " + u.id + " (" + (phone != null ? phone : email != null ? email : "wechat " + wechat) + ")");
        return u;
    }

    Answer login(User u) {
        u.lastLoginAt = Instant.now().toString();
        return ok(authView(u, token(u)));
    }

    /** A JWT-shaped token: the app reads the user id from its payload's sub. */
    String token(User u) {
        try {
            Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
            String head = e.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + e.encodeToString(("{\"sub\":\"" + u.id + "\",\"iat\":" + Instant.now().getEpochSecond() + ",\"n\":" + random.nextInt(1 << 30) + "}").getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenSecret, "HmacSHA256"));
            String t = head + "." + e.encodeToString(mac.doFinal(head.getBytes(StandardCharsets.UTF_8)));
            tokens.put(t, u.id);
            return t;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    User user(HttpExchange ex) {
        Long id = tokens.get(bearer(ex));
        return id == null ? null : users.get(id);
    }

    Answer bind(User u, String field, String value, String code, HttpExchange ex) {
        boolean phone = field.equals("phone");
        if (phone ? u.phone != null : u.email != null) return error(409, phone ? "BIND_PHONE_ALREADY" : "BIND_EMAIL_ALREADY", phone ? "当前账号已绑定手机号" : "当前账号已绑定邮箱");
        Answer bad = takeCode(value, code);
        if (bad != null) return bad;
        if (find(field, value) != null) return error(409, phone ? "BIND_PHONE_TAKEN" : "BIND_EMAIL_TAKEN", "已属于其他账号");
        if (phone) u.phone = value; else u.email = value;
        return ok(authView(u, token(u)));
    }

    static Map<String, Object> authView(User u, String token) {
        return Json.obj("token", token, "userId", u.id, "phone", u.phone, "email", u.email, "nickname", u.nickname,
                "wechat", u.wechat != null, "apple", false, "shortId", u.shortId);
    }

    static Map<String, Object> userView(User u) {
        return Json.obj("id", u.id, "phone", u.phone, "email", u.email, "nickname", u.nickname, "firstLaunchDate", u.firstDate,
                "lastLoginAt", u.lastLoginAt, "wechat", u.wechat != null, "apple", false, "shortId", u.shortId);
    }

    /** Only what the stand-in knows: a paid order's period. No setting, start or date makes a user entitled. */
    static boolean entitled(User u) { return u.paidUntil != null && !LocalDate.parse(u.paidUntil).isBefore(LocalDate.now()); }

    boolean mayOpen(User u, String lessonId) { return Lessons.free(lessonId) || (u != null && entitled(u)); }

    // ---- content

    Answer manifestAnswer(String id, HttpExchange ex, User u) {
        if (!lessons.has(id)) return NOT_FOUND;
        if (!mayOpen(u, id)) return PAYWALL;
        String etag = lessons.etag(id);
        Answer a = etag.equals(ex.getRequestHeaders().getFirst("If-None-Match")) ? new Answer(304, null, null)
                : id.equals("day0") && ex.getRequestURI().getPath().contains("/trial/") ? bytes("application/json; charset=utf-8", lessons.manifest(id).getBytes(StandardCharsets.UTF_8))
                : ok(lessons.sealed(id));
        a.headers.put("ETag", etag);
        return a;
    }

    Answer sign(User u, Map<String, Object> b, String origin) {
        long exp = Instant.now().getEpochSecond() + 3600;
        Map<String, Object> urls = new LinkedHashMap<>();
        for (Object o : b.get("uris") instanceof List ? (List<Object>) b.get("uris") : List.of()) {
            String path = String.valueOf(o), id = Lessons.lessonOf(path);
            if (id == null || !lessons.has(id) || path.contains("..")) continue;
            if (!mayOpen(u, id)) return PAYWALL;
            urls.put(path, origin + "/cdn.lessonapp.example" + path + "?exp=" + exp + "&sig=" + lessons.signature(path, exp));
        }
        return ok(Json.obj("urls", urls, "expiresAt", exp, "refreshAheadSeconds", 600));
    }

    // ---- progress

    Map<String, Object> progress(User u) {
        Integer highest = null;
        for (String id : u.completed.keySet()) {
            int d = Integer.parseInt(id.substring(3));
            if (highest == null || d > highest) highest = d;
        }
        Map<String, Object> titles = new LinkedHashMap<>();
        for (int d = 0; d <= lessons.maxDay(); d++) titles.put("day" + d, lessons.title("day" + d));
        String last = u.completed.values().stream().max(String::compareTo).orElse(null);
        return Json.obj("highestCompletedDay", highest, "nextDay", highest == null ? 0 : highest + 1, "maxAvailableDay", lessons.maxDay(),
                "completedLessons", new ArrayList<>(u.completed.keySet()), "lessonTitles", titles, "tomorrowUnlocked", true,
                "lastCompletionDate", last, "lessonsWithFeedback", new ArrayList<>(u.feedbackOn));
    }

    Set<String> checkedIn(User u) {
        Set<String> days = new TreeSet<>(u.completed.values());
        days.addAll(u.madeUp);
        return days;
    }

    List<Object> calendar(User u, String from, String to) {
        Set<String> days = new TreeSet<>(checkedIn(u));
        days.addAll(u.seconds.keySet());
        Set<String> checked = checkedIn(u);
        List<Object> out = new ArrayList<>();
        for (String day : days) {
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            Map<String, Long> secs = u.seconds.getOrDefault(day, Map.of());
            Set<String> ids = new LinkedHashSet<>();
            u.completed.forEach((id, d) -> { if (d.equals(day)) ids.add(id); });
            ids.addAll(secs.keySet());
            List<Object> rows = new ArrayList<>();
            for (String id : ids) rows.add(Json.obj("id", id, "durationSeconds", secs.containsKey(id) ? secs.get(id).intValue() : null, "completed", day.equals(u.completed.get(id))));
            out.add(Json.obj("date", day, "lessons", rows, "moodScore", u.moods.get(day), "checkedIn", checked.contains(day),
                    "checkinSeconds", secs.values().stream().mapToLong(Long::longValue).sum()));
        }
        return out;
    }

    Map<String, Object> stats(User u) {
        Set<String> days = checkedIn(u);
        int longest = 0, run = 0;
        LocalDate prev = null;
        for (String d : days) {
            LocalDate day = LocalDate.parse(d);
            run = prev != null && prev.plusDays(1).equals(day) ? run + 1 : 1;
            longest = Math.max(longest, run);
            prev = day;
        }
        int current = 0;
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) day = day.minusDays(1);
        while (days.contains(day.toString())) { current++; day = day.minusDays(1); }
        long total = u.seconds.values().stream().flatMap(m -> m.values().stream()).mapToLong(Long::longValue).sum();
        return Json.obj("totalCompletions", u.completed.size(), "totalDays", days.size(), "currentStreak", current, "longestStreak", longest, "totalMinutes", total / 60);
    }

    Map<String, Object> makeup(User u) {
        LocalDate today = LocalDate.now();
        String month = today.toString().substring(0, 7);
        long used = u.makeupUsedOn.stream().filter(d -> d.startsWith(month)).count();
        long todaySeconds = u.seconds.getOrDefault(today.toString(), Map.of()).values().stream().mapToLong(Long::longValue).sum();
        Set<String> checked = checkedIn(u);
        List<Object> missed = new ArrayList<>();
        LocalDate first = LocalDate.parse(u.firstDate), start = today.withDayOfMonth(1);
        for (LocalDate d = first.isAfter(start) ? first : start; d.isBefore(today); d = d.plusDays(1))
            if (!checked.contains(d.toString())) missed.add(d.toString());
        return Json.obj("quotaLeft", (int) Math.max(0, MONTHLY_MAKEUPS - used), "monthlyQuota", MONTHLY_MAKEUPS, "todaySeconds", todaySeconds,
                "unlockSeconds", MAKEUP_UNLOCK_SECONDS, "unlocked", todaySeconds >= MAKEUP_UNLOCK_SECONDS,
                "todayUsed", u.makeupUsedOn.contains(today.toString()), "missedDays", missed);
    }

    Answer makeUp(User u, String day) {
        Map<String, Object> st = makeup(u);
        if (day == null || !((List<Object>) st.get("missedDays")).contains(day)) return error(400, "MAKEUP_BAD_DAY", "这一天不能补卡");
        if (Boolean.TRUE.equals(st.get("todayUsed"))) return error(400, "MAKEUP_DAILY_LIMIT", "今天已经补过卡了");
        if ((Integer) st.get("quotaLeft") <= 0) return error(400, "MAKEUP_QUOTA_EXHAUSTED", "本月补卡次数已用完");
        if (!Boolean.TRUE.equals(st.get("unlocked"))) return error(400, "MAKEUP_LOCKED", "今天学满 10 分钟后才能补卡");
        u.madeUp.add(day);
        u.makeupUsedOn.add(LocalDate.now().toString());
        return ok(makeup(u));
    }

    Answer complete(User u, Map<String, Object> b) {
        String id = str(b, "lessonId"), date = str(b, "completedDate");
        if (id == null || !lessons.has(id)) return error(400, "LESSON_UNKNOWN", "没有这节课");
        LocalDate d;
        try { d = LocalDate.parse(date); } catch (RuntimeException e) { d = null; }
        if (d == null || Math.abs(d.toEpochDay() - LocalDate.now().toEpochDay()) > 1)
            return json(400, Json.obj("status", 400, "errorCode", "VALIDATION_FAILED", "message", "日期不对", "details", Json.obj("completedDate", "must be within a day of today")));
        Object secs = b.get("durationSeconds");
        if (secs instanceof Number) {
            long s = Math.max(0, Math.min(86400, ((Number) secs).longValue()));
            u.seconds.computeIfAbsent(date, k -> new TreeMap<>()).merge(id, s, Long::sum);
        }
        if (!Boolean.TRUE.equals(b.get("durationOnly"))) {
            if (!mayOpen(u, id)) return PAYWALL;
            Object next = progress(u).get("nextDay");
            if (!u.completed.containsKey(id) && !id.equals("day" + next)) return error(409, "LESSON_OUT_OF_ORDER", "只能完成下一课 day" + next);
            u.completed.putIfAbsent(id, date);
            if (b.get("moodScore") instanceof Number) u.moods.put(date, ((Number) b.get("moodScore")).intValue());
        }
        return ok(Json.obj("lessonId", id, "completedDate", date, "durationSeconds", secs instanceof Number ? ((Number) secs).intValue() : null));
    }

    Map<String, Object> playlists(User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (int d = 0; d <= lessons.maxDay(); d++) {
            String id = "day" + d;
            if (u.playlists.getOrDefault("default", List.of()).stream().noneMatch(x -> x.get("lessonId").equals(id))) recommended.add(Json.obj("lessonId", id, "variant", "native"));
        }
        for (String[] k : new String[][] {{"defaultList", "defaultItems", "default"}, {"favorites", "favoritesItems", "favorites"}, {"recommended", "recommendedItems", null}}) {
            List<Map<String, Object>> items = k[2] == null ? recommended : u.playlists.getOrDefault(k[2], List.of());
            out.put(k[0], items.stream().map(x -> x.get("lessonId")).distinct().toList());
            out.put(k[1], items);
        }
        return out;
    }

    // ---- pronunciation: a plain stand-in, not a scoring engine

    /** The form fields of a multipart body; the file part comes back as byte[] under its name. */
    static Map<String, Object> multipart(HttpExchange ex, byte[] raw) {
        Map<String, Object> form = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (int start = all.indexOf(boundary); start >= 0; ) {
            int next = all.indexOf(boundary, start + boundary.length());
            if (next < 0) break;
            String part = all.substring(start + boundary.length(), next);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = part.substring(0, split);
                int n = head.indexOf("name=\"");
                String name = n < 0 ? "" : head.substring(n + 6, head.indexOf('"', n + 6));
                String value = part.substring(split + 4, part.length() - 2);
                form.put(name, head.contains("filename=") ? value.getBytes(StandardCharsets.ISO_8859_1) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            start = next;
        }
        return form;
    }

    /**
     * Scores the recording against the sentence's words: the samples are cut into one equal slice per
     * word; a word scores by its slice's loudness, fluency by how near the length is to 0.4 s a word.
     */
    Answer score(Map<String, Object> form, boolean gz, User u) {
        String text = form.get("text") instanceof String ? (String) form.get("text") : "";
        List<String> words = Lessons.words(text);
        if (words.isEmpty()) return error(400, "ASSESS_TEXT_REQUIRED", "缺少句子文本");
        byte[] audio = form.get("audio") instanceof byte[] ? (byte[]) form.get("audio") : new byte[0];
        try {
            if (gz || "1".equals(form.get("gz"))) audio = new GZIPInputStream(new ByteArrayInputStream(audio)).readAllBytes();
        } catch (IOException e) {
            return error(400, "ASSESS_AUDIO_INVALID", "录音无法读取");
        }
        int skip = audio.length > 44 && new String(audio, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF") ? 44 : 0;
        ByteBuffer pcm = ByteBuffer.wrap(audio, skip, audio.length - skip).order(ByteOrder.LITTLE_ENDIAN);
        int n = pcm.remaining() / 2;
        if (n < Lessons.RATE * 3 / 10) return error(400, "ASSESS_AUDIO_TOO_SHORT", "录音太短");
        if (n > Lessons.RATE * 60) return error(400, "ASSESS_AUDIO_TOO_LONG", "录音过长");
        short[] s = new short[n];
        pcm.asShortBuffer().get(s);
        List<Object> rows = new ArrayList<>();
        int slice = n / words.size(), heard = 0;
        double sum = 0;
        for (int w = 0; w < words.size(); w++) {
            double energy = 0;
            for (int i = w * slice; i < (w + 1) * slice; i++) energy += (double) s[i] * s[i];
            double rms = Math.sqrt(energy / Math.max(1, slice));
            int score = (int) Math.round(100 * Math.min(1, rms / 2500));
            if (score >= 40) heard++;
            sum += score;
            rows.add(Json.obj("word", words.get(w), "score", (double) score, "begMs", w * slice * 1000L / Lessons.RATE, "endMs", (w + 1) * slice * 1000L / Lessons.RATE));
        }
        double seconds = n / (double) Lessons.RATE, expected = 0.4 * words.size() + 0.3;
        double accuracy = Math.round(sum / words.size()), fluency = Math.round(100 * Math.min(seconds, expected) / Math.max(seconds, expected));
        double integrity = Math.round(100.0 * heard / words.size()), overall = Math.round(0.6 * accuracy + 0.2 * fluency + 0.2 * integrity);
        String today = LocalDate.now().toString();
        Integer left = null;
        if (u != null) left = DAILY_ASSESS - u.assessed.merge(today, 1, Integer::sum);
        return ok(Json.obj("cached", false, "overall", overall, "accuracy", accuracy, "fluency", fluency, "integrity", integrity,
                "standard", accuracy, "words", rows, "engineVersion", "stand-in-1", "remainingToday", left, "dailyQuota", u == null ? null : DAILY_ASSESS));
    }
}
