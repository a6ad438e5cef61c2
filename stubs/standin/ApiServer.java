/*
 * Stand-in for the SDK's API server (a sign-in and billing service that cannot be had here): a
 * plain HTTP server on 127.0.0.1 that keeps users, SMS codes, sessions, orders and balances in
 * memory and answers in the shape the SDK parses: {"code":1,"msg":"...","data":{...}}.
 * SMS codes are not sent anywhere: lastSmsCode(mobile) gives them to a test or the example.
 * Billing answers unpaid: an order is paid only when a test's own call marks it so.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    public static class User {
        public String id;
        public String username;
        public String password;
        public String token;
        public boolean certified;
        public int coins;
        public String payPassword = "";
        public final List<JSONObject> coupons = new ArrayList<>();
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> qibiCodes = new ConcurrentHashMap<>();
    private final Set<String> paidOrders = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, String[]> qibiOrders = new ConcurrentHashMap<>();
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<String> durationReports = Collections.synchronizedList(new ArrayList<String>());
    public final List<Map<String, String>> roles = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** What the server answers where a job branches on it; a test sets them. */
    public volatile int canPlayResult = 1;
    public volatile String canPlayMessage = "";
    public volatile String initFailure;
    public volatile String rechargeRefusal;
    public volatile String noticeTitle = "";
    public volatile String noticeContent = "";
    public volatile String noticeQq = "";
    public volatile int boxVersion;
    public volatile byte[] boxApk;
    public volatile JSONObject cashDiscount;
    public final List<String> kefuQq = new ArrayList<>();
    public final List<String> kefuTel = new ArrayList<>();

    public ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the SDK through the witgame.api.host property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public User addUser(String username, String password) {
        User user = new User();
        user.id = String.valueOf(10000 + users.size() + 1);
        user.username = username;
        user.password = password;
        users.put(username, user);
        return user;
    }

    public User user(String username) {
        return users.get(username);
    }

    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public void markPaid(String order) {
        paidOrders.add(order);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        form.put("_path", path);
        requests.add(form);
        if (path.equals("box.apk")) {
            serveApk(exchange);
            return;
        }
        User user = null;
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        form.put("_cookie", String.valueOf(cookies));
        if (cookies != null) {
            for (String cookie : cookies) {
                String sid = cookie.split(";")[0].replace("sid=", "");
                if (sessions.containsKey(sid)) {
                    user = sessions.get(sid);
                }
            }
        }
        JSONObject reply;
        try {
            reply = answer(path, form, user, exchange);
        } catch (Exception e) {
            reply = fail(e.toString());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> f, User user, HttpExchange exchange) throws Exception {
        switch (path) {
            case "sdk/sdkinit":
                if (initFailure != null) {
                    return fail(initFailure);
                }
                return ok("ok", new JSONObject().put("reyun", "{\"reyun_app_key\":\"\"}").put("aliuc", "{}")
                        .put("boxUrl", baseUrl() + "box.apk").put("boxVersion", boxVersion).put("boxUpdateContent", "")
                        .put("qq", new JSONArray(kefuQq)).put("tel", new JSONArray(kefuTel)));
            case "site/notice":
                return ok("ok", new JSONObject().put("title", noticeTitle).put("content", noticeContent).put("qq", noticeQq));
            case "user/login": {
                User u = users.get(f.get("username"));
                if (u == null || !u.password.equals(f.get("pwd"))) {
                    return fail("账号或密码错误");
                }
                return login(u, exchange, 1);
            }
            case "user/oauthlogin": {
                String name = "box" + f.get("login_type") + "_" + f.get("user_data");
                User u = users.get(name);
                boolean isNew = u == null;
                if (isNew) {
                    u = addUser(name, "");
                }
                return login(u, exchange, isNew ? 2 : 1);
            }
            case "user/register":
                if ("3".equals(f.get("reg_type"))) {
                    User u = addUser("u" + (100000 + random.nextInt(900000)), String.valueOf(100000 + random.nextInt(900000)));
                    return ok("账号:" + u.username + " 密码:" + u.password, new JSONObject().put("id", u.id).put("username", u.username).put("pwd", u.password));
                }
                if (users.containsKey(f.get("username"))) {
                    return fail("账号已存在");
                }
                if (!checkCode(smsCodes, f.get("username"), f.get("code"))) {
                    return fail("验证码错误");
                }
                return ok("注册成功", new JSONObject().put("id", addUser(f.get("username"), f.get("pwd")).id));
            case "user/getMobileCode": {
                String mobile = f.get("mobile");
                boolean exists = users.containsKey(mobile);
                if ("1".equals(f.get("type")) && exists) {
                    return fail("手机号已注册");
                }
                if ("2".equals(f.get("type")) && !exists) {
                    return fail("手机号未注册");
                }
                smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
                return ok("验证码已发送", new JSONObject());
            }
            case "user/forgetpwd": {
                User u = users.get(f.get("mobile"));
                if (u == null || !checkCode(smsCodes, f.get("mobile"), f.get("code"))) {
                    return fail("验证码错误");
                }
                u.password = f.get("newpwd");
                return ok("密码已修改", new JSONObject());
            }
            case "user/canplaygame":
                if (user == null) {
                    return fail("未登录");
                }
                int result = canPlayResult == 2 && user.certified ? 1 : canPlayResult;
                return new JSONObject().put("code", 1).put("msg", canPlayMessage).put("data", new JSONObject().put("result", result));
            case "user/updateusercertify": {
                if (user == null || !user.id.equals(f.get("userid"))) {
                    return fail("未登录");
                }
                if (f.get("real_name").isEmpty() || f.get("id_card").length() != 18) {
                    return fail("身份信息错误");
                }
                user.certified = true;
                return ok("认证成功", new JSONObject());
            }
            case "user/durationreport":
                durationReports.add(f.get("type"));
                return ok("ok", new JSONObject());
            case "role/loginRole": {
                User u = tokenUser(f.get("token"));
                if (u == null) {
                    return fail("token无效");
                }
                roles.add(f);
                return ok("ok", new JSONObject());
            }
            case "user/canrecharge":
                return rechargeRefusal == null ? ok("ok", new JSONObject()) : fail(rechargeRefusal);
            case "user/getcashdiscount":
                return cashDiscount == null ? fail("没有折扣券") : ok("ok", cashDiscount);
            case "user/getcashcoupon": {
                JSONArray list = new JSONArray();
                if (user != null) {
                    for (JSONObject c : user.coupons) {
                        list.put(c);
                    }
                }
                return new JSONObject().put("code", 1).put("msg", "ok").put("data", list);
            }
            case "payment/cashcoupon": {
                JSONObject coupon = user == null ? null : findCoupon(user, f.get("cashcoupon_code"));
                if (coupon == null) {
                    return fail("代金券不可用");
                }
                if (coupon.getInt("amount") < Float.parseFloat(f.get("fee"))) {
                    return ok("代金券金额不足", new JSONObject().put("pay_result", 0));
                }
                user.coupons.remove(coupon);
                paidOrders.add(f.get("cporder"));
                return ok("支付成功", new JSONObject().put("pay_result", 1));
            }
            case "user/getqibibalance":
                if (user == null) {
                    return fail("未登录");
                }
                return ok("ok", new JSONObject().put("balance", user.coins).put("mobile", user.username)
                        .put("mobile2", user.username).put("have_pay_pwd", user.payPassword.isEmpty() ? 0 : 1));
            case "payment/qibi": {
                if (user == null) {
                    return fail("未登录");
                }
                int coins = Math.round(Float.parseFloat(f.get("fee")) * 100);
                String orderId = "Q" + (qibiOrders.size() + 1);
                qibiOrders.put(orderId, new String[]{user.id, String.valueOf(coins), f.get("cporder")});
                return ok("ok", new JSONObject().put("order_id", orderId).put("sdk_uid", user.id).put("qibi", coins));
            }
            case "user/useqibi": {
                String[] order = qibiOrders.get(f.get("order_id"));
                if (user == null || order == null || !order[0].equals(user.id) || !user.id.equals(f.get("uid"))) {
                    return fail("订单不存在");
                }
                if (!user.payPassword.equals(f.get("pwd"))) {
                    return fail("支付密码错误");
                }
                int coins = Integer.parseInt(order[1]);
                if (user.coins < coins) {
                    return fail("奇币余额不足");
                }
                user.coins -= coins;
                qibiOrders.remove(f.get("order_id"));
                paidOrders.add(order[2]);
                return ok("支付成功", new JSONObject());
            }
            case "user/CheckCodeByQibi": {
                if (!checkCode(smsCodes, f.get("mobile"), f.get("code"))) {
                    return fail("验证码错误");
                }
                String token = Long.toHexString(random.nextLong());
                qibiCodes.put(f.get("mobile"), token);
                return ok("ok", new JSONObject().put("code", token));
            }
            case "user/SetQibiPwd": {
                User u = users.get(f.get("mobile"));
                if (u == null || !checkCode(qibiCodes, f.get("mobile"), f.get("code"))) {
                    return fail("验证已过期");
                }
                u.payPassword = f.get("pwd");
                return ok("支付密码已设置", new JSONObject());
            }
            case "pay/queryOrder":
                if (!paidOrders.contains(f.get("cp_order"))) {
                    return fail("订单未支付");
                }
                return ok("ok", new JSONObject().put("qqes_order", f.get("cp_order")).put("fee", 0).put("currency", "CNY"));
            case "pay/queryorderqibi":
                return paidOrders.contains(f.get("order_no")) ? ok("ok", new JSONObject()) : fail("订单未支付");
            default:
                return fail("unknown path " + path);
        }
    }

    private JSONObject login(User u, HttpExchange exchange, int newBird) throws Exception {
        u.token = Long.toHexString(random.nextLong());
        String sid = Long.toHexString(random.nextLong());
        sessions.put(sid, u);
        exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        return ok("登录成功", new JSONObject().put("id", u.id).put("channel_id", "").put("channel_uid", "")
                .put("username", u.username).put("nickname", u.username).put("avatar", "").put("token_string", u.token)
                .put("reg_type", 0).put("is_new_bird", newBird).put("wx_token", "")
                .put("have_cashcoupon", u.coupons.isEmpty() ? 0 : 1).put("have_gift", 0));
    }

    private User tokenUser(String token) {
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject findCoupon(User user, String code) throws Exception {
        for (JSONObject c : user.coupons) {
            if (c.getString("code").equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** A code is good once: a used or wrong one fails. */
    private static boolean checkCode(Map<String, String> codes, String key, String code) {
        return key != null && code != null && code.equals(codes.get(key)) && codes.remove(key) != null;
    }

    private void serveApk(HttpExchange exchange) throws IOException {
        byte[] apk = boxApk == null ? new byte[0] : boxApk;
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = apk.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-");
            from = Integer.parseInt(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(parts[1]));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        }
        int length = Math.max(0, to - from + 1);
        exchange.sendResponseHeaders(range == null ? 200 : 206, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(apk, from, length);
        }
    }

    private static JSONObject ok(String msg, Object data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", msg).put("data", data);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("code", 0).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
