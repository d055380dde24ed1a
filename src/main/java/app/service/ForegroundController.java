/*
 * Contract for running a service in the foreground, updating its notification message, and tearing
 * it down.
 */
package app.service;

import android.app.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ForegroundController {
    void destroy();

    void showNotification(String message);

    void startForeground(Service service, Function0<Unit> callback);
}
