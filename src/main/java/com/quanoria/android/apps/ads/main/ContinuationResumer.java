/*
 * Adapts a continuation to a no-argument callback: calling a resumes the continuation with Unit
 * and returns Unit.
 */
package com.quanoria.android.apps.ads.main;

import k.j_2;
import k.l.d;
import k.n.a.a;
import k.n.b.k_2;

public final class ContinuationResumer extends k_2 implements a<j_2> {
	public final d continuation;

	@Override
	public j_2 a() {
		j_2 unit = j_2.a;
		this.continuation.e(unit);
		return unit;
	}

	public ContinuationResumer(d continuation) {
		super(0);
		this.continuation = continuation;
	}
}
