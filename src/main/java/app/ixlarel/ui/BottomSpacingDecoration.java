package app.ixlarel.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import k.n.b.j_2;

public final class BottomSpacingDecoration extends RecyclerView.l_2 {
    public final int bottomSpacing;

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.l_2
    public void f(Rect rect, View view, RecyclerView recyclerView, RecyclerView.y state) {
        j_2.e(rect, "outRect");
        j_2.e(view, "view");
        j_2.e(recyclerView, "parent");
        j_2.e(state, "state");
        // Sets only the bottom inset, for every item including the last. The other sides keep what
        // outRect already holds.
        rect.bottom = this.bottomSpacing;
    }
}
