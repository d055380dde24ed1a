/*
 * Shows saved trips in a RecyclerView and routes the add, stop-all and remove-all menu actions
 * through dialogs to a TripsViewModel. onCreateView puts the fragment-scoped view model into the
 * RecordListBinding, getViewModel() reads it back, and the lazily built TripsAdapter takes it from
 * there, so the adapter can only be created after onCreateView. onViewReady wires the list to the
 * adapter and observes the trips LiveData, replacing the adapter's items on each emission. Each
 * menu action picks a dialog and a request code, and onActivityResult maps RESULT_OK for that code
 * to setSearchQuery(), clearTrips() or stopAllTrips().
 */
package com.quanoria.android.apps.gps.odometer.ui.trips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoria.android.apps.gps.odometer.App;
import com.quanoria.android.apps.gps.odometer.R;
import app.odometer.ui.binding.RecordListBinding;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FunctionObserver;
import ui.dialog.ArgsDialog;
import ui.dialog.BaseDialog;
import ui.dialog.DialogStrings;
import ui.dialog.NameInputDialog;
import model.SavedTripView;
import app.trips.ui.PlayStopClickReference;
import app.trips.ui.TripsAdapter;
import app.trips.ui.TripsViewModel;
import app.trips.recycler.SwipeToDeleteCallback;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TripsFragment extends BaseViewModelFragment<TripsViewModel> {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * Dialog request codes matched in onActivityResult; they need only be distinct within this
     * fragment.
     */
    private static final int REQ_REMOVE_ALL_DIALOG = 420;
    private static final int REQ_STOP_ALL_DIALOG = 421;
    private static final int REQ_ADD_DIALOG = 422;

    public RecordListBinding viewDataBinding;
    public final int menuResId;
    /**
     * Built on the first getValue(), which happens in onViewReady, and the same adapter then
     * serves the observer below; building it calls getViewModel(), so touching it before
     * onCreateView fails.
     */
    public final Lazy<TripsAdapter> tripsAdapter = LazyKt.lazy(new Function0<TripsAdapter>() {
        @Override
        public TripsAdapter invoke() {
            return new TripsAdapter(TripsFragment.this,
                    TripsFragment.this.getViewModel(), new PlayStopClickReference(TripsFragment.this));
        }
    });

    public TripsFragment() {
        menuResId = R.menu.trips_menu;
    }

    /**
     * Throws IllegalStateException if the binding holds no view model, so callers must run after
     * onCreateView.
     */
    @Override
    public TripsViewModel getViewModel() {
        TripsViewModel recordsViewModel = viewDataBinding.getRecordsViewModel();
        if (recordsViewModel == null) {
            throw new IllegalStateException();
        }
        return recordsViewModel;
    }

    @Override
    public void onViewReady() {

        TripsAdapter adapter = tripsAdapter.getValue();
        RecyclerView recyclerView = viewDataBinding.recyclerView;
        // setHasFixedSize(false) lets the RecyclerView re-measure itself when its content changes.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids piling up observers when the view is recreated.
        LiveData trips = getViewModel().getTrips();
        trips.observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<List<? extends SavedTripView>, Unit>() {
            @Override
            public Unit invoke(List<? extends SavedTripView> savedTrips) {
                TripsAdapter adapter = tripsAdapter.getValue();
                // The list is left alone while updates are paused or an item is being swiped
                if (!adapter.pendingRemoval && !adapter.getSwipeCallback().isCurrentlyActive) {
                    // Clearing and re-adding keeps the adapter's own list object, and
                    // notifyDataSetChanged redraws every row because no diff is computed.
                    adapter.items.clear();
                    adapter.items.addAll(savedTrips);
                    adapter.notifyDataSetChanged();
                }
                // This runs even when the adapter update was skipped, so the empty message follows
                // the latest list: an empty list shows emptyText, a list of three trips hides it.
                final boolean visible = savedTrips.isEmpty();
                viewDataBinding.emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void attachApp(App app) {
        app.getAppComponent().injectTripsFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = RecordListBinding.inflate(inflater, container, false);
        final TripsViewModel vm = new ViewModelProvider(getViewModelStore(), viewModelFactory)
                .get(TripsViewModel.class);
        viewDataBinding.setRecordsViewModel(vm);
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return viewDataBinding.getRoot();
    }

    @Override
    public Integer getMenuResId() {
        return menuResId;
    }

    @Override
    public void onPreClickDone(int newValue) {
        // The default branch returns before showFragment, so every other branch must assign both
        // dialog and requestCode.
        String message, positiveString, negativeString;
        BaseDialog dialog;

        int requestCode;
        switch (newValue) {
            case R.id.navigation_add:
                requestCode = REQ_ADD_DIALOG;
                // The name typed here comes back under REQ_ADD_DIALOG and becomes the search
                // query.
                dialog = new NameInputDialog();
                break;

            // Stop-all and remove-all build the same kind of confirmation dialog and differ only
            // in the message and the request code.
            case R.id.navigation_stop_all:
                message = getStringOrEmpty(R.string.stopAllAsk);
                positiveString = getStringOrEmpty(R.string.yesWant);
                negativeString = getStringOrEmpty(R.string.no);
                requestCode = REQ_STOP_ALL_DIALOG;

                dialog = new ArgsDialog();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("dialogStrings",
                        new DialogStrings(null, message, positiveString, negativeString, null, 17))));
                break;

            case R.id.navigation_remove_all:
                message = getStringOrEmpty(R.string.deleteAllAsk);
                positiveString = getStringOrEmpty(R.string.yesWant);
                negativeString = getStringOrEmpty(R.string.no);
                requestCode = REQ_REMOVE_ALL_DIALOG;

                dialog = new ArgsDialog();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("dialogStrings",
                        new DialogStrings(null, message, positiveString, negativeString, null, 17))));
                break;

            default:
                return;
        }
        dialog.showFragment(this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK acts here; other results and unknown codes go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD_DIALOG: {
                    // data can be null, in which case setSearchQuery receives null.
                    final String name = data != null ? data.getStringExtra("name") : null;
                    getViewModel().setSearchQuery(name);
                }
                break;

                case REQ_REMOVE_ALL_DIALOG: {
                    getViewModel().clearTrips();
                }
                break;

                case REQ_STOP_ALL_DIALOG: {
                    getViewModel().stopAllTrips();
                }
                break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
