package app.trips.ui;

import android.view.View;
import android.widget.ImageButton;

import app.odometer.ui.binding.TripItemBinding;
import app.trips.recycler.ClickableViewHolder;

import k.n.b.Intrinsics;

import model.SavedTripView;

/**
 * Binds one trip row. The play/stop and share buttons send their clicks to the listener passed in,
 * which is the adapter.
 */
public final class TripViewHolder extends ClickableViewHolder {

    public TripViewHolder(TripItemBinding binding, View.OnClickListener onClickListener) {
        super(binding.f, onClickListener);
        Intrinsics.e(binding, "binding");
        Intrinsics.e(onClickListener, "onClickListener");
        Intrinsics.d(binding.f, "binding.root");
        this.binding = binding;
    }

    @Override
    public void bind(Object item, int position) {
        SavedTripView tripData = (SavedTripView) item;
        Intrinsics.e(tripData, "data");
        // super.bind must run first so both buttons get the listener and the current position as
        // their tag.
        super.bind(tripData, position);
        binding.setSummaryItem(tripData);
        this.binding.d();
    }

    public final TripItemBinding binding;

    @Override
    public View[] getClickableViews() {

        ImageButton playStopButton = binding.playStopButton;
        Intrinsics.d(playStopButton, "binding.playStopButton");

        ImageButton shareButton = binding.shareButton;
        Intrinsics.d(shareButton, "binding.shareButton");
        // Every view listed here gets the shared listener and the position tag in bind.
        View[] views = {playStopButton, shareButton};
        return views;
    }
}
