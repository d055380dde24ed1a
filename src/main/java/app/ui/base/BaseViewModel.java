/*
 * Base view model that exposes a title, a subtitle, a running flag and an intent to observers.
 * Each value is held in a MutableLiveData that this class or its subclasses write, and a LiveData
 * field refers to the same object for reading. Lifecycle, intent and argument hooks are empty, so
 * subclasses override only the ones they need. A DelayedBoolChanger running in the view model's
 * coroutine scope is wired to the running flag.
 */
package app.ui.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.analytics.firebase.DelayedBoolChanger;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends AndroidViewModel {
    public final Application app;
    public final LiveData<Intent> intentLive;
    public final MutableLiveData<Intent> intentEvent;
    public final LiveData<String> nameLive;
    public final MutableLiveData<String> nameState;
    public final LiveData<Boolean> runningLive;
    public final MutableLiveData<Boolean> runningFlag;
    public final DelayedBoolChanger ticker;
    public final LiveData<String> subtitleLive;
    public final MutableLiveData<String> subtitleState;

    public BaseViewModel(Application app) {
        super(app);
        this.app = app;
        // Running starts false; title, subtitle and intent start null until something writes them.
        this.runningFlag = new MutableLiveData<>(false);
        this.nameState = new MutableLiveData<>(null);
        this.subtitleState = new MutableLiveData<>(null);
        this.intentEvent = new MutableLiveData<>(null);
        // Each read-only field is the same instance as its mutable counterpart, not a copy, so
        // observers of runningLive see every write to runningFlag.
        this.runningLive = this.runningFlag;
        this.nameLive = this.nameState;
        this.subtitleLive = this.subtitleState;
        this.intentLive = this.intentEvent;
        // The ticker is handed the running flag itself, cast back to mutable, so its writes appear
        // on runningLive; it runs in viewModelScope, which is cancelled when the view model is
        // cleared.
        this.ticker = new DelayedBoolChanger(ViewModelKt.getViewModelScope(this), 200L, (MutableLiveData) this.runningLive);
    }

    /**
     * Resolves the resource through the Application, so the lookup does not depend on any Activity
     * still existing; a null result from the platform makes the check throw.
     */
    public final String getString(int stringRes) {
        String s = this.app.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(s, "app.getString(stringRes)");
        return s;
    }

    /**
     * No-op hooks for subclasses; the base class does nothing on pause, resume, stop, intent or
     * arguments.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void handleIntent(Intent intent) {
    }

    public void handleArguments(Bundle arguments) {
    }

    /**
     * Rejects null text, then publishes it as the title with setValue, which LiveData requires to
     * run on the main thread.
     */
    public final void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.nameState.setValue(text);
    }
}
