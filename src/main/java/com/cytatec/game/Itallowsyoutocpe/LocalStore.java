/*
 * Keeps signed-in accounts in SharedPreferences through static state shared by the whole process.
 * init must run before any other call; until then prefs is null and every write throws.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytatec.game.bean.UserBean;
import com.google.gson.Gson;

/**
 * The SDK's data kept on the device.
 */
final class LocalStore {
    private LocalStore() {
    }

    /**
     * The accounts kept on the device: each as JSON in SharedPreferences under its account name; the
     * signed-in one is also the current account.
     */
    static final class Accounts {
        private static SharedPreferences prefs;
        private static UserBean current;

        private Accounts() {
        }

        static void init(Context context) {
            prefs = context.getSharedPreferences("game_accounts", Context.MODE_PRIVATE);
            // init forgets the current account, so after it nothing is current until keep is
            // called.
            current = null;
        }

        /** The signed-in account, or null. */
        static UserBean current() {
            return current;
        }

        /** Makes the account the current one and keeps it. */
        static void keep(UserBean user) {
            current = user;
            save();
        }

        /** Clears every kept account. */
        static void clear() {
            prefs.edit().clear().apply();
            current = null;
        }

        /** Sets the real name and ID number of the current account. */
        static void setRealName(String realName, String idCard) {
            // Changes only the in-memory account, so save must follow to store it; a null current
            // throws.
            current.setRealName(realName);
            current.setIdCard(idCard);
        }

        /** Keeps the current account as it is now. */
        static void save() {
            // Each account is stored under its account name, so keeping an account with the same
            // name overwrites the earlier entry; apply writes in the background.
            prefs.edit().putString(current.getAccount(), new Gson().toJson(current)).apply();
        }
    }
}
