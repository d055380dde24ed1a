/*
 * Both tests first run CatalogRig.fetchAtStart, which serves the catalog JSON on loopback and
 * reruns the start-up fetch until the cache fills. The first test checks the three cached entries
 * in file order. The second presses Back on the main screen and follows the started intent into
 * IxlaRelActivity. It then drives that screen's list: row text, alpha after a rebind, the fallback
 * icon, the store link on tap, the close button, and the toast when nothing can open the link.
 */
package promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ixlarel.ui.IxlaRelModel;
import app.ixlarel.ui.IxlaRelSdk;
import com.free.android.app.coolappslibrary.IxlaRelActivity;
import com.quanoria.android.apps.gps.odometer.R;
import com.quanoria.android.apps.gps.odometer.ui.MainActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The catalog cached at start, and the cool apps screen on leaving by Back. */
@RunWith(RobolectricTestRunner.class)
public class CoolAppsTest {
    @Test
    public void startCachesCatalogFromServer() throws Exception {
        // Null if the 100 polls of the rig ran out before the cache filled.
        List<IxlaRelModel> apps = CatalogRig.fetchAtStart();
        // Order matters, and each entry is compared through IxlaRelModel's equals on all four
        // fields.
        assertEquals(Arrays.asList(
                new IxlaRelModel("Compass Pro", "A precise compass with a level and a map view.", "com.example.compass", "catalog.service.example/icons/compass.png"),
                new IxlaRelModel("Altimeter", "Shows your altitude from GPS and barometer.", "com.example.altimeter", "catalog.service.example/icons/altimeter.png"),
                new IxlaRelModel("Speedometer", "Your current and average speed, large and clear.", "com.example.speedometer", "catalog.service.example/icons/speedometer.png")),
                apps);
    }

    @Test
    public void backOpensCoolAppsWhoseRowsOpenTheStore() throws Exception {
        CatalogRig.fetchAtStart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on the main screen must start the cool apps screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The icon bitmap must already be loaded once Back has been handled.
        assertNotNull(IxlaRelSdk.lifecycleCallbacks.iconBitmap);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only the target class is checked here; the same intent then builds the activity.
        assertEquals(IxlaRelActivity.class.getName(), next.getComponent().getClassName());

        IxlaRelActivity coolApps = Robolectric.buildActivity(IxlaRelActivity.class, next).setup().get();
        // Two seconds of looper time let the rows bind and any animation end before alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = coolApps.findViewById(R.id.ixlaRelRecyclerView);
        // One row per cached entry.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Compass Pro", ((TextView) row.itemView.findViewById(R.id.cool_apps_title_tv)).getText().toString());
        assertEquals(1f, row.itemView.getAlpha(), 0f);
        list.setItemAnimator(null); // else the change animation itself fades the row in
        list.getAdapter().notifyItemChanged(0); // bound again, as when scrolled back to
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A rebound row must stay fully opaque instead of starting a fade from a lower alpha.
        assertEquals(1f, list.findViewHolderForAdapterPosition(0).itemView.getAlpha(), 0f);
        ImageView icon = row.itemView.findViewById(R.id.cool_apps_icon_img_view);
        assertEquals(R.drawable.no_image, shadowOf(icon.getDrawable()).getCreatedFromResId()); // the icon host is unreachable
        row.itemView.performClick();
        assertEquals("market://details?id=com.example.compass", shadowOf(coolApps).getNextStartedActivity().getDataString());
        // Close finishes the screen and starts the home screen.
        coolApps.findViewById(R.id.cool_apps_close_tv).performClick();
        assertTrue(coolApps.isFinishing());
        assertTrue(shadowOf(coolApps).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // no store app to open the page with: a toast instead
        shadowOf(coolApps.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails, so the same
        // tap now takes the no-application path.
        row.itemView.performClick();
        assertEquals(coolApps.getString(R.string.cool_apps_no_application_to_open_with), ShadowToast.getTextOfLatestToast());
    }
}
