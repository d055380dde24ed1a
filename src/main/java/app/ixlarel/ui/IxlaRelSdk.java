/*
 * Starts the library: it records the package name and application context in static fields,
 * creates the lifecycle callbacks, and, when a suitable network is up, launches a coroutine on the
 * main dispatcher that requests the app catalog for this package and the device language. The
 * fetched text goes to IxlaRelSaveLambda, which relies on the context stored here, as does
 * IxlaRelCache. initialize must therefore run before either of them. The lifecycle callbacks are
 * registered last, whether or not a request was started.
 */
package app.ixlarel.ui;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

public final class IxlaRelSdk {
    /**
     * Package name of the host app, sent as the domain parameter.
     */
    public static String applicationId;
    /**
     * Application context, not an activity, so holding it statically does not keep any activity
     * alive.
     */
    public static Context context;
    /**
     * The instance registered with the application at the end of initialize.
     */
    public static RecommendationLifecycleCallbacks lifecycleCallbacks;

    public static final void initialize(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        String packageName = application.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "application.packageName");
        applicationId = packageName;
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        // Assigned before the network check and the request, both of which read it.
        context = applicationContext;
        RecommendationLifecycleCallbacks recommendationLifecycleCallbacks = new RecommendationLifecycleCallbacks();
        lifecycleCallbacks = recommendationLifecycleCallbacks;
        Intrinsics.checkNotNullParameter(application, "application");
        Context appContext = context;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // The app list is only fetched when a mobile or Wi-Fi network is available.
        boolean connected = true;
        Intrinsics.checkNotNullParameter(appContext, "$this$isNetworkAvailable");
        Object systemService = appContext.getSystemService("connectivity");
        // A missing or unexpected connectivity service leaves a null manager, which counts as
        // offline.
        if (!(systemService instanceof ConnectivityManager)) {
            systemService = null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        // ConnectivityManager.getActiveNetwork needs API 23, so older versions fall back to
        // NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT < 23) {
            connected = false;
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                }
            }
        } else if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // No active network or unknown capabilities give null, which is treated as offline.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                connected = false;
            } else {
                Intrinsics.checkNotNullExpressionValue(networkCapabilities, "connectivityManager?.get\u2026          ?: return false");
                // NetworkCapabilities transport 0 is cellular and 1 is Wi-Fi; a network with only
                // other transports, such as Ethernet, counts as offline.
                if (!networkCapabilities.hasTransport(0) && !networkCapabilities.hasTransport(1)) {
                    connected = false;
                }
            }
        } else {
            connected = false;
        }
        if (connected) {
            CoroutineDispatcher dispatcher = Dispatchers.getMain();
            // A fresh scope on the main dispatcher that nothing here cancels, so the request is
            // not tied to any activity.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher);
            IxlaRelRequest ixlaRelRequest = new IxlaRelRequest(scope, IxlaRelSaveLambda.INSTANCE);
            // Order is the URL, then domain, then language; for package com.example.app and an
            // English locale the last two are domain=com.example.app and language=en.
            String[] params = new String[3];
            params[0] = "https://catalog.service.example/apps";
            // The system property ixlarel.catalog, when set, replaces the catalog server address.
            String catalog = System.getProperty("ixlarel.catalog");
            if (catalog != null) {
                // The property value is used as given with /apps appended, so a value ending in a
                // slash yields a double slash.
                params[0] = catalog + "/apps";
            }
            StringBuilder domainBuilder = StringHelper.newBuilder("domain=");
            String id = applicationId;
            // applicationId was assigned at the top of this method from a non-null package name.
            if (id != null) {
                domainBuilder.append(id);
                params[1] = domainBuilder.toString();
                StringBuilder languageBuilder = StringHelper.newBuilder("language=");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                languageBuilder.append(locale.getLanguage());
                params[2] = languageBuilder.toString();
                Intrinsics.checkNotNullParameter(params, "params");
                // launch returns at once; the coroutine calls OnlineConnectorCoroutineKt.execute
                // with the request, which carries IxlaRelSaveLambda as callback, and the three
                // parameters.
                BuildersKt.launch(ixlaRelRequest.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (requestScope, continuation) -> OnlineConnectorCoroutineKt.execute(ixlaRelRequest, params, continuation));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("applicationId");
                throw null;
            }
        }
        // Registered after the request starts, so offline starts still get the resume handling.
        application.registerActivityLifecycleCallbacks(recommendationLifecycleCallbacks);
    }
}
