/*
 * Holds the coupon list parsed from a response's data array; each entry carries an id and a money
 * string, and both are read only through getters.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * The user's coupons that fit an order.
 */
public class UserCouponBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /** The amount in yuan, such as "2.5". */
        private String money;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }
    }
}
