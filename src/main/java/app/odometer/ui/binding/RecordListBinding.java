/*
 * Abstract binding for the record list layout, holding its empty-state text, loading view and
 * RecyclerView. It also holds a public TripsViewModel field that getRecordsViewModel reads back.
 * The subclass implements setRecordsViewModel, which is the path that also schedules a rebind.
 */
package app.odometer.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trips.ui.TripsViewModel;

import com.quanoria.android.apps.gps.odometer.R;

public abstract class RecordListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final TextView emptyText;
  public final View loadingView;
  public final RecyclerView recyclerView;
  /**
   * Assigning this field directly skips the dirty flag and the rebind that setRecordsViewModel
   * performs.
   */
  public TripsViewModel viewModel;
  public RecordListBinding(Object bindingComponent, View root, int DEFAULT_INDEX, TextView
      emptyText, View loadingView, RecyclerView recyclerView) {
    super(bindingComponent, root, DEFAULT_INDEX);
    this.emptyText = emptyText;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }
  public abstract void setRecordsViewModel(TripsViewModel viewModel);
  public TripsViewModel getRecordsViewModel() {
    return viewModel;
  }
  public static RecordListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.record_list, root, attachToRoot, null);
  }
}
