package com.cytatec.game.Itallowsyoutocpe;

/**
 * What the SDK tells the game; the game implements it and hands it in at the start.
 */
public interface SdkListener {
    /** The account was cancelled and the player is signed out. */
    void logout();

    /** The player closed the pay dialog, or the payment did not go through. */
    void userCancelPay();

    /** The order is paid; code is 1. */
    void paySuccess(int code);
}
