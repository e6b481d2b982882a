package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytatec.game.bean.UserBean;
import com.google.gson.Gson;

/**
 * The SDK's data kept on the device.
 */
final class Nevergiveup1 {
    private Nevergiveup1() {
    }

    /**
     * The accounts kept on the device: each as JSON in SharedPreferences under its account name; the
     * signed-in one is also the current account.
     */
    static final class Tryingtimeswillpass {
        private static SharedPreferences prefs;
        private static UserBean current;

        private Tryingtimeswillpass() {
        }

        static void init(Context context) {
            prefs = context.getSharedPreferences("game_accounts", Context.MODE_PRIVATE);
            current = null;
        }

        /** The signed-in account, or null. */
        static UserBean current() {
            return current;
        }

        /** Makes the account the current one and keeps it. */
        static void keep(UserBean user) {
            current = user;
            Itallowsyoutocpe();
        }

        /** Clears every kept account. */
        static void Alwayshavefait() {
            prefs.edit().clear().apply();
            current = null;
        }

        /** Sets the real name and ID number of the current account. */
        static void Neverlosehope(String realName, String idCard) {
            current.setRealName(realName);
            current.setIdCard(idCard);
        }

        /** Keeps the current account as it is now. */
        static void Itallowsyoutocpe() {
            prefs.edit().putString(current.getAccount(), new Gson().toJson(current)).apply();
        }
    }
}
