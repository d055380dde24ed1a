/*
 * Binds a list of models to inflated card rows in a RecyclerView. Each bind loads the icon with
 * Picasso from an https address built from imagePath, and sets the title and description. It then
 * attaches the click and touch listeners, hides the card and starts animateItem on the activity's
 * lifecycleScope. lastAnimatedPosition is shared with animateItem, so only rows past the furthest
 * one already animated slide in, and the others just become visible.
 */
package app.ixlarel.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.gps.odometer.R
import androidx.appcompat.app.AppCompatActivity
import android.view.Gravity
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

class IxlaRelAdapter(
    val activity: AppCompatActivity,
    @JvmField val ixlaRelModels: List<IxlaRelModel>,
    @JvmField val clickCallback : (IxlaRelModel) -> Unit
) : RecyclerView.Adapter<IxlaRelAdapter.ViewHolder>() {
    /**
     * Starts at -1 so that position 0 counts as new on its first bind; animateItem raises it as
     * each row slides in.
     */
    var lastAnimatedPosition = -1

    class ViewHolder(@JvmField val cardView: CardView) : RecyclerView.ViewHolder(cardView) {
        /**
         * The !! makes creating the holder fail if the row layout lacks any of these ids.
         */
        val iconImageView = cardView.findViewById<ImageView>(R.id.cool_apps_icon_img_view)!!
        val titleTextView = cardView.findViewById<TextView>(R.id.cool_apps_title_tv)!!
        val descriptionTextView = cardView.findViewById<TextView>(R.id.cool_apps_short_description_tv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast requires the row layout's root to be a CardView; attachToRoot is false because
        // RecyclerView adds the view itself.
        val cardView = inflater.inflate(R.layout.cool_apps_list_row, parent, false) as CardView
        return ViewHolder(cardView)
    }

    override fun getItemCount(): Int {
        return ixlaRelModels.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val ixlaRelModel = ixlaRelModels[position]
        // load the app icon over https, with a placeholder image and centered in its view
        val picasso = Picasso.get()
        val uri = Uri.parse("https://" + ixlaRelModel.imagePath.toString().trim())
        picasso.load(uri).placeholder(R.drawable.no_image).fit().centerCrop(Gravity.CENTER)
            .into(holder.iconImageView, null)
        holder.titleTextView.text = ixlaRelModel.title
        holder.descriptionTextView.text = ixlaRelModel.description
        val cardView = holder.cardView

        cardView.setOnClickListener {
            // Uses the position captured at bind time, which is why the lint warning is suppressed
            // on the parameter.
            clickCallback(ixlaRelModels[position])
        }

        cardView.setOnTouchListener(ElevationTouchListener(holder))

        // Stays hidden for the 150 ms delay, until animateItem either starts the slide-in or sets
        // alpha back to 1.
        cardView.alpha = 0f
        activity.lifecycleScope.launch { animateItem(position, holder) }
    }
}
