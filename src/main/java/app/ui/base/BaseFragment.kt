/*
 * Routes options-menu selections and view clicks through an interstitial-ad check, then passes the
 * item or view id to onPreClickDone. A subclass that supplies menuResId gets an options menu, and
 * the ids of its items are recorded. Both paths run in lifecycleScope, so the hook runs only after
 * awaitShowAd returns.
 */
package app.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.gps.odometer.R
import kotlinx.coroutines.launch
import ui.dialog.MessageDialog

abstract class BaseFragment : Fragment(), View.OnClickListener {
    /**
     * Holds the ids of the last inflated menu. The list is cleared on each inflate, so ids from an
     * earlier menu never match.
     */
    private val menuItemIds = arrayListOf<Int>()

    suspend fun checkInterstitial() {
        // With no BaseServiceActivity or no ad viewer, this returns at once and the click goes
        // ahead without an ad.
        baseActivity?.getAdViewer()?.run { awaitShowAd(null, null) }
    }

    val baseActivity get() = activity as? BaseServiceActivity

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(menuResId != null)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menuResId?.let {
            inflater.inflate(it, menu)
            menuItemIds.clear()
            for (m in menu) menuItemIds.add(m.itemId)
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        with(lifecycleScope) {
            launch {
                checkInterstitial()
                onPreClickDone(itemId)
            }
        }
        // Returns true for any id from this menu before the hook has run, so the selection counts
        // as handled now.
        return menuItemIds.contains(item.itemId)
    }

    final override fun onClick(v: View?) {
        if (v != null) with(lifecycleScope) {
            // The id is read before launching, so the coroutine keeps an Int rather than the view.
            val viewId = v.id
            launch {
                checkInterstitial()
                onPreClickDone(viewId)
            }
        }
    }

    open fun onPreClickDone(viewId: Int) {}

    /**
     * Gives an empty string while the fragment has no context.
     */
    fun getStringOrEmpty(@StringRes id: Int) = context.run { this?.getString(id).orEmpty() }

    abstract val menuResId: Int?

    fun showFailure(description: String) {
        getStringOrEmpty(R.string.failure).let { title ->
            MessageDialog().also { messageDialog ->
                messageDialog.arguments =
                    bundleOf("title" to title, "message" to description)
            }.showFragment(this)
        }
    }
}
