/*
 * Swipe handler for a RecyclerView that paints a filled background and a delete icon behind a row
 * as it is swiped. On a completed swipe it passes the row's adapter position to the supplied
 * removeCallback. Both drawables are created once in the constructor; only their bounds change
 * while drawing.
 */
package app.trips.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.odometer.R;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {


    public SwipeToDeleteCallback(Context context, Function1<? super Integer, Unit> removeCallback) {
        // no drag directions, swipe towards start or end
        super(0, 48);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(removeCallback, "removeCallback");
        this.removeCallback = (Function1<Integer, Unit>) removeCallback;

        // If the drawable cannot be loaded, a 1x1 bitmap drawable takes its place, so deleteIcon
        // is never null in the drawing code.
        Drawable trashCan = ContextCompat.getDrawable(context, R.drawable.ic_baseline_delete_24);
        if (trashCan == null) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            final BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            trashCan = bitmapDrawable;
        }
        Intrinsics.checkNotNullExpressionValue(trashCan, "ContextCompat.getDrawabl\u2026awable(context.resources)");
        this.deleteIcon = trashCan;

        this.background = new ColorDrawable(-65536);
    }

    public final Drawable deleteIcon;
    public final ColorDrawable background;
    public final Function1<Integer, Unit> removeCallback;
    /**
     * Holds the flag from the latest onChildDraw call.
     */
    public boolean isCurrentlyActive;

    /**
     * Returns true for any pair of holders without looking at them.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(target, "target");
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        this.isCurrentlyActive = isCurrentlyActive;
        final View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        // Centers the icon vertically and uses the same gap from the row edge horizontally. A 120
        // px row with a 24 px icon gives an iconMargin of 48, so the icon spans top+48 to top+72
        // and starts 48 px in from the swiped edge.
        int iconMargin = (itemView.getHeight() - this.deleteIcon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - this.deleteIcon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + this.deleteIcon.getIntrinsicHeight();

        if (dX > 0) {
            final int iconLeft = itemView.getLeft() + iconMargin;
            final int iconRight = itemView.getLeft() + iconMargin + this.deleteIcon.getIntrinsicWidth();
            this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            // The background runs from the left edge to 20 px past the swipe distance: left 0 and
            // dX 100 give 0 to 120.
            this.background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX + 20, itemView.getBottom());
        } else if (dX < 0) {
            final int iconLeft = itemView.getRight() - iconMargin - this.deleteIcon.getIntrinsicWidth();
            final int iconRight = itemView.getRight() - iconMargin;
            this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            // Mirror case: right 1080 and dX -100 place the background from 960 to 1080, with the
            // icon margin measured from the right edge.
            this.background.setBounds(itemView.getRight() + (int) dX - 20, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // With no horizontal offset both drawables collapse to empty bounds, so the draw calls
            // below paint nothing.
            this.deleteIcon.setBounds(0, 0, 0, 0);
            this.background.setBounds(0, 0, 0, 0);
        }
        // The background is drawn first so the icon stays on top of it.
        this.background.draw(c);
        this.deleteIcon.draw(c);

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) when the holder's position is
        // not known; the value is passed on unchecked.
        this.removeCallback.invoke(viewHolder.getAdapterPosition());
    }

}
