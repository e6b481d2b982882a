/*
 * Result of SdkApi.payStyle. Missing int fields parse as 0, while discountRate is a boxed Float
 * and channels a List, so both can be null when the answer omits them.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * The pay styles open to the user: the channels, the discount and the coin balances.
 */
public class PayStyleBean {
    private int isOpenDiscount;
    private Float discountRate;
    private List<Integer> channels;
    private int dbBalance;
    private int ptbBalance;

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public Float getDiscountRate() {
        return discountRate;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public int getDbBalance() {
        return dbBalance;
    }

    public int getPtbBalance() {
        return ptbBalance;
    }
}
