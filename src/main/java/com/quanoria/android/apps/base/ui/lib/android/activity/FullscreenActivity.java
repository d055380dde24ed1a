/*
 * Hosts one fragment full screen. On first creation, onCreate reads a fragment class and an
 * argument bundle from the intent extras and commits a transaction that shows them. Any error in
 * that step is caught as a failure result and handed to a coroutine task for reporting, so the
 * activity still finishes setup. It then wires the close button and registers with the app-wide
 * lifecycle tracker, which must already exist. onStart hides the system bars and onStop shows them
 * again, each building an insets controller chosen by API level.
 */
package com.quanoria.android.apps.base.ui.lib.android.activity;

import insets.InsetsCallback;

import kotlinjvm.Checks;

import shared.Helpers;

import keyboard.KeyboardController;

import appcore.AppComponents;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.V;

import viewcompat.InsetsController23;
import viewcompat.InsetsController26;
import viewcompat.InsetsController30;
import viewcompat.InsetsController35;
import viewcompat.InsetsControllerLegacy;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewCompatState;

import java.util.WeakHashMap;

import appcompat.BaseActivity;

import kotlinbase.Results;
import kotlinbase.UnitValue;

import fragments.FragmentTransactionRecord;
import fragments.FragmentsManager;

import coroutines.Launcher;

import fullscreen.ActivityClickListener;
import fullscreen.ErrorReportTask;

import com.quanoria.android.apps.base.ui.lib.android.R;

public final class FullscreenActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        Object result;
        // Reading the decor view makes the window create it before the superclass setup and
        // setContentView run.
        getWindow().getDecorView();
        super.onCreate(bundle);
        setContentView(R.layout.base_ui_fullscreen);
        WeakHashMap tagMap = ViewCompatState.tagMap;
        // Window insets for the main view are routed to an InsetsCallback.
        ViewCompatHelper.setInsetsListener(findViewById(R.id.main), new InsetsCallback(4));
        // After recreation the fragment manager restores the hosted fragment itself, so the
        // transaction runs only when there is no saved state, which avoids adding a second copy.
        if (bundle == null) {
            try {
                BaseBundle extras = getIntent().getExtras();
                if (extras == null) {
                    throw new IllegalArgumentException("Intent.extras is null");
                }
                Object fragmentClassValue = extras.get("fragmentClass");
                // A value of any other type counts as missing, so it throws the same exception as
                // an absent key.
                Class fragmentClass = (Class) (!(fragmentClassValue instanceof Class) ? null : fragmentClassValue);
                if (fragmentClass == null) {
                    throw new IllegalArgumentException("Bundle.getValue(fragmentClass) returned null");
                }
                Object argumentsValue = extras.get("arguments");
                // As with the class, a non-Bundle value is treated as absent and rejected.
                Bundle arguments = (Bundle) (!(argumentsValue instanceof Bundle) ? null : argumentsValue);
                if (arguments == null) {
                    throw new IllegalArgumentException("Bundle.getValue(arguments) returned null");
                }
                FragmentsManager manager = getSupportFragmentManager();
                Checks.valueNotNull("getSupportFragmentManager(...)", manager);
                FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
                transaction.replaceFragment(arguments, fragmentClass);
                transaction.commit();
                result = UnitValue.INSTANCE;
            } catch (Throwable error) {
                // Any throwable in the block becomes a failure value, including the three
                // IllegalArgumentExceptions above.
                result = Helpers.createFailure(error);
            }
            // A failure while showing the fragment is reported from a coroutine
            Throwable failure = Results.exceptionOf(result);
            if (failure != null) {
                // Only a failure result starts the task. It receives this activity and the
                // failure, and startup continues without rethrowing.
                Launcher.launch(V.f(this), null, new ErrorReportTask(this, failure, null), 3);
            }
        }
        findViewById(R.id.close_button).setOnClickListener(new ActivityClickListener(0, this));
        // AppComponents.instance must be set before this activity is created. Otherwise onCreate
        // throws after the layout and the fragment are already in place.
        AppComponents components = AppComponents.instance;
        if (components != null) {
            components.lifecycleTracker.attach(this);
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        KeyboardController keyboardController = new KeyboardController(findViewById(R.id.main));
        // The controller is picked by descending API thresholds. For example, SDK 31 fails the 35
        // check, passes the 30 check and gets InsetsController30. SDK 22 falls through every check
        // to the legacy controller.
        int i = Build.VERSION.SDK_INT;
        (i >= 35 ? new InsetsController35(window, keyboardController) : i >= 30 ? new InsetsController30(window, keyboardController) : i >= 26 ? new InsetsController26(window, keyboardController) : i >= 23 ? new InsetsController23(window, keyboardController) : new InsetsControllerLegacy(window, keyboardController)).hideSystemBars();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Window window = getWindow();
        KeyboardController keyboardController = new KeyboardController(findViewById(R.id.main));
        // Uses the same version-based choice as onStart, here to bring the bars back when the
        // activity stops.
        int i = Build.VERSION.SDK_INT;
        (i >= 35 ? new InsetsController35(window, keyboardController) : i >= 30 ? new InsetsController30(window, keyboardController) : i >= 26 ? new InsetsController26(window, keyboardController) : i >= 23 ? new InsetsController23(window, keyboardController) : new InsetsControllerLegacy(window, keyboardController)).show(1);
    }
}
