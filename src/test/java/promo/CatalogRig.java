package promo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.ixlarel.ui.IxlaRelCache;
import app.ixlarel.ui.IxlaRelModel;
import app.ixlarel.ui.IxlaRelSdk;
import catalog.service.CatalogServer;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
import java.util.List;
import com.squareup.picasso.PicassoProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs the start's catalog fetch against the catalog stand-in on loopback. The application (and its
 * first fetch) exists before a test can set ixlarel.catalog, so the fetch of App.onCreate is run
 * again: IxlaRelSdk.initialize.
 */
final class CatalogRig {
    static List<IxlaRelModel> fetchAtStart() throws Exception {
        HttpServer server = CatalogServer.start(0, Paths.get("stubs/catalog/service/apps.json"));
        System.setProperty("ixlarel.catalog", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Robolectric does not create the manifest's PicassoProvider on its own
            Robolectric.setupContentProvider(PicassoProvider.class);
            IxlaRelSdk.initialize(RuntimeEnvironment.getApplication());
            ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            // the fetch runs on Dispatchers.IO and hands the answer back to the main looper
            for (int i = 0; i < 100 && IxlaRelCache.loadCachedApps() == null; i++) {
                main.poll(100);
                main.idle();
            }
            return IxlaRelCache.loadCachedApps();
        } finally {
            System.clearProperty("ixlarel.catalog");
            server.stop(0);
        }
    }
}
