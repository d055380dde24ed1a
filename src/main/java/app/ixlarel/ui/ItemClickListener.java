/*
 * Passes the model at a fixed list position of the adapter to the adapter's click callback when
 * the item view is clicked.
 */
package app.ixlarel.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final IxlaRelAdapter owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IxlaRelAdapter ixlaRelAdapter = this.owner;
        // The index is the one given at construction, so the model is looked up at click time at
        // that position.
        ixlaRelAdapter.clickCallback.invoke(ixlaRelAdapter.ixlaRelModels.get(this.position));
    }

    public ItemClickListener(IxlaRelAdapter ixlaRelAdapter, int position) {
        this.owner = ixlaRelAdapter;
        this.position = position;
    }
}
