/*
 * Hosts the compass screen. onCreateView inflates the fragment_compass binding, fetches the
 * compass view model from the fragment's ViewModelStore and hands it to the binding, which is kept
 * until onDestroyView clears it. getViewModel, observeViewModel and getBinding all read that
 * binding, so they only work between those two calls. observeViewModel feeds the orientation and
 * destination flows to their collectors. A menu selection with id bannerPurchaseMenuItem logs a
 * calibrate click and shows one calibration dialog, reusing one already registered under its tag.
 */
package com.quanoria.android.apps.gps.compass.lib.android.ui.compass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.EventLogger;

import base.BaseFragment;
import base.BaseViewModel;
import base.MenuScreenInfo;
import base.ScreenInfo;
import base.ScreenOrientation;

import cache.ItemCache;

import calibration.CalibrateCompassDialog;

import collections.EmptyMap;

import com.quanoria.android.apps.gps.compass.lib.android.R;
import com.google.android.gms.internal.wearable.ViewModelProviderImpl;

import common.Extensions;

import compass.CompassViewModel;
import compass.DefaultCompassViewModel;
import compass.DestinationCollector;
import compass.OrientationCollector;

import databinding.ViewDataBinding;

import dialogs.BaseDialogFragment;

import fragment.Fragment;
import fragment.FragmentManager;

import internal.ClassReference;
import internal.Reflection;

import kotlinbase.Result;

import ktx.KotlinExtensions;

import layoutbinding.FragmentCompassBinding;
import layoutbinding.FragmentCompassBindingImpl;

import viewmodel.CreationExtras;

public final class CompassFragment extends BaseFragment<CompassViewModel> {

    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding, which
     * throws when it is null.
     */
    public FragmentCompassBinding binding;
    public final ItemCache itemCache;

    public CompassFragment() {
        this.itemCache = new ItemCache(10);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false: the container only supplies layout params, and the fragment
        // framework adds the returned root itself.
        FragmentCompassBinding binding = (FragmentCompassBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_compass, viewGroup, false, null);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        // Built from the fragment's own store, default factory and creation extras, so the model
        // belongs to the fragment's store rather than to the view.
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        ClassReference modelClass = Reflection.getOrCreateKotlinClass(DefaultCompassViewModel.class);
        String canonicalName = KotlinExtensions.getCanonicalName(modelClass);
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default ViewModelProvider prefix followed by the canonical name of
        // DefaultCompassViewModel. Repeated onCreateView calls therefore get the same instance
        // back from the store.
        CompassViewModel viewModel = (CompassViewModel) provider.getViewModel(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        FragmentCompassBindingImpl bindingImpl = (FragmentCompassBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        // Marks dirty bit 2 under the binding's lock before notifying property 3 and requesting a
        // rebind, so the new view model is pushed into the views.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(3);
        bindingImpl.requestRebind();
        // Uses the view lifecycle so observing bindings stop when the view is destroyed rather
        // than with the fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = binding;
        View root = getBinding().root;
        return root;
    }

    @Override
    public final ScreenInfo getScreenInfo() {
        // Names the screen "CompassView", gives it the menu_compass menu and locks it to portrait.
        return new MenuScreenInfo("CompassView", Integer.valueOf(R.menu.menu_compass), ScreenOrientation.Portrait);
    }

    @Override
    public final void onOptionSelected(int i) {
        try {
            // Only this menu id does anything; other ids return without effect.
            if (i == R.id.bannerPurchaseMenuItem) {
                EventLogger.INSTANCE.logEvent("CalibrateCompassClick", EmptyMap.INSTANCE);

                final Bundle arguments = KotlinExtensions.bundleOf();
                BaseDialogFragment dialog = null;
                // When the fragment is not attached, only the event is logged and nothing is
                // shown.
                if (isAdded()) {
                    final FragmentManager parentFragmentManager = getParentFragmentManager();
                    Object ownerResult;
                    // getViewLifecycleOwner throws when no view exists; the failure is captured as
                    // a Result instead of propagating.
                    try {
                        ownerResult = getViewLifecycleOwner();
                    } catch (Throwable error) {
                        ownerResult = Extensions.createFailure(error);
                    }
                    // falls back to the fragment itself when the view lifecycle owner is unavailable
                    final LifecycleOwner localLifecycleOwner =
                            (LifecycleOwner) (Result.exceptionOrNull(ownerResult) != null ? this : ownerResult);

                    // Reuses a dialog already registered under the tag, so repeated taps do not
                    // stack new instances; the cast throws if another fragment type holds that
                    // tag.
                    Fragment existing = parentFragmentManager.findFragmentByTag("CalibrateCompassDialog");
                    if (existing != null) {
                        dialog = (CalibrateCompassDialog) existing;
                    } else {
                        dialog = null;
                    }
                    if (dialog != null) {
                        dialog.show(parentFragmentManager, localLifecycleOwner, "CalibrateCompassDialog");
                    } else {
                        // Created through its no-argument constructor and given the empty bundle
                        // as arguments before being shown.
                        Object created = CalibrateCompassDialog.class.getDeclaredConstructor().newInstance();
                        BaseDialogFragment newDialog = (BaseDialogFragment) created;
                        newDialog.setArguments(arguments);
                        newDialog.show(parentFragmentManager, localLifecycleOwner, "CalibrateCompassDialog");
                        dialog = (BaseDialogFragment) created;
                    }
                }
                CalibrateCompassDialog shownDialog = (CalibrateCompassDialog) dialog;
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping, including checked reflection
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDestroyView() {
        // Releases the binding, and through it the view hierarchy, once the view is gone; later
        // getBinding calls throw.
        this.binding = null;
    }

    @Override
    public final BaseViewModel getViewModel() {
        // The view model lives on the binding, so this fails both before onCreateView and after
        // onDestroyView.
        CompassViewModel viewModel = getBinding().viewModel;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return viewModel;
    }

    @Override
    public final void observeViewModel(Bundle bundle) {
        CompassViewModel viewModel = getBinding().viewModel;
        if (viewModel == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Each flow from the view model is handed to collectFlow with its own collector created
        // for this fragment.
        collectFlow(viewModel.getOrientation(), new OrientationCollector(this, null));
        CompassViewModel viewModel2 = getBinding().viewModel;
        if (viewModel2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        collectFlow(viewModel2.getDestination(), new DestinationCollector(this, null));
    }

    public final FragmentCompassBinding getBinding() {
        FragmentCompassBinding binding = this.binding;
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return binding;
    }

    // rethrows checked exceptions from the reflective dialog creation unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
