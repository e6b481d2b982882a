/*
 * Builds an HttpClient.Request for each server endpoint from one shared instance. Each method
 * packs its arguments into an ordered name-to-value map and pairs it with the type the answer is
 * parsed into. Endpoints that return data ask for HttpResult of a bean, while payResult,
 * cancelAccount and realName ask for a bare SimpleBean. Callers chain enqueue with an
 * HttpCallback.
 */
package com.cytatec.game.Neverlosehope;

import com.cytatec.game.Itallowsyoutocpe.HttpClient;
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
 * The server's API: each call returns the request, which .enqueue(callback) sends.
 */
public final class SdkApi {
    private static final SdkApi API = new SdkApi();

    private SdkApi() {
    }

    public static SdkApi get() {
        return API;
    }

    /** Makes an order from the values of OrderParams.of. */
    public HttpClient.Request order(Map<String, String> order) {
        return new HttpClient.Request("pay/order", order, result(PayOrder.class));
    }

    public HttpClient.Request login(String account, String password) {
        return new HttpClient.Request("user/login", values("account", account, "password", password), result(UserBean.class));
    }

    public HttpClient.Request payStyle(String userId) {
        return new HttpClient.Request("pay/style", values("userId", userId), result(PayStyleBean.class));
    }

    /** The user's coupons that fit an order of totalFee fen. */
    public HttpClient.Request coupons(String userId, String totalFee) {
        return new HttpClient.Request("user/coupons", values("userId", userId, "totalFee", totalFee), result(UserCouponBean.class));
    }

    /** The result of the order; type is "pay", "ptb" or "db". */
    public HttpClient.Request payResult(String orderId, String type) {
        // The answer type here is SimpleBean itself, not wrapped in HttpResult, so the callback
        // receives a SimpleBean whose code is a string.
        return new HttpClient.Request("pay/result", values("orderId", orderId, "type", type), SimpleBean.class);
    }

    public HttpClient.Request cancelAccount(String userId) {
        return new HttpClient.Request("user/cancel", values("userId", userId), SimpleBean.class);
    }

    public HttpClient.Request realName(String userId, String realName, String idCard) {
        return new HttpClient.Request("user/realname", values("userId", userId, "realName", realName, "idCard", idCard), SimpleBean.class);
    }

    /** The account's safety info. */
    public HttpClient.Request safeInfo(String userId) {
        return new HttpClient.Request("user/safe", values("userId", userId), result(SafeBean.class));
    }

    private static Type result(Class<?> type) {
        // TypeToken.getParameterized keeps the type argument, for example HttpResult<PayOrder>,
        // which a plain class literal would lose to erasure.
        return TypeToken.getParameterized(HttpResult.class, type).getType();
    }

    /**
     * Arguments alternate name and value: values("userId", "42", "type", "pay") gives {userId=42,
     * type=pay} in that order. An odd count throws ArrayIndexOutOfBoundsException at i + 1, and a
     * repeated name keeps its last value.
     */
    private static Map<String, String> values(String... namesAndValues) {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return values;
    }
}
