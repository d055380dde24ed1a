/*
 * Maps an inflated root view and layout id to a data binding object for the tr_fragment_elevation
 * layout, and lists five other modules' mappers through a(). b() translates the resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag. It then reads 29 views out of
 * the layout, builds a TrFragmentElevationBinding from them, attaches it to the root view and
 * calls its k(). c() only checks a tag and otherwise returns null.
 */
package com.quanoria.android.apps.terrain.radar.lib.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quanoria.android.apps.gps.compass.lib.android.CompactCompassView;
import com.quanoria.android.apps.terrain.radar.lib.android.ui.chart.ElevationChart;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import databinding.TrFragmentElevationBinding;

import j0.b_2;
import j0.g_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
  /**
   * Local id for the only mapped layout; it must stay above zero because b() and c() read a lookup
   * result of 0 as not found.
   */
  private static final int LAYOUT_TRFRAGMENTELEVATION = 1;

  /**
   * Holds only tr_fragment_elevation, so b() returns null for every other layout id.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quanoria.android.apps.terrain.radar.lib.android.R.layout.tr_fragment_elevation, LAYOUT_TRFRAGMENTELEVATION);
  }

  @Override
  public final List<b_2> a() {
    ArrayList<b_2> result = new ArrayList<b_2>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.billing.lib.android.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.gps.compass.lib.android.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.gps.connection.guide.lib.android.DataBinderMapperImpl());
    result.add(new com.quanoria.android.apps.tutorial.lib.android.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final g_2 b(android.view.View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which the check below treats as an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRFRAGMENTELEVATION: {
          // Only variant 0 of this layout is accepted; any other tag value falls through to the
          // IllegalArgumentException below, whose message includes the received tag.
          if ("layout/tr_fragment_elevation_0".equals(tag)) {
            // Asks for 29 views, and the casts below read slots 0 to 28, so this count and
            // TrFragmentElevationBinding.viewsWithIds must match the layout.
            Object[] bindings = g_2.h(view, 29, TrFragmentElevationBinding.viewsWithIds);
            MaterialButton thirdButton = (MaterialButton) bindings[28];
            CompactCompassView compassView = (CompactCompassView) bindings[18];
            TextView secondTextView = (TextView) bindings[2];
            ConstraintLayout fourthLayout = (ConstraintLayout) bindings[17];
            TextView firstTextView = (TextView) bindings[1];
            ImageView firstImageView = (ImageView) bindings[10];
            Slider firstSlider = (Slider) bindings[11];
            ConstraintLayout thirdLayout = (ConstraintLayout) bindings[6];
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[27];
            TextView thirdTextView = (TextView) bindings[7];
            TextView fifthTextView = (TextView) bindings[26];
            ElevationChart elevationChart = (ElevationChart) bindings[9];
            ConstraintLayout secondLayout = (ConstraintLayout) bindings[5];
            Guideline secondGuideline = (Guideline) bindings[22];
            TextView fourthTextView = (TextView) bindings[23];
            ConstraintLayout fifthLayout = (ConstraintLayout) bindings[25];
            View separatorView = (View) bindings[8];
            ImageButton firstImageButton = (ImageButton) bindings[3];
            MaterialButton firstButton = (MaterialButton) bindings[21];
            ConstraintLayout firstLayout = (ConstraintLayout) bindings[4];
            Guideline firstGuideline = (Guideline) bindings[19];
            MaterialTextView materialTextView = (MaterialTextView) bindings[20];
            ImageButton secondImageButton = (ImageButton) bindings[16];
            MapView mapView = (MapView) bindings[15];
            MaterialCheckBox checkBox = (MaterialCheckBox) bindings[14];
            ImageView secondImageView = (ImageView) bindings[12];
            Slider secondSlider = (Slider) bindings[13];
            MaterialButton secondButton = (MaterialButton) bindings[24];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TrFragmentElevationBinding binding = new TrFragmentElevationBinding(view, thirdButton, compassView,
                    secondTextView, firstTextView, firstSlider, thirdLayout, progressIndicator, thirdTextView,
                    elevationChart, secondLayout, separatorView, firstImageButton, firstButton, firstLayout,
                    secondImageButton, mapView, checkBox, secondSlider, secondButton, rootLayout);
            // Flags are set to all ones while the child tags are cleared and the binding is
            // attached. They are then replaced by 256 under the binding's own lock, and only after
            // that does k() run.
            binding.dirtyFlags = -1L;
            // Clears the tags of these eight child views before the binding is stored on the root.
            binding.thirdButton.setTag(null);
            binding.compassView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.thirdLayout.setTag(null);
            binding.thirdTextView.setTag(null);
            binding.secondLayout.setTag(null);
            binding.firstImageButton.setTag(null);
            binding.secondSlider.setTag(null);
            // Stores the binding on the root view under the data binding tag id
            view.setTag(2131361995, binding);
            synchronized (binding) {
              binding.dirtyFlags = 256L;
            }
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for tr_fragment_elevation is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final g_2 c(android.view.View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
