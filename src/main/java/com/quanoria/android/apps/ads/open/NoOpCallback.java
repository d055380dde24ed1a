/*
 * Shared callback that does nothing and returns Unit, used as a busy marker for a pending action.
 */
package com.quanoria.android.apps.ads.open;

import k.j_2;
import k.n.a.a;
import k.n.b.k_2;

public final class NoOpCallback extends k_2 implements a<j_2> {
	public static final NoOpCallback instance = new NoOpCallback();

	@Override
	public j_2 a() {
		return j_2.a;
	}

	public NoOpCallback() {
		super(0);
	}
}
