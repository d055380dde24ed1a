/*
 * Maps layout resources to their generated bindings for the data binding framework, and the
 * compass fragment layout is the only one it handles. A static table turns the resource id into a
 * small local id. getDataBinder then checks the root view's tag, gathers the tagged views and
 * builds FragmentCompassBindingImpl. It clears the per-view tags, registers the binding on the
 * root view and schedules the first rebind. The array overload never returns a binding.
 */
package com.quanoria.android.apps.gps.compass.lib.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quanoria.android.apps.gps.compass.lib.android.ui.compass.CompassView;
import com.google.android.material.textview.MaterialTextView;

import databinding.DataBinderMapper;
import databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import layoutbinding.FragmentCompassBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps resource id to local id. SparseIntArray.get returns 0 for absent keys, and the lookups
     * below treat 0 as "not handled".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(
            R.layout.fragment_compass,
            1
        );

    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Lists the androidx base-adapters mapper as the single dependency of this mapper.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final View view, final int layoutId) {
        // For example, any layout other than fragment_compass gives 0 here, skips the switch and
        // returns null.
        final int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag written at inflation identifies which layout variant the root belongs to, so
            // an untagged root cannot be matched.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // Only variant 0 of the layout is accepted; any other tag falls through to the
                    // IllegalArgumentException below.
                    if ("layout/fragment_compass_0".equals(tag)) {
                        // fragment_compass holds 14 views; indices 0..7 carry binding tags
                        Object[] bindings = ViewDataBinding.mapBindings(view, 14, FragmentCompassBindingImpl.viewsWithIds);
                        Guideline guideline = (Guideline) bindings[8];
                        MaterialTextView textView12 = (MaterialTextView) bindings[12];
                        MaterialTextView textView11 = (MaterialTextView) bindings[11];
                        CompassView compassView = (CompassView) bindings[9];
                        MaterialTextView textView1 = (MaterialTextView) bindings[1];
                        MaterialTextView textView2 = (MaterialTextView) bindings[2];
                        MaterialTextView textView13 = (MaterialTextView) bindings[13];
                        MaterialTextView textView4 = (MaterialTextView) bindings[4];
                        MaterialTextView textView3 = (MaterialTextView) bindings[3];
                        MaterialTextView textView10 = (MaterialTextView) bindings[10];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        MaterialTextView textView6 = (MaterialTextView) bindings[6];
                        MaterialTextView textView7 = (MaterialTextView) bindings[7];
                        MaterialTextView textView5 = (MaterialTextView) bindings[5];
                        // The constructor takes the views in its own parameter order, which
                        // differs from slot order, so each argument must stay paired with the
                        // right cast above.
                        FragmentCompassBindingImpl binding = new FragmentCompassBindingImpl(view, textView12, compassView,
                                textView1, textView2, textView4, textView3, textView10, rootLayout, textView6, textView7,
                                textView5);
                        // All bits are marked dirty while the views are being wired up.
                        binding.dirtyFlags = -1L;
                        // The inflation tags are only needed by mapBindings; they are cleared once
                        // the binding holds the views.
                        binding.boundText1.setTag(null);
                        binding.boundText2.setTag(null);
                        binding.boundText4.setTag(null);
                        binding.boundText3.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.boundText6.setTag(null);
                        binding.boundText7.setTag(null);
                        binding.boundText5.setTag(null);
                        // Stores the binding on the root under this key so it can be found again
                        // from the view.
                        view.setTag(2131361995, binding);
                        // dirtyFlags is changed under the binding's monitor, as in
                        // CompassFragment. Value 4 is the bit left set before requestRebind
                        // schedules the first evaluation.
                        synchronized (binding) {
                            binding.dirtyFlags = 4L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final View[] views, int layoutId) {
        // An empty array has no root to inspect, so nothing is bound.
        if(views.length ==0) {
            return null;
        }
        final int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout an untagged first view still throws, but every path of this overload
        // ends in null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
