/*
 * Sets up one test's world: a Robolectric Activity, SdkServer started on the port of
 * game_server_url and emptied, and an Alwayshavefait_2 built on that Activity with, by default,
 * this object as listener. The listener callbacks append strings to heard, which the tests
 * compare. signIn, installPayApp and returnToGameWhenPaid stage the steps around a payment. The
 * static await and awaitDialog pump the main looper until the client, whose server answers arrive
 * on other threads, reaches the wanted state.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cytatec.game.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/**
 * The host as the tests play it: a game Activity under Robolectric that starts the SDK with itself
 * and a listener that records what it hears, and the stand-in server on the setting's port.
 */
public final class Host implements SdkListener {
    public final List<String> heard = new ArrayList<>();
    /**
     * setup() takes the Activity through create, start and resume, so it can hold views and show
     * dialogs before any test step runs.
     */
    public final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    public final Activity activity = controller.get();
    public final SdkServer server;
    public final Alwayshavefait_2 sdk;

    public Host() throws IOException {
        this(true);
    }

    /** A game that hands in no listener when {@code listening} is false. */
    public Host(boolean listening) throws IOException {
        // SdkServer.start binds only once per JVM but clears accounts and orders on every call, so
        // each test begins with no accounts and no orders.
        server = SdkServer.start(Uri.parse(activity.getString(R.string.game_server_url)).getPort());
        sdk = new Alwayshavefait_2(activity, listening ? this : null);
        // payAppOpened is static and would carry over from an earlier test, so it is cleared for
        // each new Host.
        Alwayshavefait_2.payAppOpened = false;
    }

    @Override
    public void logout() {
        heard.add("logout");
    }

    @Override
    public void userCancelPay() {
        heard.add("userCancelPay");
    }

    @Override
    public void paySuccess(int code) {
        heard.add("paySuccess " + code);
    }

    /** A new account of the stand-in, signed in; returns once the floating button shows. */
    public SdkServer.Account signIn() {
        SdkServer.Account account = server.addAccount("player", "secret");
        sdk.login("player", "secret");
        await(() -> floatButton() != null);
        return account;
    }

    public View floatButton() {
        return activity.findViewById(R.id.game_float_btn);
    }

    /** Makes the channel "1" app (the one for the order links) installed. */
    public void installPayApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "pay.app";
        info.activityInfo.name = "pay.app.PayActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gamepay://")), info);
    }

    /** The stand-in marks the order paid, and the game comes back from the pay app. */
    public void returnToGameWhenPaid(SdkServer.Order order) {
        server.markPaid(order.orderId);
        // Walking the Activity from pause back to resume plays the player coming back from the pay
        // app. markPaid comes first so that a /pay/result asked after the return finds the order
        // paid.
        controller.pause().stop().restart().start().resume();
        await(() -> !heard.isEmpty());
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main thread until the condition holds (the server answers on another thread). */
    public static void await(BooleanSupplier condition) {
        // At most 500 rounds of idling and 10 ms sleeps, about five seconds of sleep in all before
        // the timeout error.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for a new dialog that holds the view. */
    public static Dialog awaitDialog(int viewId) {
        // Only the latest dialog counts, so an older dialog that still holds the view does not end
        // the wait.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }
}
