package app.ui.base;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import app.analytics.firebase.DelayedBoolChanger;

import f.a.z;

import h.r.x;

import k.j_2;
import k.n.a.p;

public abstract class BaseViewModel extends h.r.a {
    public final Application app;
    public final LiveData<Intent> intentLive;
    public final x<Intent> intentEvent;
    public final LiveData<String> nameLive;
    public final x<String> nameState;
    public final LiveData<Boolean> runningLive;
    public final x<Boolean> runningFlag;
    public final DelayedBoolChanger ticker;
    public final LiveData<String> subtitleLive;
    public final x<String> subtitleState;

    public BaseViewModel(Application app) {
        super(app);
        this.app = app;
        // running starts false. Name, subtitle and intent start null.
        this.runningFlag = new x<>(false);
        this.nameState = new x<>(null);
        this.subtitleState = new x<>(null);
        this.intentEvent = new x<>(null);
        // Each LiveData field is the same object as the x field it is assigned from. Writes
        // through x are therefore seen by observers of the LiveData.
        this.runningLive = this.runningFlag;
        this.nameLive = this.nameState;
        this.subtitleLive = this.subtitleState;
        this.intentLive = this.intentEvent;
        // This must stay after runningLive is assigned, since before that the field is still null.
        // The cast to x holds only while runningLive is runningFlag.
        this.ticker = new DelayedBoolChanger(h.i.b.e_2.H(this), 200L, (x) this.runningLive);
    }

    public final String getString(int stringRes) {
        String s = this.app.getString(stringRes);
        k.n.b.j_2.d(s, "app.getString(stringRes)");
        return s;
    }

    /**
     * Empty by default; subclasses override these hooks as needed.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /** Launches the given suspending block in this view model's scope. */
    public final void runInScope(p<? super z, ? super k.l.d<? super j_2>, ? extends Object> block) {
        k.n.b.j_2.e(block, "block");
        k.n.b.j_2.e(block, "block");
        // Uses the same H(this) scope object that the ticker was built with.
        e.d.b.c.a.g0(h.i.b.e_2.H(this), null, null, new LoaderJobCoroutine(this, block, null), 3, null);
    }

    public final void setTitle(String text) {
        k.n.b.j_2.e(text, "text");
        // Writes nameState, so observers of nameLive see the title, not observers of subtitleLive.
        this.nameState.i(text);
    }
}
