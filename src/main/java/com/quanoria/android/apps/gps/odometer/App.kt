package com.quanoria.android.apps.gps.odometer

import android.app.Application
import app.analytics.firebase.FirebaseIdentity
import app.di.factory.AppModule
import app.ixlarel.ui.IxlaRelSdk
import app.sos.sendSos
import com.quanoria.android.apps.gps.odometer.ui.MainActivity
import component.AppComponent
import component.AppComponentImpl

/**
 * The application: holds the component that injects the screens and the service, and starts the
 * recommendations and Firebase libraries.
 */
class App : Application() {

    val appComponent: AppComponent by lazy {
        AppComponentImpl.builder().appModule(AppModule(this)).build()
    }

    override fun onCreate() {
        super.onCreate()
        IxlaRelSdk.initialize(this)
        FirebaseIdentity.initialize(this)
    }

    /**
     * The SOS item of the bottom navigation: sends the current location to the rescue number.
     */
    suspend fun assistAction(activity: MainActivity) {
        sendSos(activity)
    }
}
