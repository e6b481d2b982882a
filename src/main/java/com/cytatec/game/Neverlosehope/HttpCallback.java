/*
 * Base for answers to a sent HttpClient.Request. A subclass must handle onSuccess and inherits the
 * failure toast, which an override keeps by calling super, as RealNameCallback does.
 */
package com.cytatec.game.Neverlosehope;

import com.cytatec.game.Itallowsyoutocpe.HttpClient;

/**
 * The callback of a request to the server.
 */
public abstract class HttpCallback {
    /** The server's answer, of the type the request names. */
    public abstract void onSuccess(Object result);

    /** The request failed (no server, no answer, an answer that does not parse): a toast says so. */
    public void onFailure(HttpClient.Request request, Throwable error) {
        com.Nevergiveup.Nevergiveup.ToastUtil.show("网络请求失败，请稍后再试");
    }
}
