/*
 * Adds a fixed gap under each item of a RecyclerView by setting only the bottom offset of each
 * item's rectangle to one value given at construction.
 */
package app.ixlarel.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, because RecyclerView item offsets are in pixels; 0 adds no space.
     */
    public final int bottomSpacing;

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.l_2
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only bottom is written here; left, top and right keep the values the rectangle already
        // holds.
        rect.bottom = this.bottomSpacing;
    }
}
