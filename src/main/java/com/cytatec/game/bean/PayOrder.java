/*
 * Read through HttpResult.getResult when an SdkApi.order request succeeds; orderId and orderStr
 * stay null if the answer lacks them.
 */
package com.cytatec.game.bean;

/**
 * An order made by the server: its id and what opens it (a link or an HTML page).
 */
public class PayOrder {
    private String orderId;
    private String orderStr;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStr() {
        return orderStr;
    }
}
