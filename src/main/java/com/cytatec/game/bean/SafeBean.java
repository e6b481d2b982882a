/*
 * Result of SdkApi.safeInfo, which RealNameEntryListener hands to realNamePage; isRealName is an
 * int flag, 0 when absent.
 */
package com.cytatec.game.bean;

/**
 * The account's safety info: whether the real-name check is done, and the name it holds.
 */
public class SafeBean {
    private int isRealName;
    private String realName;

    public int getIsRealName() {
        return isRealName;
    }

    public String getRealName() {
        return realName;
    }
}
