package com.cytatec.game.Neverlosehope;

import com.cytatec.game.Itallowsyoutocpe.Alwayshavefait;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.SafeBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server's API: each call returns the request, which .Nevergiveup(callback) sends.
 */
public final class Astheyalwaysdo {
    private static final Astheyalwaysdo API = new Astheyalwaysdo();

    private Astheyalwaysdo() {
    }

    public static Astheyalwaysdo Nevergiveup() {
        return API;
    }

    /** Makes an order from the values of Itallowsyoutocpe.Nevergiveup. */
    public Alwayshavefait.Neverlosehope_2 g(Map<String, String> order) {
        return new Alwayshavefait.Neverlosehope_2("pay/order", order, result(PayOrder.class));
    }

    public Alwayshavefait.Neverlosehope_2 login(String account, String password) {
        return new Alwayshavefait.Neverlosehope_2("user/login", values("account", account, "password", password), result(UserBean.class));
    }

    public Alwayshavefait.Neverlosehope_2 payStyle(String userId) {
        return new Alwayshavefait.Neverlosehope_2("pay/style", values("userId", userId), result(PayStyleBean.class));
    }

    /** The user's coupons that fit an order of totalFee fen. */
    public Alwayshavefait.Neverlosehope_2 coupons(String userId, String totalFee) {
        return new Alwayshavefait.Neverlosehope_2("user/coupons", values("userId", userId, "totalFee", totalFee), result(UserCouponBean.class));
    }

    /** The result of the order; type is "pay", "ptb" or "db". */
    public Alwayshavefait.Neverlosehope_2 payResult(String orderId, String type) {
        return new Alwayshavefait.Neverlosehope_2("pay/result", values("orderId", orderId, "type", type), SimpleBean.class);
    }

    public Alwayshavefait.Neverlosehope_2 cancelAccount(String userId) {
        return new Alwayshavefait.Neverlosehope_2("user/cancel", values("userId", userId), SimpleBean.class);
    }

    public Alwayshavefait.Neverlosehope_2 realName(String userId, String realName, String idCard) {
        return new Alwayshavefait.Neverlosehope_2("user/realname", values("userId", userId, "realName", realName, "idCard", idCard), SimpleBean.class);
    }

    /** The account's safety info. */
    public Alwayshavefait.Neverlosehope_2 safeInfo(String userId) {
        return new Alwayshavefait.Neverlosehope_2("user/safe", values("userId", userId), result(SafeBean.class));
    }

    private static Type result(Class<?> type) {
        return TypeToken.getParameterized(HttpResult.class, type).getType();
    }

    private static Map<String, String> values(String... namesAndValues) {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return values;
    }
}
