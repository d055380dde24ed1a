/*
 * Long-click handler that copies the TextView's current text to the clipboard as plain text. It
 * then shows a dialog titled with the data-copied string and containing that same text.
 */
package app.analytics.config

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quanoria.android.apps.gps.odometer.R
import ui.dialog.MessageDialog

internal class CopyOnLongClick(private val textView: TextView, private val fragment: Fragment) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val clipboard =
            textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("gps", textView.text.toString())
        clipboard.setPrimaryClip(clip)

        val title = textView.context.getString(R.string.dataCopied)
        MessageDialog.newInstance(title, textView.text.toString())
            .showFragment(fragment)
        // Returning true marks the long click as consumed, so no further click handling follows.
        return true
    }
}
