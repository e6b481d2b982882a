/*
 * STAND-IN, not the real thing: a plain stand-in for the SDK's server (a game's server with its
 * sign-in and billing), for the tests and the README's start command. HTTP on loopback only, on the
 * port of the client's setting game_server_url; all state lives in memory (accounts with their
 * coupons, coin balances and real-name records; orders). Every order stays unpaid until a test's own
 * call to markPaid.
 */
package sdkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves form-encoded HTTP requests on a loopback port from one process-wide instance that keeps
 * accounts and orders in memory. start creates and starts the HttpServer only on its first call,
 * and every call then clears the state through reset, so tests add accounts with addAccount
 * afterwards. handle reads the form from the query for GET and from the body otherwise. Under the
 * instance lock it sends /pay/page to an HTML page and every other path to answer, whose map Gson
 * writes as JSON with status 200. Login checks the password and cancellation, while other paths
 * look the caller up by userId among accounts that are not cancelled. /pay/order numbers orders
 * GO1, GO2 and so on, and /pay/result reports one as paid only after markPaid.
 */
public final class SdkServer {
    /** An account in the stand-in's state; tests set its coupons, discount, channels and balances. */
    public static final class Account {
        final String account;
        final String password;
        final String userId;
        public int isCoupon;
        /** Null: no discount; else the rate in percent. */
        public Float discountRate;
        public List<Integer> channels = new ArrayList<>(Arrays.asList(1, 0));
        public int dbBalance;
        public int ptbBalance;
        final Map<String, String> coupons = new LinkedHashMap<>();
        public boolean cancelled;
        public String realName;
        public String idCard;

        Account(String account, String password, String userId) {
            this.account = account;
            this.password = password;
            this.userId = userId;
        }

        /** Gives the account a coupon worth money yuan, such as "2.5". */
        public void addCoupon(String id, String money) {
            coupons.put(id, money);
        }
    }

    /** An order in the stand-in's state. */
    public static final class Order {
        public final String orderId;
        public final Map<String, String> values;
        public boolean paid;

        Order(String orderId, Map<String, String> values) {
            this.orderId = orderId;
            this.values = values;
        }
    }

    private static SdkServer running;
    private HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();

    /** Starts the stand-in on the loopback port, once in a JVM, and clears its state. */
    public static synchronized SdkServer start(int port) throws IOException {
        if (running == null) {
            SdkServer server = new SdkServer();
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.http.createContext("/", server::handle);
            server.http.start();
            running = server;
        }
        running.reset();
        return running;
    }

    /** Stops the stand-in: the client's requests then fail. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public synchronized void reset() {
        accounts.clear();
        orders.clear();
    }

    public synchronized Account addAccount(String account, String password) {
        Account added = new Account(account, password, "u" + (accounts.size() + 1));
        accounts.put(account, added);
        return added;
    }

    public synchronized Account account(String account) {
        return accounts.get(account);
    }

    public synchronized Order lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The test's own call: the order is paid. */
    public synchronized void markPaid(String orderId) {
        order(orderId).paid = true;
    }

    private Order order(String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private Account user(String userId) {
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId) && !account.cancelled) {
                return account;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            values.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        String body;
        synchronized (this) {
            body = "/pay/page".equals(path) ? payPage(values) : gson.toJson(answer(path, values));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (path.equals("/pay/page") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> values) {
        if ("/user/login".equals(path)) {
            Account account = accounts.get(values.get("account"));
            if (account == null || !account.password.equals(values.get("password"))) {
                return result(1, "账号或密码错误", null);
            }
            if (account.cancelled) {
                return result(1, "账号已注销", null);
            }
            return result(0, "登录成功", map("userID", account.userId, "subAccountId", 1, "isCoupon", account.isCoupon, "account", account.account));
        }
        Account user = user(values.get("userId"));
        switch (path) {
            case "/pay/result":
                Order order = order(values.get("orderId"));
                return order == null ? result("1", "订单不存在") : order.paid ? result("0", "支付成功") : result("1", "订单未支付");
            case "/user/cancel":
                if (user == null) {
                    return result("1", "账号不存在");
                }
                user.cancelled = true;
                return result("0", "注销成功");
            case "/user/realname":
                if (user == null) {
                    return result("1", "账号不存在");
                }
                if (values.get("realName").isEmpty()) {
                    return result("1", "请输入真实姓名");
                }
                if (!isIdCard(values.get("idCard"))) {
                    return result("1", "身份证号码格式错误");
                }
                user.realName = values.get("realName");
                user.idCard = values.get("idCard");
                return result("0", "认证成功");
            default:
                break;
        }
        if (user == null) {
            return result(1, "账号不存在", null);
        }
        switch (path) {
            case "/pay/style":
                return result(0, "", map("isOpenDiscount", user.discountRate == null ? 0 : 1, "discountRate", user.discountRate,
                        "channels", user.channels, "dbBalance", user.dbBalance, "ptbBalance", user.ptbBalance));
            case "/user/coupons":
                String totalFee = values.get("totalFee");
                int fee = totalFee == null || totalFee.isEmpty() ? 0 : Integer.parseInt(totalFee);
                List<Object> fitting = new ArrayList<>();
                user.coupons.forEach((id, money) -> {
                    if (Float.parseFloat(money) * 100 <= fee) {
                        fitting.add(map("id", id, "money", money));
                    }
                });
                return result(0, "", map("data", fitting));
            case "/user/safe":
                return result(0, "", map("isRealName", user.realName == null ? 0 : 1, "realName", user.realName));
            case "/pay/order":
                String couponId = values.get("couponId");
                if (!couponId.isEmpty() && user.coupons.remove(couponId) == null) {
                    return result(1, "优惠券不可用", null);
                }
                Order made = new Order("GO" + (orders.size() + 1), values);
                orders.add(made);
                String link = "gamepay://pay?orderId=" + made.orderId;
                String channel = values.get("channel");
                String orderStr = "1".equals(channel) ? link : "66".equals(channel) || "99".equals(channel) ? ""
                        : "<html><body><script>location.href='" + link + "';</script></body></html>";
                return result(0, "", map("orderId", made.orderId, "orderStr", orderStr));
            default:
                return result(1, "未知请求 " + path, null);
        }
    }

    private String payPage(Map<String, String> values) {
        Order order = order(values.get("orderId"));
        return "<html><body><h3>" + escape(values.get("itemName")) + "</h3><p>" + escape(values.get("money")) + "分</p>"
                + (order == null ? "" : "<p>订单 " + order.orderId + (order.paid ? " 已支付" : " 未支付") + "</p>") + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A Chinese resident ID number: 17 digits and a check character by the ISO 7064 MOD 11-2 sum. */
    static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Map<String, Object> result(Object code, String msg, Object result) {
        return map("code", code, "msg", msg, "result", result);
    }

    private static Map<String, Object> result(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
