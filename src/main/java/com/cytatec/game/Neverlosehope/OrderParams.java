/*
 * Turns the positional order values into a named map for SdkApi.order.
 */
package com.cytatec.game.Neverlosehope;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of an order request.
 */
public final class OrderParams {
    private static final String[] NAMES = {"userId", "itemName", "money", "itemPrice", "itemCount", "gameId",
            "roleName", "appType", "subAccountId", "goodsUrl", "gameName", "packageName", "notifyUrl", "channel",
            "couponId", "ext1", "ext2"};

    private OrderParams() {
    }

    /**
     * The order's values by name, in this order: user id, item name, money to pay (fen), item price,
     * item count, game id, role name, app type, sub-account id, goods url, game name, package name,
     * notify url, channel, coupon (red packet) id and two reserved values.
     */
    public static Map<String, String> of(String... values) {
        Map<String, String> order = new LinkedHashMap<>();
        // Only the first NAMES.length (17) values are read: extras are ignored and fewer throw
        // ArrayIndexOutOfBoundsException. For example, of("u1", "Sword", "600", ...) gives
        // userId=u1, itemName=Sword, money=600, and LinkedHashMap keeps that order.
        for (int i = 0; i < NAMES.length; i++) {
            order.put(NAMES[i], values[i]);
        }
        return order;
    }
}
