/*
 * Abstract binding for one trip item built from R.layout.trip_item. It keeps the value text views,
 * the toggle and share buttons, and the SavedTripView in summaryItem. Titles, the data container
 * and the guideline are taken by the constructor but not kept. Only the abstract setSummaryItem
 * changes what is shown, and its implementation also schedules the rebind; there is no getter.
 */
package app.odometer.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import model.SavedTripView;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class SummaryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final MaterialTextView distanceValue;
  public final MaterialTextView timeValue;
  public final MaterialTextView displacementValue;
  public final MaterialTextView averageSpeedValue;
  public final ImageButton toggleButton;
  public final ImageButton shareButton;
  public final MaterialTextView caloriesValue;
  /**
   * Assigning this field directly does not mark the binding dirty, so the views keep their old
   * values until some other rebind.
   */
  public SavedTripView summaryItem;
  public SummaryBinding(Object bindingComponent, View root, int DEFAULT_INDEX, 
      MaterialTextView distanceValue, MaterialTextView averageSpeedTitle, 
      ConstraintLayout dataContainer, MaterialTextView timeValue, MaterialTextView 
      displacementTitle, MaterialTextView displacementValue, MaterialTextView distanceTitle, 
      Guideline centerVerticalGuideline, MaterialTextView averageSpeedValue, ImageButton 
      toggleButton, ImageButton shareButton, MaterialTextView caloriesValue, MaterialTextView 
      timeTitle) {
    // DEFAULT_INDEX is forwarded as the observed local field count; the subclass passes 0.
    super(bindingComponent, root, DEFAULT_INDEX);
    this.distanceValue = distanceValue;
    this.timeValue = timeValue;
    this.displacementValue = displacementValue;
    this.averageSpeedValue = averageSpeedValue;
    this.toggleButton = toggleButton;
    this.shareButton = shareButton;
    this.caloriesValue = caloriesValue;
  }
  public abstract void setSummaryItem(SavedTripView summaryItem);
  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.trip_item, root, attachToRoot, null);
  }
}
