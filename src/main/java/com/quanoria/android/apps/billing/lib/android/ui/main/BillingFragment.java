/*
 * Shows the billing screen as a data-bound fragment. onCreateView inflates billing_layout, gets
 * the view model from the fragment's ViewModel store and assigns it to the binding. onViewCreated
 * makes the fragment the click listener for the plan, purchase, restore and resolve views, and
 * fills the header and the linked legal text. On first creation it also adds a child
 * FeatureListFragment listing one fixed feature followed by those the BillingManager loads. Clicks
 * go through onItemClicked, which logs an analytics event and calls the matching view-model
 * action. The binding is available only between onCreateView and onDestroyView.
 */
package com.quanoria.android.apps.billing.lib.android.ui.main;

import kotlinjvm.Checks;
import kotlinjvm.ClassLookup;
import kotlinjvm.ClassRef;

import appcontext.ContextHolder;

import baseui.BaseBindingFragment;
import baseui.ScreenDescriptor;
import baseui.ScreenInfo;
import baseui.ScreenLayout;

import billingbinding.BillingLayoutBinding;
import billingbinding.BillingLayoutBindingImpl;

import shared.Helpers;

import billingfeatures.FeatureIcon;
import billingfeatures.FeatureItem;
import billingfeatures.FeaturesState;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;

import com.google.android.gms.internal.wearable.h_2;

import billingmodel.BillingViewModel;
import billingmodel.BillingViewModelImpl;

import bindingcore.BindingUtil;
import bindingcore.DataBindingBase;

import kotlinbase.Tuple2;

import fragments.FragmentTransactionRecord;
import fragments.FragmentsManager;

import analytics.Analytics;
import appcore.AppComponents;
import billingcore.BillingManager;
import errors.UnmatchedBranchException;
import featurelist.FeatureListFragment;
import html.HtmlText;
import jvmmapping.ClassMapping;
import kotlincollections.EmptyMapValue;
import kotlinhelpers.KotlinUtils;
import listbuilder.MutableListBuilder;
import vmextras.CreationParams;

import com.quanoria.android.apps.billing.lib.android.R;

public final class BillingFragment extends BaseBindingFragment<BillingViewModel> {
    /**
     * Its context supplies the localized strings for the legal text in onViewCreated.
     */
    public final ContextHolder contextHolder = new ContextHolder();
    /**
     * Captured once at construction and later used to load the feature list.
     */
    public final BillingManager billingManager;
    /**
     * Null before onCreateView and after onDestroyView; getBinding throws in those windows.
     */
    public BillingLayoutBinding binding;

    /**
     * BillingManager.instance must be initialized before the fragment is instantiated, including
     * when the system recreates it.
     */
    public BillingFragment() {
        BillingManager manager = BillingManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.billingManager = manager;
    }

    @Override
    public final BillingViewModel getViewModel() {
        // The view model is read back from the binding, so this throws when no binding exists or
        // none was assigned.
        BillingViewModel viewModel = getBinding().viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final ScreenInfo getScreenInfo() {
        // The "BillingView" name and SmallScreenPortrait layout are passed with the constant 2.
        return new ScreenDescriptor("BillingView", ScreenLayout.SmallScreenPortrait, 2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.paramNotNull("inflater", layoutInflater);
        int i = BillingLayoutBinding.layoutVersion;
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        // The layout is inflated with attachToParent false, so the returned root is handed back to
        // the fragment rather than added to viewGroup here.
        BillingLayoutBinding layoutBinding = (BillingLayoutBinding) DataBindingBase.inflateBinding(layoutInflater, R.layout.billing_layout, viewGroup, false, null);
        // Resolve the view model through the fragment's own store and factory
        f0_2 store = getViewModelStore();
        d0_2 factory = getViewModelFactory();
        CreationParams extras = getCreationExtras();
        Checks.paramNotNull("factory", factory);
        // The provider uses the fragment's own store, factory and creation extras, so the view
        // model shares the store's lifetime.
        h_2 provider = new h_2(store, factory, extras);
        ClassRef viewModelClass = ClassLookup.classFor(BillingViewModelImpl.class);
        // Local and anonymous classes have no qualified name; they are rejected because the
        // storage key needs one.
        String name = KotlinUtils.qualifiedNameOf(viewModelClass);
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix plus the qualified name, for example the prefix followed by
        // "billingmodel.BillingViewModelImpl". A later view creation in the same store therefore
        // gets back the same instance.
        BillingViewModel viewModel = (BillingViewModel) provider.s(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        BillingLayoutBindingImpl bindingImpl = (BillingLayoutBindingImpl) layoutBinding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            // ORing in 32 keeps any dirty bits already pending instead of replacing them.
            bindingImpl.dirtyFlags |= 32;
        }
        bindingImpl.notifyPropertyChanged(3);
        // The change is announced for property 3, and a rebind is scheduled so the bound views
        // read the new view model.
        bindingImpl.requestRebind();
        // Bound observers then follow the view's lifecycle rather than the fragment's.
        layoutBinding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = layoutBinding;
        View root = getBinding().root;
        Checks.valueNotNull("getRoot(...)", root);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the reference makes any later getBinding or getViewModel call throw instead of
        // touching a stale view hierarchy.
        this.binding = null;
    }

    @Override
    public final void onItemClicked(int i) {
        // Every event here is logged with an empty parameter map.
        EmptyMapValue params = EmptyMapValue.INSTANCE;
        // IDs that match none of the five branches are ignored without logging.
        if (i == R.id.resolve_button) {
            Analytics.get().logEvent("BillingResolveButtonClick", params);
            getViewModel().resolveBilling();
        } else if (i == R.id.restore_purchases) {
            Analytics.get().logEvent("RestorePurchasesClick", params);
            getViewModel().restorePurchases();
        } else if (i == R.id.annual_button) {
            Analytics.get().logEvent("AnnualPlanClick", params);
            getViewModel().selectAnnualPlan();
        } else if (i == R.id.monthly_button) {
            Analytics.get().logEvent("MonthlyPlanClick", params);
            getViewModel().selectMonthlyPlan();
        } else if (i == R.id.purchase_button) {
            Analytics.get().logEvent("PurchaseClick", params);
            getViewModel().purchase();
        }
    }

    @Override
    public final void onViewCreated(Bundle bundle) {
        // The fragment is the listener for all five views, and onItemClicked sorts the clicks by
        // ID.
        getBinding().resolveButton.setOnClickListener(this);
        getBinding().monthlyLayout.setOnClickListener(this);
        getBinding().annualLayout.setOnClickListener(this);
        getBinding().restoreButton.setOnClickListener(this);
        getBinding().purchaseButton.setOnClickListener(this);
        // The header shows the title and message on two lines, joined by a newline.
        getBinding().headerText.setText(((((Object) Helpers.fragmentString(R.string.billing_title, this)) + "\n") + Helpers.fragmentString(R.string.billing_message, this)).toString());
        BillingLayoutBinding binding = getBinding();
        BillingManager manager = this.billingManager;
        ContextHolder holder = this.contextHolder;
        Context context = holder.context;
        String string = context.getString(R.string.terms_of_service);
        Checks.valueNotNull("getString(...)", string);
        // The localized labels are wrapped in anchor tags and inserted into the terms_and_policy
        // format string as its two arguments.
        String termsLink = "<a href=\"https://apps.example/legal/terms/odometer\">" + string + "</a>";
        String string3 = context.getString(R.string.privacy_policy);
        Checks.valueNotNull("getString(...)", string3);
        String string4 = context.getString(R.string.terms_and_policy, termsLink, "<a href=\"https://apps.example/legal/privacy/odometer\">" + string3 + "</a>");
        Checks.valueNotNull("getString(...)", string4);
        Spanned fromHtml;
        // API 24 and later use HtmlText.parse; older versions use the three-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            fromHtml = HtmlText.parse(string4);
        } else {
            fromHtml = Html.fromHtml(string4, null, null);
        }
        TextView textView = binding.legalText;
        textView.setText(fromHtml);
        // LinkMovementMethod is needed for taps on the anchors to open their links; setting text
        // alone does not make them clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinksClickable(true);
        // With saved state, the child fragment manager restores the feature list, so it is only
        // added on first creation.
        if (bundle == null) {
            FragmentsManager childManager = getChildFragmentManager();
            Checks.valueNotNull("getChildFragmentManager(...)", childManager);
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(childManager);
            AppComponents components = AppComponents.instance;
            if (components == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Context appContext = components.getContext();
            // Features are loaded with the application context from AppComponents. A null result
            // fails the instanceof check and throws UnmatchedBranchException.
            FeaturesState state = (FeaturesState) manager.features.load(appContext);
            if (!(state instanceof FeaturesState)) {
                throw new UnmatchedBranchException(0);
            }
            // The first entry is a fixed feature, followed by the loaded ones
            MutableListBuilder items = Helpers.newList();
            // The fixed entry's strings and icon come from resource IDs resolved against the
            // application context.
            String title = appContext.getString(2132018150);
            Checks.valueNotNull("getString(...)", title);
            String description = appContext.getString(2132017549);
            Checks.valueNotNull("getString(...)", description);
            FeatureIcon icon = new FeatureIcon(2131230843);
            items.add(new FeatureItem(title, description, icon));
            items.addAll(state.items);
            MutableListBuilder features = Helpers.finishList(items);
            ClassRef fragmentClass = ClassLookup.classFor(FeatureListFragment.class);
            Checks.paramNotNull("features", features);
            // The finished list is passed under the key "features". For example, with three loaded
            // items FeatureListFragment receives four, with the fixed entry first.
            transaction.replaceFragment(KotlinUtils.bundleOf(new Tuple2("features", features)), ClassMapping.toJavaClass(fragmentClass));
            transaction.commit();
        }
    }

    /**
     * Any access outside the window from onCreateView to onDestroyView fails here with
     * IllegalArgumentException.
     */
    public final BillingLayoutBinding getBinding() {
        BillingLayoutBinding layoutBinding = this.binding;
        if (layoutBinding != null) {
            return layoutBinding;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
