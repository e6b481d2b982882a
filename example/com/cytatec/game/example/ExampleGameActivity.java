/*
 * A minimal host Activity for the SDK. onCreate builds Alwayshavefait_2 with itself as both the
 * Activity and the SdkListener, then starts sign-in at once. The three listener methods only log
 * what the SDK reports back.
 */
package com.cytatec.game.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cytatec.game.Itallowsyoutocpe.Alwayshavefait_2;
import com.cytatec.game.Itallowsyoutocpe.SdkListener;

/**
 * EXAMPLE: the host's part of a game. It hands the SDK its Activity and its listener, and signs the
 * player in.
 */
public class ExampleGameActivity extends Activity implements SdkListener {
    /**
     * RunExample reads these two fields to register the account with SdkServer before this
     * Activity signs in with them.
     */
    static final String ACCOUNT = "demo";
    static final String PASSWORD = "demo123";

    Alwayshavefait_2 sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new Alwayshavefait_2(this, this);
        sdk.login(ACCOUNT, PASSWORD);
    }

    @Override
    public void logout() {
        Log.i("ExampleGame", "logout");
    }

    @Override
    public void userCancelPay() {
        Log.i("ExampleGame", "userCancelPay");
    }

    @Override
    public void paySuccess(int code) {
        Log.i("ExampleGame", "paySuccess " + code);
    }
}
