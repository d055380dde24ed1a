/*
 * Takes a callback argument named onClick in its constructor but neither stores nor invokes it.
 */
package app.ui;

import k.n.a.a;

public final class SosHandler implements h.v.v.c.b {
    public SosHandler(a onClick) {
    }
}
