/*
 * Row holder for saved trips that binds a SavedTripView into a SummaryBinding and exposes the
 * play/stop and share buttons as the clickable views.
 */
package app.trips.ui;

import android.view.View;
import android.widget.ImageButton;

import app.odometer.ui.binding.SummaryBinding;
import app.trips.recycler.ClickableViewHolder;

import kotlin.jvm.internal.Intrinsics;

import model.SavedTripView;

public final class TripViewHolder extends ClickableViewHolder {

    public TripViewHolder(SummaryBinding binding, View.OnClickListener onClickListener) {
        super(binding.getRoot(), onClickListener);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
        this.binding = binding;
    }

    @Override
    public void bind(Object item, int position) {
        SavedTripView tripData = (SavedTripView) item;
        Intrinsics.checkNotNullParameter(tripData, "data");
        super.bind(tripData, position);
        binding.setSummaryItem(tripData);
        this.binding.executePendingBindings();
    }

    public final SummaryBinding binding;

    @Override
    public View[] getClickableViews() {

        ImageButton playStopButton = binding.toggleButton;
        Intrinsics.checkNotNullExpressionValue(playStopButton, "binding.playStopButton");

        ImageButton shareButton = binding.shareButton;
        Intrinsics.checkNotNullExpressionValue(shareButton, "binding.shareButton");
        View[] views = {playStopButton, shareButton};
        return views;
    }
}
