/*
 * Base fragment that wires a BaseViewModel to dialogs, activity launches and location-permission
 * handling. onViewCreated resets the view model's message and intent states, feeds it the activity
 * intent and the arguments, then observes its LiveData for failure dialogs, success dialogs and
 * intents to launch. Permission requests use code 320 and the rationale dialog uses code 322, and
 * both results come back through the overridden callbacks into the shared
 * LocationPermissionHandler. Preference changes and view creation both re-check the ticker and
 * stop the view model when it is not positive.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import app.ixlarel.ui.startActivitySafely
import app.location.model.MLocation
import app.permission.PermissionChecker
import com.quanoria.android.apps.gps.odometer.App
import com.quanoria.android.apps.gps.odometer.R
import androidx.lifecycle.ViewModelProvider
import ui.dialog.BackgroundLocationDialog
import ui.dialog.MessageDialog

abstract class BaseViewModelFragment<T : BaseViewModel>: BaseFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These lateinit fields must be assigned before onViewCreated or onResume, which read them;
     * otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var permissionUtils: PermissionChecker

    lateinit var sharedPreferences: SharedPreferences

    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModel: T

    /**
     * Lazy, so permissionUtils is read only on first use, after it has been assigned.
     */
    private val permissionHelper by lazy { LocationPermissionHandler(this, permissionUtils) }

    override fun onDestroyView() {
        super.onDestroyView()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val handler = permissionHelper
        // Code 320 matches the permission request made in this class. On denial, the pending
        // callback is dropped so it cannot fire later.
        if (requestCode == 320) {
            if (handler.permissionUtils.hasLocationPermission()) {
                handler.startLocationReadingIfPossible(true)
            } else {
                handler.pendingCallback = null
                val fragment = handler.fragment
                fragment.showFailure(fragment.getStringOrEmpty(R.string.locationPermissionIsRequired))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as BaseServiceActivity

        // Clears the states before observers attach, so a message or intent left from an earlier
        // view is not shown or launched again.
        viewModel.nameState.value = null
        viewModel.subtitleState.value = null
        viewModel.intentEvent.value = null
        viewModel.handleIntent(activity.intent)
        viewModel.handleArguments(arguments ?: Bundle.EMPTY)
        onViewReady()
        viewModel.nameLive.observe {
            if (it != null) showFailure(it)
        }
        viewModel.subtitleLive.observe {
            if (it != null) {
                getStringOrEmpty(R.string.success).let { titleText ->
                    MessageDialog().also { messageDialog ->
                        messageDialog.arguments =
                            bundleOf("title" to titleText, "message" to it)
                    }.showFragment(this)
                }
            }
        }
        viewModel.intentLive.observe {
            if (it != null) baseActivity?.run { startActivitySafely(it) }
        }
        // Registered per view and unregistered in onDestroyView, so callbacks never outlive the
        // view.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        ensureLoaderShown()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        ensureLoaderShown()
    }

    override fun onResume() {
        super.onResume()
        // Passes false here, while a grant in onRequestPermissionsResult passes true.
        permissionHelper.startLocationReadingIfPossible(false)
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handler = permissionHelper
        // the rationale dialog was confirmed, so ask for the permission itself
        if (resultCode == Activity.RESULT_OK && requestCode == 322) {
            handler.permissionUtils.requestLocationPermission(handler.fragment, 320)
        }
    }

    /**
     * The callback is stored first, so it is kept on all three paths: permission already held,
     * rationale dialog shown, or direct request.
     */
    fun requestLocationPermission(onPermissionGranted: (location: MLocation?) -> Unit) {
        val handler = permissionHelper
        handler.pendingCallback = onPermissionGranted
        if (handler.permissionUtils.hasLocationPermission()) {
            handler.finishCompletion()
        } else if (handler.permissionUtils.shouldShowRationale(handler.fragment)) {
            BackgroundLocationDialog().showFragment(handler.fragment, 322)
        } else {
            handler.permissionUtils.requestLocationPermission(handler.fragment, 320)
        }
    }

    private fun ensureLoaderShown() {
        // When the ticker is zero or negative, for example after runWithLoader has reset it in
        // finally, the view model is stopped.
        if (viewModel.ticker.value <= 0) {
            viewModel.onStop()
        }
    }

    fun <R> LiveData<R>.observe(observer: (R) -> Unit) {
        // Bound to viewLifecycleOwner, so observers are removed with the view and do not pile up
        // when the view is recreated.
        observe(viewLifecycleOwner, FunctionObserver(observer))
    }

    open fun onViewReady() {}

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachApp(context.applicationContext as App)
    }

    protected open fun attachApp(app: App) {}
}
