/*
 * Resolves resource ids by name against the host app's package, so the SDK can use resources
 * merged into the game. init must run before context or getId; until then getId throws
 * NullPointerException.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;

/**
 * Looks up the SDK's resources by type and name in the game's package.
 */
public final class ResourceUtil {
    private static Context context;

    private ResourceUtil() {
    }

    static void init(Context appContext) {
        // Keeping the application context means no Activity is held in this static field.
        context = appContext.getApplicationContext();
    }

    /** The application context handed in at the start. */
    public static Context context() {
        return context;
    }

    /** The resource id of the given type ("layout", "id", "drawable", ...) and name; 0 when none. */
    public static int getId(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
