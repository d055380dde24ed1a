/*
 * Base activity that starts TripServiceImpl on each onCreate. On Android O and later it is started
 * as a foreground service, because those versions restrict background service starts. It lazily
 * builds a ServiceConnector bound to this activity. Subclasses supply the ad viewer that fragments
 * use for interstitials.
 */
package app.ui.base

import ads.settings.AdSettings
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.service.ServiceConnector
import com.quanoria.android.apps.gps.odometer.App
import com.quanoria.android.apps.gps.odometer.model.service.ServiceConnectorImpl
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl

abstract class BaseServiceActivity : AppCompatActivity() {
    val serviceConnector: ServiceConnector by lazy { ServiceConnectorImpl(this) }

    init {
        // Runs at construction, before any layout inflation, so compat vector drawables load from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachApp(application as App)
        Intent(this, TripServiceImpl::class.java).also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(it)
            } else {
                startService(it)
            }
        }
    }

    abstract fun getAdViewer(): AdSettings?

    protected open fun attachApp(app: App) {}

}
