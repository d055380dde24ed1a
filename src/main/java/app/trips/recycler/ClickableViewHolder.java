/*
 * Base row holder that attaches one shared click listener to the views a subclass marks as
 * clickable, and tags each of those views with the row position.
 */
package app.trips.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClickableViewHolder<T> extends RecyclerView.ViewHolder {


    public final View.OnClickListener clickListener;

    public abstract View[] getClickableViews();


    public ClickableViewHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.clickListener = onClickListener;
    }

    /**
     * Asks the subclass for its views on every bind, so each tag holds the position from the most
     * recent bind.
     */
    public void bind(T item, int position) {
        View[] clickableViews = this.getClickableViews();

        for (View v : clickableViews) {
            v.setOnClickListener(this.clickListener);
            v.setTag(position);
        }
    }
}
