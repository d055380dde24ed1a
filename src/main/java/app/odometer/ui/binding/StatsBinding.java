/*
 * Abstract binding for the trip statistics screen. It keeps the six value text views, the accuracy
 * and status labels, the loading view and the start/stop button as final fields. Titles,
 * guidelines and spaces are accepted by the constructor but not stored, so they cannot be reached
 * through this binding. getStatsViewModel returns the TripsViewModelBase in viewModel. The field
 * is set through the abstract setStatsViewModel, whose implementation also marks the binding
 * dirty. inflate builds R.layout.stats under the given parent.
 */
package app.odometer.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.trips.model.TripsViewModelBase;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class StatsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final MaterialTextView distanceValue;
  public final MaterialTextView timeValue;
  public final MaterialTextView averageSpeedValue;
  public final MaterialTextView displacementValue;
  public final MaterialTextView currentSpeedValue;
  public final View loadingView;
  public final MaterialTextView caloriesValue;
  public final MaterialTextView accuracyLabel;
  public final FloatingActionButton startStopButton;
  public final MaterialTextView statusLabel;
  /**
   * Writing this field directly skips the rebind that setStatsViewModel requests.
   */
  public TripsViewModelBase viewModel;
  /**
   * The subclass passes views positionally, so inserting or reordering a parameter shifts every
   * later argument.
   */
  public StatsBinding(Object bindingComponent, View root, int DEFAULT_INDEX, 
      MaterialTextView distanceValue, MaterialTextView averageSpeedTitle, 
      MaterialTextView timeValue, MaterialTextView caloriesTitle, 
      MaterialTextView averageSpeedValue, MaterialTextView currentSpeedTitle, 
      MaterialTextView displacementValue, MaterialTextView displacementTitle, 
      MaterialTextView currentSpeedValue, MaterialTextView distanceTitle, Guideline 
      centerHorizontalGuideline, Guideline centerVerticalGuideline, View loadingView, 
      MaterialTextView caloriesValue, MaterialTextView accuracyLabel, Space space1, Space 
      space2, Space space3, Space space4, Space space5, Space space6, Space space7, 
      FloatingActionButton startStopButton, MaterialTextView statusLabel, MaterialTextView 
      timeTitle) {
    // DEFAULT_INDEX is forwarded as the observed local field count; the subclass passes 2.
    super(bindingComponent, root, DEFAULT_INDEX);
    this.distanceValue = distanceValue;
    this.timeValue = timeValue;
    this.averageSpeedValue = averageSpeedValue;
    this.displacementValue = displacementValue;
    this.currentSpeedValue = currentSpeedValue;
    this.loadingView = loadingView;
    this.caloriesValue = caloriesValue;
    this.accuracyLabel = accuracyLabel;
    this.startStopButton = startStopButton;
    this.statusLabel = statusLabel;
  }
  public abstract void setStatsViewModel(TripsViewModelBase viewModel);
  public TripsViewModelBase getStatsViewModel() {
    return viewModel;
  }
  public static StatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.stats, root, attachToRoot, null);
  }
}
