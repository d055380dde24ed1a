/*
 * Picks the binding by comparing the layout id against each known layout in turn, and builds a
 * fresh binding over the given root view on every call. The several-view, tag and BR-id lookups
 * give empty answers for any input.
 */
package androidx.databinding;

import android.view.View;

import app.odometer.ui.binding.ActivityMainBindingImpl;
import app.odometer.ui.binding.QuestionsBindingImpl;
import app.odometer.ui.binding.RecordListBindingImpl;
import app.odometer.ui.binding.StatsBindingImpl;
import app.odometer.ui.binding.SummaryBindingImpl;

import com.quanoria.android.apps.gps.odometer.R;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: maps each layout to its
 * binding class. Layouts it does not know give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.activity_main) {
      return new ActivityMainBindingImpl(bindingComponent, view);
    } else if (layoutId == R.layout.questions) {
      return new QuestionsBindingImpl(bindingComponent, view);
    } else if (layoutId == R.layout.record_list) {
      return new RecordListBindingImpl(bindingComponent, view);
    } else if (layoutId == R.layout.stats) {
      return new StatsBindingImpl(bindingComponent, view);
    } else if (layoutId == R.layout.trip_item) {
      // trip_item is bound by SummaryBindingImpl, whose name does not follow the layout's name.
      return new SummaryBindingImpl(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for every layout, so no binding is ever built from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid resource id, so no tag maps to a layout.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
