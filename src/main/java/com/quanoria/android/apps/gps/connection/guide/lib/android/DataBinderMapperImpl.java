/*
 * Builds data-binding objects for one layout from an already inflated root view. The static
 * layoutIds table turns a layout resource id into a local index, and b() uses that index to pick
 * the binding to build after checking the view's tag. a() returns a one-element list holding the
 * base-adapters mapper from the androidx data binding library. c(), the form for several root
 * views, only checks the first view's tag and returns null.
 */
package com.quanoria.android.apps.gps.connection.guide.lib.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import databinding.GpsConnectionGuideItemBindingImpl;

import j0.b_2;
import j0.g_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean "layout not handled here".
     */
    private static final int LAYOUT_GPSCONNECTIONGUIDEITEM = 1;
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(2131558469, LAYOUT_GPSCONNECTIONGUIDEITEM);
    }

    @Override
    public final List<b_2> a() {
        ArrayList<b_2> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final g_2 b(View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An unknown layout id reads as 0 and falls through to the null return without looking at
        // the view.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_GPSCONNECTIONGUIDEITEM: {
                    // Only this exact tag string is accepted; a null tag has already thrown
                    // RuntimeException above, and any other tag throws IllegalArgumentException
                    // below.
                    if ("layout/gps_connection_guide_item_0".equals(tag)) {
                        Object[] bindings = g_2.h(view, 5, GpsConnectionGuideItemBindingImpl.viewsWithIds);
                        // The five slots from g_2.h are cast by position: slot 0 is the
                        // ConstraintLayout, 1 the ImageView, 2 the progress bar, 3 the TextView
                        // and 4 the Button, so the slot order must match viewsWithIds.
                        GpsConnectionGuideItemBindingImpl binding = new GpsConnectionGuideItemBindingImpl(view,
                                (TextView) bindings[3], (Button) bindings[4], (ConstraintLayout) bindings[0],
                                (ImageView) bindings[1], (ContentLoadingProgressBar) bindings[2]);
                        binding.dirtyFlags = -1L;
                        // Clearing the plain tag does not touch the keyed tag set next, because
                        // View keeps keyed tags apart from the plain one.
                        binding.rootLayout.setTag(null);
                        // lets the binding be found from its root view
                        view.setTag(2131361995, binding);
                        // The final flag value is written while holding the binding's own lock,
                        // before k() is called on it.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.k();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for gps_connection_guide_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final g_2 c(View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
