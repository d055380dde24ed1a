/*
 * Fills one trip item from the SavedTripView given to setSummaryItem. It sets texts for distance,
 * time, displacement, average speed and calories, plus a toggle button whose icon and description
 * follow the item's running flag. No LiveData is registered and onFieldChange always returns
 * false, so later changes inside the item are not picked up. Only setSummaryItem or invalidateAll
 * marks the binding dirty and requests a rebind. executeBindings reads and clears the bits under
 * the lock and applies all values whenever either of the two low bits is set.
 */
package app.odometer.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.SavedTripView;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.textview.MaterialTextView;

public class SummaryBindingImpl extends SummaryBinding {
  /**
   * Slots 1 to 6 are not listed here; they are the views whose tags the constructor clears. Slot 0
   * is the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.dataContainer, 7);
    VIEW_IDS.put(R.id.guidelineCenterVertical, 8);
    VIEW_IDS.put(R.id.distanceTitle, 9);
    VIEW_IDS.put(R.id.timeTitle, 10);
    VIEW_IDS.put(R.id.displacementTitle, 11);
    VIEW_IDS.put(R.id.averageSpeedTitle, 12);
    VIEW_IDS.put(R.id.shareButton, 13);
  }
  // 0x1 summary item, 0x2 full rebind
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots, 0 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
  }

  private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow SummaryBinding's parameter order; for example the first is bindings[5],
    // distanceValue, and the ninth is bindings[1], averageSpeedValue.
    super(bindingComponent, root, 0
      , (MaterialTextView) bindings[5]
      , (MaterialTextView) bindings[12]
      , (ConstraintLayout) bindings[7]
      , (MaterialTextView) bindings[4]
      , (MaterialTextView) bindings[11]
      , (MaterialTextView) bindings[2]
      , (MaterialTextView) bindings[9]
      , (Guideline) bindings[8]
      , (MaterialTextView) bindings[1]
      , (ImageButton) bindings[6]
      , (ImageButton) bindings[13]
      , (MaterialTextView) bindings[3]
      , (MaterialTextView) bindings[10]
      );
    // Clears the tags on the root and the six views in slots 1 to 6.
    this.distanceValue.setTag(null);
    this.timeValue.setTag(null);
    this.displacementValue.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.averageSpeedValue.setTag(null);
    this.toggleButton.setTag(null);
    this.caloriesValue.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Full-rebind bit only; it falls inside the 0x3 mask, so the first pass writes every view
        // even before an item is set.
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return this.dirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
        // Snapshot and clear under the lock, so a setSummaryItem during the pass sets a new bit
        // and causes another pass.
        flags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    // Read once so the pass uses one item throughout.
    SavedTripView realTime = this.summaryItem;
    long changed = flags & 0x3L;
    String realTime2 = null;
    int hasAccuracy = 0;
    String isPlaying2;
    String isTimePassed;
    String isTapped;
    String isPlaying;
    String isInBounds2;
    Drawable leftValue;

    if (changed != 0L) {
        boolean isInBounds;
        if (realTime != null) {
            isInBounds = realTime.running;
            isPlaying2 = realTime.averageSpeed;
            isTimePassed = realTime.time;
            isTapped = realTime.distance;
            isPlaying = realTime.name;
        } else {
            isPlaying = null;
            isPlaying2 = null;
            isTimePassed = null;
            isTapped = null;
            isInBounds = false;
        }
        if (changed != 0L) {
            long stateFlags;
            long iconFlags;
            // The bits added here lie above 0x3, so refresh below equals changed.
            if (isInBounds) {
                stateFlags = flags | 0x8L;
                iconFlags = 0x20L;
            } else {
                stateFlags = flags | 0x4L;
                iconFlags = 0x10L;
            }
            flags = stateFlags | iconFlags;
        }
        // A running item shows the pause circle with the stop text; otherwise the play circle with
        // start.
        isInBounds2 = toggleButton.getResources().getString(isInBounds ? R.string.stop : R.string.start);
        leftValue = AppCompatResources.getDrawable(toggleButton.getContext(),
                isInBounds ? R.drawable.ic_baseline_pause_circle_outline_36 : R.drawable.ic_baseline_play_circle_outline_36);
        // The name falls back to "-" when it is null. Any other string, even
        // an empty one, is shown as is.
        if (isPlaying != null) {
            hasAccuracy = 1;
        }
        if ((flags & 0x3L) != 0L) {
            flags |= hasAccuracy != 0 ? 0x80L : 0x40L;
        }
    } else {
        isPlaying = null;
        isInBounds2 = null;
        leftValue = null;
        isPlaying2 = null;
        isTimePassed = null;
        isTapped = null;
    }
    long refresh = flags & 0x3L;
    if (refresh != 0L) {
        // Example: an item named "Morning" gives realTime2 "Morning", while a null name, or no
        // item at all, gives "-".
        realTime2 = hasAccuracy == 0 ? "-" : isPlaying;
    }
    if (refresh != 0L) {
        TextViewBindingAdapter.setText(this.distanceValue, isTapped);
        TextViewBindingAdapter.setText(this.timeValue, isTimePassed);
        // Displacement is read straight from the item rather than through a local, with the same
        // null fallback.
        TextViewBindingAdapter.setText(this.displacementValue, realTime != null ? realTime.displacement : null);
        TextViewBindingAdapter.setText(this.averageSpeedValue, isPlaying2);
        this.toggleButton.setImageDrawable(leftValue);
        TextViewBindingAdapter.setText(this.caloriesValue, realTime2);
        if (getBuildSdkInt() >= 4) {
            this.toggleButton.setContentDescription(isInBounds2);
        }
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setSummaryItem(SavedTripView summaryItem) {
    // The field is written before the bit is set, so the next pass reads the new item.
    this.summaryItem = summaryItem;
    synchronized(this) {
        this.dirtyFlags |= 0x1L;
    }
    // Notifies this binding's own property listeners under id 1.
    notifyPropertyChanged(1);
    requestRebind();
  }
  
}
