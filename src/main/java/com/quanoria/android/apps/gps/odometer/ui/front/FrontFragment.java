/*
 * Shows the live trip statistics screen and turns its menu and button actions into calls on a
 * TripsViewModelBase. onCreateView inflates the StatsBinding and stores the fragment-scoped view
 * model in it, and every later getViewModel() call reads it back from that binding, so the binding
 * must exist first. Reset and save-as open dialogs under their own request codes, which
 * onActivityResult maps to refresh() or saveTrip(). Start/stop goes through a location permission
 * request whose callback hands a location to startStopTrip().
 */
package com.quanoria.android.apps.gps.odometer.ui.front;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;

import com.quanoria.android.apps.gps.odometer.App;
import com.quanoria.android.apps.gps.odometer.R;
import app.odometer.ui.binding.StatsBinding;
import app.ui.base.BaseViewModelFragment;
import ui.dialog.ArgsDialog;
import ui.dialog.BaseDialog;
import ui.dialog.DialogStrings;
import ui.dialog.NameInputDialog;
import app.trips.model.TripsViewModelBase;
import app.analytics.config.CopyOnLongClick;
import app.location.model.MLocation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrontFragment extends BaseViewModelFragment<TripsViewModelBase> {

    /**
     * Request codes tie each dialog opened in onPreClickDone to its branch in onActivityResult;
     * they only need to differ from each other within this fragment.
     */
    private static final int REQ_SAVE_TRIP_AS_DIALOG = 420;
    private static final int REQ_TRIP_RESET_DIALOG = 421;

    public StatsBinding viewDataBinding;
    public final int menuResId;

    public FrontFragment() {
        menuResId = R.menu.front_menu;
    }

    /**
     * Reads the view model from the binding rather than a field, so it only works after
     * onCreateView has set it; an unset view model throws IllegalStateException.
     */
    @Override
    public TripsViewModelBase getViewModel() {
        TripsViewModelBase viewModel = viewDataBinding.getStatsViewModel();
        if (viewModel == null) {
            throw new IllegalStateException();
        }
        return viewModel;
    }

    @Override
    public void onViewReady() {
        TextView[] textViews = {viewDataBinding.averageSpeedValue, viewDataBinding.caloriesValue,
                viewDataBinding.distanceValue, viewDataBinding.displacementValue, viewDataBinding.statusLabel,
                viewDataBinding.currentSpeedValue, viewDataBinding.timeValue};
        // A long press copies the value shown in the view
        for (TextView textView : textViews) {
            textView.setOnLongClickListener(new CopyOnLongClick(textView, this));
        }

        // The fragment itself is registered as the start/stop button's click listener.
        viewDataBinding.startStopButton.setOnClickListener(this);
    }

    @Override
    public void attachApp(App app) {
        app.getAppComponent().injectFrontFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = StatsBinding.inflate(inflater, container, false);
        // Using the fragment's own ViewModelStore scopes the view model to this fragment;
        // viewModelFactory must already be set when this runs.
        final TripsViewModelBase vm = new ViewModelProvider(getViewModelStore(), viewModelFactory)
                .get(TripsViewModelBase.class);
        viewDataBinding.setStatsViewModel(vm);
        // Binding to the view lifecycle lets LiveData in the layout update the views only while
        // the view exists.
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return viewDataBinding.getRoot();
    }

    @Override
    public Integer getMenuResId() {
        return menuResId;
    }

    @Override
    public void onPreClickDone(int which) {
        switch (which) {
            case R.id.navigation_reset: {
                String aboutToResetTrip = getStringOrEmpty(R.string.doYouWantResetTrip);
                String noWantContinue = getStringOrEmpty(R.string.noWantContinue);
                String yes = getStringOrEmpty(R.string.yes);
                // The dialog's result comes back to onActivityResult under REQ_TRIP_RESET_DIALOG,
                // where RESULT_OK leads to refresh().
                BaseDialog dialog = new ArgsDialog();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("dialogStrings",
                        new DialogStrings(null, aboutToResetTrip, yes, noWantContinue, null, 17))));
                dialog.showFragment(this, REQ_TRIP_RESET_DIALOG);
            }
            break;

            case R.id.navigation_save: {
                // The name dialog opens only while isLoading() returns true; otherwise the user
                // just sees the noTripToSave message.
                if (getViewModel().isLoading()) {
                    new NameInputDialog().showFragment(this, REQ_SAVE_TRIP_AS_DIALOG);
                } else {
                    String noTripToSave = getStringOrEmpty(R.string.noTripToSave);
                    showFailure(noTripToSave);
                }
            }
            break;

            case R.id.navigation_share:
                getViewModel().clearSelection();
                break;

            case R.id.startStop:
                // requestLocationPermission is given a callback that later receives an MLocation
                // and starts or stops the trip with it.
                requestLocationPermission(new StartStopHandler());
                break;
        }
    }

    /**
     * Kotlin callback for requestLocationPermission that forwards the received location to
     * startStopTrip(); it returns Unit.INSTANCE because a Function1 must return a value.
     */
    private final class StartStopHandler implements Function1<MLocation, Unit> {

        @Override
        public Unit invoke(MLocation currentLocation) {

            TripsViewModelBase vm = FrontFragment.this.getViewModel();

            vm.startStopTrip(currentLocation);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results, and request codes not handled here, go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SAVE_TRIP_AS_DIALOG: {
                    // data may be null even on RESULT_OK, so a null name can reach saveTrip().
                    final String name = data != null ? data.getStringExtra("name") : null;
                    getViewModel().saveTrip(name);
                }
                break;

                case REQ_TRIP_RESET_DIALOG: {
                    getViewModel().refresh();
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
