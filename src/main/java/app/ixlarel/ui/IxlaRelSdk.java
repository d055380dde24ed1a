package app.ixlarel.ui;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import f.a.k0;
import f.a.x;
import f.a.z;

import java.util.Locale;

import k.n.b.j_2;
import text.util.StringHelper;

/**
 * Static state. initialize must run before anything reads context, or those readers throw.
 */
public final class IxlaRelSdk {
    public static String applicationId;
    public static Context context;
    public static RecommendationLifecycleCallbacks lifecycleCallbacks;

    /**
     * Each call overwrites the statics and registers one more lifecycle callback, so it should run
     * once per process.
     */
    public static final void initialize(Application application) {
        j_2.e(application, "application");
        String packageName = application.getPackageName();
        j_2.d(packageName, "application.packageName");
        applicationId = packageName;
        Context applicationContext = application.getApplicationContext();
        j_2.d(applicationContext, "application.applicationContext");
        context = applicationContext;
        RecommendationLifecycleCallbacks recommendationLifecycleCallbacks = new RecommendationLifecycleCallbacks();
        lifecycleCallbacks = recommendationLifecycleCallbacks;
        j_2.e(application, "application");
        Context appContext = context;
        if (appContext == null) {
            j_2.k("context");
            throw null;
        }
        // The app list is only fetched when a mobile or Wi-Fi network is available.
        boolean connected = true;
        j_2.e(appContext, "$this$isNetworkAvailable");
        Object systemService = appContext.getSystemService("connectivity");
        // A missing connectivity service is treated as no network.
        if (!(systemService instanceof ConnectivityManager)) {
            systemService = null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        // getActiveNetwork needs API 23. Older devices accept any connected network type.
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
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                connected = false;
            } else {
                j_2.d(networkCapabilities, "connectivityManager?.get\u2026          ?: return false");
                // Transports 0 and 1 are cellular and Wi-Fi. A network with neither, such as
                // Ethernet only, counts as offline.
                if (!networkCapabilities.hasTransport(0) && !networkCapabilities.hasTransport(1)) {
                    connected = false;
                }
            }
        } else {
            connected = false;
        }
        // When offline, nothing is fetched for this run and the stored list stays as it was.
        if (connected) {
            x dispatcher = k0.a;
            z scope = e.d.b.c.a.a(f.a.a.n.b);
            IxlaRelRequest ixlaRelRequest = new IxlaRelRequest(scope, IxlaRelSaveLambda.INSTANCE);
            // The two query parameters are built as "domain=" plus the package name and
            // "language=" plus the ISO code, e.g. "en".
            String[] params = new String[3];
            params[0] = "https://catalog.service.example/apps";
            StringBuilder domainBuilder = StringHelper.newBuilder("domain=");
            String id = applicationId;
            if (id != null) {
                domainBuilder.append(id);
                params[1] = domainBuilder.toString();
                StringBuilder languageBuilder = StringHelper.newBuilder("language=");
                Locale locale = Locale.getDefault();
                j_2.d(locale, "Locale.getDefault()");
                languageBuilder.append(locale.getLanguage());
                params[2] = languageBuilder.toString();
                j_2.e(params, "params");
                e.d.b.c.a.g0(ixlaRelRequest.scope, null, null, new OnlineConnectorCoroutine(ixlaRelRequest, params, null), 3, null);
            } else {
                j_2.k("applicationId");
                throw null;
            }
        }
        // Registered whether or not the network check passed.
        application.registerActivityLifecycleCallbacks(recommendationLifecycleCallbacks);
    }
}
