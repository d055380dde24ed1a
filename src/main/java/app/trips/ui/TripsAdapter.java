/*
 * Undoable list adapter for saved trips. It creates TripViewHolder rows, routes button taps to the
 * play/stop callback or to sharing, and maps the delete-with-undo steps onto the view model. A
 * swiped trip first goes through markTripRemoved. It then ends in deleteTrip when the removal is
 * committed, or in restoreTrip when Undo is tapped. pendingRemoval is true between those steps.
 */
package app.trips.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.odometer.R;

import app.odometer.ui.binding.SummaryBinding;
import app.trips.recycler.UndoableRecyclerAdapter;
import app.ui.base.BaseFragment;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.SavedTripView;

public final class TripsAdapter extends UndoableRecyclerAdapter {

    public TripsAdapter(BaseFragment fragment, TripsViewModel tripsViewModel, Function1<? super SavedTripView, Unit> onPlayStopClick) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tripsViewModel, "tripsViewModel");
        Intrinsics.checkNotNullParameter(onPlayStopClick, "onPlayStopClick");
        this.fragment2 = fragment;
        this.tripsViewModel = tripsViewModel;
        this.onPlayStopClick = (Function1<SavedTripView, Unit>) onPlayStopClick;
    }

    @Override
    public String getUndoMessage() {
        // Message for the undo snackbar; the delete coroutine also replaces a null message with an
        // empty string.
        return this.fragment2.getStringOrEmpty(R.string.tripRemoved);
    }

    public final BaseFragment fragment2;

    public final TripsViewModel tripsViewModel;

    public final Function1<SavedTripView, Unit> onPlayStopClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SummaryBinding binding = SummaryBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "TripItemBinding.inflate(\u2026.context), parent, false)");
        // The adapter itself is passed as the holder's click listener, so every button tap comes
        // back through it.
        return new TripViewHolder(binding, this);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        Intrinsics.checkNotNullParameter(view, "view");
        SavedTripView tripData = (SavedTripView) data;
        Intrinsics.checkNotNullParameter(tripData, "data");
        // Dispatches by view id; a tap on any other view is ignored.
        switch (view.getId()) {
            case R.id.playStopButton:
                this.onPlayStopClick.invoke(tripData);
                break;
            case R.id.shareButton:
                this.tripsViewModel.shareTrip(tripData);
                break;
        }
    }

    @Override
    public void onItemPendingRemoval(Object obj) {
        SavedTripView tripData = (SavedTripView) obj;
        Intrinsics.checkNotNullParameter(tripData, "data");
        // The trip is only marked here; deletion waits for onItemRemoved.
        this.pendingRemoval = true;
        this.tripsViewModel.markTripRemoved(tripData);
    }

    @Override
    public void onItemRemoved(Object obj) {
        SavedTripView tripData = (SavedTripView) obj;
        Intrinsics.checkNotNullParameter(tripData, "data");
        // Runs when a later delete commits this pending trip, which is when the view model deletes
        // it.
        this.pendingRemoval = false;
        this.tripsViewModel.deleteTrip(tripData);
        Object[] objArr = {"override fun onItemRemoved(data: SavedTripView)"};
        Intrinsics.checkNotNullParameter(objArr, "values");
        // Debug log under the tag halo; it has no effect on the list.
        Log.d("halo", ArraysKt.joinToString(objArr, ", ", "", "", -1, "...", null));
    }

    @Override
    public void onItemRestored(Object obj) {
        SavedTripView tripData = (SavedTripView) obj;
        Intrinsics.checkNotNullParameter(tripData, "data");
        this.pendingRemoval = false;
        this.tripsViewModel.restoreTrip(tripData);
        Object[] objArr = {"override fun onItemRestored(data: SavedTripView)"};
        Intrinsics.checkNotNullParameter(objArr, "values");
        Log.d("halo", ArraysKt.joinToString(objArr, ", ", "", "", -1, "...", null));
    }

    public boolean pendingRemoval;
}
