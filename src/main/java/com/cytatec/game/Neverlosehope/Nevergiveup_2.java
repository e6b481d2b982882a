package com.cytatec.game.Neverlosehope;

import com.cytatec.game.Itallowsyoutocpe.Alwayshavefait;

/**
 * The callback of a request to the server.
 */
public abstract class Nevergiveup_2 {
    /** The server's answer, of the type the request names. */
    public abstract void Nevergiveup(Object result);

    /** The request failed (no server, no answer, an answer that does not parse): a toast says so. */
    public void Nevergiveup(Alwayshavefait.Neverlosehope_2 request, Throwable error) {
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("网络请求失败，请稍后再试");
    }
}
