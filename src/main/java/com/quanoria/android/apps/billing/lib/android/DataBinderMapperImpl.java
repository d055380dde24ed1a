/*
 * Maps data-binding layout resource IDs to binding objects for the billing screens. A static table
 * assigns each of four layouts a code from 1 to 4. The single-view getDataBinder looks up that
 * code, checks that the root view's tag names the expected layout, and builds the matching
 * binding. For billing_layout, it assembles the binding directly from 23 mapped views and
 * schedules a first rebind. The array overload never returns a binding, and collectDependencies
 * chains to the base adapters mapper.
 */
package com.quanoria.android.apps.billing.lib.android;

import billingbinding.BillingFeatureDataItemBindingImpl;
import billingbinding.BillingFeatureHeaderItemBindingImpl;
import billingbinding.BillingFeatureLayoutBindingImpl;
import billingbinding.BillingLayoutBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import bindingcore.BindingMapper;
import bindingcore.DataBindingBase;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BindingMapper {
    /**
     * Keys are layout resource IDs and values are codes 1 to 4. SparseIntArray.get returns 0 for a
     * missing key, which is how unknown layouts are detected.
     */
    public static final SparseIntArray layoutIds;

    @Override
    public final DataBindingBase getDataBinder(View view, int i) {
        int i2 = layoutIds.get(i);
        // A code of 0 means the layout is not one of the four known here, so another mapper has to
        // handle it.
        if (i2 <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout without a tag cannot be matched to its binding and fails immediately.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (i2 == 1) {
            // The tag must match exactly. Any other tag, such as one naming a different layout,
            // throws with the received value in the message.
            if ("layout/billing_feature_data_item_0".equals(tag)) {
                return new BillingFeatureDataItemBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for billing_feature_data_item is invalid. Received: " + tag);
        } else if (i2 == 2) {
            if ("layout/billing_feature_header_item_0".equals(tag)) {
                return new BillingFeatureHeaderItemBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for billing_feature_header_item is invalid. Received: " + tag);
        } else if (i2 == 3) {
            if ("layout/billing_feature_layout_0".equals(tag)) {
                return new BillingFeatureLayoutBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for billing_feature_layout is invalid. Received: " + tag);
        } else if (i2 != 4) {
            return null;
        } else {
            if ("layout/billing_layout_0".equals(tag)) {
                Object viewIds = BillingLayoutBindingImpl.viewIds;
                // mapBindings collects the layout's views into 23 slots. Every index from 0 to 22
                // is read below and cast to its widget type, so a slot holding the wrong type
                // throws ClassCastException.
                Object[] views = DataBindingBase.mapBindings(view, 23, BillingLayoutBindingImpl.viewIds);
                ConstraintLayout monthlyLayout = (ConstraintLayout) views[3];
                Space space = (Space) views[14];
                MaterialTextView monthlyTitle = (MaterialTextView) views[4];
                MaterialTextView monthlyPrice = (MaterialTextView) views[5];
                MaterialTextView noteText = (MaterialTextView) views[15];
                MaterialTextView headerText = (MaterialTextView) views[12];
                Guideline startGuideline = (Guideline) views[10];
                ConstraintLayout purchaseLayout = (ConstraintLayout) views[8];
                Guideline endGuideline = (Guideline) views[19];
                MaterialTextView errorText = (MaterialTextView) views[20];
                FragmentContainerView featuresContainer = (FragmentContainerView) views[11];
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) views[22];
                ConstraintLayout errorLayout = (ConstraintLayout) views[9];
                ConstraintLayout annualLayout = (ConstraintLayout) views[1];
                MaterialTextView annualTitle = (MaterialTextView) views[2];
                MaterialTextView subtitleText = (MaterialTextView) views[13];
                MaterialTextView annualPrice = (MaterialTextView) views[7];
                MaterialCardView planCard = (MaterialCardView) views[18];
                MaterialButton purchaseButton = (MaterialButton) views[6];
                MaterialButton resolveButton = (MaterialButton) views[21];
                MaterialButton restoreButton = (MaterialButton) views[16];
                ConstraintLayout rootLayout = (ConstraintLayout) views[0];
                MaterialTextView legalText = (MaterialTextView) views[17];
                BillingLayoutBindingImpl binding = new BillingLayoutBindingImpl(view, monthlyLayout, monthlyTitle, monthlyPrice, headerText, purchaseLayout, errorLayout, annualLayout, annualTitle, annualPrice, purchaseButton, resolveButton, restoreButton, rootLayout, legalText);
                // All bits are set at first, then overwritten under the lock below.
                binding.dirtyFlags = -1L;
                // Once these views have been mapped, their layout tags are cleared.
                binding.monthlyLayout.setTag(null);
                binding.monthlyTitle.setTag(null);
                binding.monthlyPrice.setTag(null);
                binding.purchaseLayout.setTag(null);
                binding.errorLayout.setTag(null);
                binding.annualLayout.setTag(null);
                binding.annualTitle.setTag(null);
                binding.annualPrice.setTag(null);
                binding.purchaseButton.setTag(null);
                binding.rootLayout.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                // Mark everything dirty so the first rebind updates all views
                synchronized (binding) {
                    // The write happens under the binding's monitor, the same lock BillingFragment
                    // takes when it ORs in flag 32 after assigning a view model.
                    binding.dirtyFlags = 64L;
                }
                // The rebind is requested only after the binding is attached to the root view and
                // its flags are set.
                binding.requestRebind();
                return binding;
            }
            throw new IllegalArgumentException("The tag for billing_layout is invalid. Received: " + tag);
        }
    }

    @Override
    public final DataBindingBase getDataBinder(View[] viewArr, int i) {
        // An empty array yields null rather than an index error.
        if (viewArr.length == 0) {
            return null;
        }
        // The result is null for an unknown layout or a tagged first view. Only an untagged first
        // view of a known layout reaches the throw, so this overload never returns a binding.
        if (layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final List collectDependencies() {
        // Only one dependent mapper is returned: the library's base adapters mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        // Capacity 4 matches the four layouts registered below.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.billing_feature_data_item, 1);
        sparseIntArray.put(R.layout.billing_feature_header_item, 2);
        sparseIntArray.put(R.layout.billing_feature_layout, 3);
        sparseIntArray.put(R.layout.billing_layout, 4);
    }
}
