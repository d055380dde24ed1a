/*
 * Hosts the app's bottom-navigation screens and an ad container, and on leaving may show the cool
 * apps screen over a blurred snapshot. onCreate inflates the binding and wires the toolbar and
 * bottom navigation to one NavController with four top-level destinations, routing the SOS item to
 * the app's assist action. Once a back press finishes the activity, onBackPressed draws the root
 * layout into a bitmap, shrinks it to 30% and blurs it with RenderScript. It then starts
 * IxlaRelActivity only if both the blurred image and cached apps exist. onDestroy asks the trip
 * service to stop tracking.
 */
package com.quanoria.android.apps.gps.odometer.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.free.android.app.coolappslibrary.IxlaRelActivity
import app.ixlarel.ui.IxlaRelCache
import app.ixlarel.ui.IxlaRelSdk
import ads.settings.AdSettings
import com.quanoria.android.apps.gps.odometer.App
import com.quanoria.android.apps.gps.odometer.R
import app.odometer.ui.binding.ActivityMainBinding
import app.permission.PermissionChecker
import app.settings.DataExporter2
import app.ui.base.BaseServiceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MainActivity : BaseServiceActivity() {

    /**
     * Created with this activity and the adContainer id when the activity is constructed;
     * getAdViewer returns this same instance.
     */
    private val adHelper = AdSettings.AdvertViewerFactory.create(AdSettings.AdvertViewerFactory.INSTANCE, this, R.id.adContainer, false, 4)

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so isFinishing is true only when the press ended the
        // activity rather than popping a fragment.
        CoroutineScope(Dispatchers.Main).launch {
            if (isFinishing) {
                val backgroundView = viewDataBinding.rootLayout
                val ixlaRelController = IxlaRelSdk.lifecycleCallbacks
                // Screenshot of the current screen, blurred for the background of the cool apps screen
                val iconBitmap = if (backgroundView.height > 0 && backgroundView.width > 0) {
                    // runCatching catches any Throwable, including an allocation failure, and
                    // turns it into null.
                    runCatching {
                        Bitmap.createBitmap(
                            backgroundView.width,
                            backgroundView.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            backgroundView.draw(Canvas(it))
                        }
                    }.getOrNull()
                } else null
                ixlaRelController.iconBitmap = if (iconBitmap != null) {
                    val context = backgroundView.context
                    runCatching {
                        // A 1080x2340 view becomes 324x702; blurring the smaller image costs less,
                        // and filtering is off because the blur hides the jagged pixels.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            iconBitmap,
                            (iconBitmap.width * 0.3f).roundToInt(),
                            (iconBitmap.height * 0.3f).roundToInt(),
                            false
                        )
                        // Copy of the scaled bitmap, used only as a same-sized, same-config output
                        // target for the blur.
                        val blurredBitmap = Bitmap.createBitmap(scaledBitmap)
                        val renderScript = RenderScript.create(context)
                        val input = Allocation.createFromBitmap(renderScript, scaledBitmap)
                        val output = Allocation.createFromBitmap(renderScript, blurredBitmap)
                        // U8_4 matches the four 8-bit channels of ARGB_8888.
                        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                        // ScriptIntrinsicBlur accepts radii up to 25; at 30% scale this reads as
                        // roughly a 58-pixel blur at full size.
                        blurScript.setRadius(17.5f)
                        blurScript.setInput(input)
                        blurScript.forEach(output)
                        output.copyTo(blurredBitmap)
                        // The script, allocations and context hold native memory until destroyed.
                        blurScript.destroy()
                        input.destroy()
                        output.destroy()
                        renderScript.destroy()
                        blurredBitmap
                    }.getOrNull()
                } else null
                // The controller's bitmap is null if any capture or blur step failed, and then the
                // cool apps screen is not shown.
                if (IxlaRelCache.loadCachedApps() != null
                    && ixlaRelController.iconBitmap != null
                ) {
                    startActivity(Intent(this@MainActivity, IxlaRelActivity::class.java))
                    // 0 gives the incoming screen no animation, while this activity fades out.
                    overridePendingTransition(
                        0,
                        R.anim.activity_fade_out_anim
                    )
                }
            }
        }
    }

    override fun attachApp(app: App) {
        app.appComponent.injectMainActivity(this)
    }

    /**
     * Set in onCreate; onBackPressed reads it, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: ActivityMainBinding

    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var intentGenerator: DataExporter2
    lateinit var permissionUtils: PermissionChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        setSupportActionBar(viewDataBinding.toolbar)

        val navHostFragment = findNavController(R.id.fragmentContainer)

        val topDestinations = setOf(
            R.id.navigation_sos,
            R.id.navigation_front,
            R.id.navigation_trips,
            R.id.navigation_settings
        )

        // Listing the four tabs as top-level hides the Up arrow on them; when NavController cannot
        // go up, the fallback reports the event as not handled.
        val appBarConfiguration = AppBarConfiguration(
            topDestinations,
            fallbackOnNavigateUpListener = MainActivityAlwaysFalse
        )

        setupActionBarWithNavController(navHostFragment, appBarConfiguration)

        viewDataBinding.bottomNavigationView.setupWithNavController(navHostFragment)

        // Returning true consumes the tap, so bottom navigation does not switch to navigation_sos;
        // the assist action runs in lifecycleScope and is cancelled with the activity.
        viewDataBinding.bottomNavigationView.menu.findItem(R.id.navigation_sos).setOnMenuItemClickListener {
            lifecycleScope.launch {
                (application as App).assistAction(this@MainActivity)
            }
            true
        }

    }

    override fun onDestroy() {
        CoroutineScope(Dispatchers.Main).launch {
            // A standalone scope is used because lifecycleScope is cancelled at destroy;
            // getTripService may start and bind the service and suspend before stopTracking runs.
            serviceConnector.getTripService().stopTracking()
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.fragmentContainer)
        return navController.navigateUp()
    }

    override fun getAdViewer() = adHelper

    /**
     * Always-false fallback for navigate-up, used by appBarConfiguration.
     */
    object MainActivityAlwaysFalse : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }

    }
}
