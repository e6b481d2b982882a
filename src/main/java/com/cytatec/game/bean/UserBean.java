/*
 * Result of SdkApi.login; getUserID supplies the userId that other requests take. Only realName
 * and idCard have setters, so they are the only fields callers can change. The rest keep what the
 * server sent, with ints at 0 when absent.
 */
package com.cytatec.game.bean;

/**
 * A signed-in account as the server returns it, with the real name kept on the device.
 */
public class UserBean {
    private String userID;
    private int subAccountId;
    private int isCoupon;
    private String account;
    private String realName;
    private String idCard;

    public String getUserID() {
        return userID;
    }

    public int getSubAccountId() {
        return subAccountId;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
