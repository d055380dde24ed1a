/*
 * Fills the statistics screen from a TripsViewModelBase. Trip texts and the start/stop button come
 * from its getTrips() LiveData, and the loading view's visibility comes from its runningLive
 * LiveData. setStatsViewModel and the two LiveData callbacks each set one bit of dirtyFlags and
 * request a rebind. executeBindings takes and clears the bits, then uses the masks 0xd and 0xe to
 * decide which of the two groups to recompute and apply. The accuracy label is written only on a
 * full rebind, from the constructor or invalidateAll.
 */
package app.odometer.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import model.NewTripView;
import app.trips.model.TripsViewModelBase;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public class StatsBindingImpl extends StatsBinding {
  /**
   * Slots 1 to 9 are not listed here; they are exactly the views whose tags the constructor
   * clears. Slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.loadingView, 10);
    VIEW_IDS.put(R.id.guidelineCenterHorizontal, 11);
    VIEW_IDS.put(R.id.guidelineCenterVertical, 12);
    VIEW_IDS.put(R.id.space1, 13);
    VIEW_IDS.put(R.id.distanceTitle, 14);
    VIEW_IDS.put(R.id.space2, 15);
    VIEW_IDS.put(R.id.timeTitle, 16);
    VIEW_IDS.put(R.id.space3, 17);
    VIEW_IDS.put(R.id.space4, 18);
    VIEW_IDS.put(R.id.averageSpeedTitle, 19);
    VIEW_IDS.put(R.id.space5, 20);
    VIEW_IDS.put(R.id.displacementTitle, 21);
    VIEW_IDS.put(R.id.space6, 22);
    VIEW_IDS.put(R.id.space7, 23);
    VIEW_IDS.put(R.id.currentSpeedTitle, 24);
    VIEW_IDS.put(R.id.caloriesTitle, 25);
  }
  // 0x1 trips, 0x2 running state, 0x4 view model, 0x8 full rebind
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public StatsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twenty-six slots, 0 to 25, matching the highest index in VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, VIEW_IDS));
  }

  private StatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves observed local fields 0 and 1, for the trips and running LiveData. The view
    // arguments follow StatsBinding's parameter order, not slot order.
    super(bindingComponent, root, 2
      , (MaterialTextView) bindings[3]
      , (MaterialTextView) bindings[19]
      , (MaterialTextView) bindings[8]
      , (MaterialTextView) bindings[25]
      , (MaterialTextView) bindings[7]
      , (MaterialTextView) bindings[24]
      , (MaterialTextView) bindings[4]
      , (MaterialTextView) bindings[21]
      , (MaterialTextView) bindings[1]
      , (MaterialTextView) bindings[14]
      , (Guideline) bindings[11]
      , (Guideline) bindings[12]
      , (View) bindings[10]
      , (MaterialTextView) bindings[6]
      , (MaterialTextView) bindings[5]
      , (Space) bindings[13]
      , (Space) bindings[15]
      , (Space) bindings[17]
      , (Space) bindings[18]
      , (Space) bindings[20]
      , (Space) bindings[22]
      , (Space) bindings[23]
      , (FloatingActionButton) bindings[9]
      , (MaterialTextView) bindings[2]
      , (MaterialTextView) bindings[16]
      );
    // These clears cover the root and the nine views in slots 1 to 9, the ones not found through
    // VIEW_IDS.
    this.distanceValue.setTag(null);
    this.timeValue.setTag(null);
    this.averageSpeedValue.setTag(null);
    this.displacementValue.setTag(null);
    this.currentSpeedValue.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.caloriesValue.setTag(null);
    this.accuracyLabel.setTag(null);
    this.startStopButton.setTag(null);
    this.statusLabel.setTag(null);
    // Lets the binding be looked up later from its root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the full-rebind bit is set, and it is inside both 0xd and 0xe. The first pass
        // therefore fills every view, including the accuracy label.
        this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x8L;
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
        // Snapshot and clear under the lock, so changes arriving during this pass set new bits and
        // trigger another pass instead of being lost.
        flags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    // Read once so every step of the pass uses the same view model.
    TripsViewModelBase viewModel = this.viewModel;
    String businessDistance;
    String averageLabel;
    String currentSpeed;
    String businessTime;
    String businessSpeed;
    Drawable startButtonDrawable;
    String startButtonContentDescription;
    String mRunningJavaLangObjectNull;
    int turnKeyDialog;
    String businessAverage;

    if ((flags & 0xfL) != 0L) {
        // 0xd is trips, view model and full rebind: the bits that require the trip values to be
        // read again.
        long tripFlags = flags & 0xdL;
        if (tripFlags != 0L) {
            LiveData<NewTripView> trips;
            if (viewModel != null) {
                trips = viewModel.getTrips();
            } else {
                trips = null;
            }
            // Registration under id 0 routes later trip changes to onChangeTrips; a null LiveData
            // drops any previous registration.
            updateLiveDataRegistration(0, trips);
            NewTripView runningFlags;
            if (trips != null) {
                runningFlags = trips.getValue();
            } else {
                runningFlags = null;
            }
            boolean SECTION_SECURITY;
            // With no trip value, every text becomes null and running is taken as false.
            if (runningFlags != null) {
                mRunningJavaLangObjectNull = runningFlags.averageSpeed;
                businessAverage = runningFlags.distance;
                SECTION_SECURITY = runningFlags.running;
                businessDistance = runningFlags.displacement;
                averageLabel = runningFlags.signalAccuracy;
                currentSpeed = runningFlags.currentSpeed;
                businessTime = runningFlags.burnedCalories;
                businessSpeed = runningFlags.time;
            } else {
                currentSpeed = null;
                businessTime = null;
                businessDistance = null;
                averageLabel = null;
                businessAverage = null;
                SECTION_SECURITY = false;
                businessSpeed = null;
                mRunningJavaLangObjectNull = null;
            }
            if (tripFlags != 0L) {
                long stateFlags;
                long iconFlags;
                // The bits added here lie above 0xf, so the 0xd, 0xe and 0x8 tests below still see
                // only the four dirty bits.
                if (SECTION_SECURITY) {
                    stateFlags = flags | 0x20L;
                    iconFlags = 0x80L;
                } else {
                    stateFlags = flags | 0x10L;
                    iconFlags = 0x40L;
                }
                flags = stateFlags | iconFlags;
            }
            // A running trip shows the pause icon with the stop text; otherwise the play icon with
            // start.
            startButtonDrawable = AppCompatResources.getDrawable(startStopButton.getContext(),
                    SECTION_SECURITY ? R.drawable.ic_baseline_pause_24 : R.drawable.ic_baseline_play_arrow_24);
            startButtonContentDescription = startStopButton.getResources().getString(SECTION_SECURITY ? R.string.stop : R.string.start);
        } else {
            startButtonDrawable = null;
            startButtonContentDescription = null;
            currentSpeed = null;
            businessTime = null;
            businessDistance = null;
            averageLabel = null;
            businessAverage = null;
            businessSpeed = null;
            mRunningJavaLangObjectNull = null;
        }
        // 0xe is running state, view model and full rebind. Example: a runningLive change alone
        // gives 0x2, so this group runs while the trip group is skipped and its texts are not
        // applied.
        long runningDirty = flags & 0xeL;
        if (runningDirty != 0L) {
            LiveData<Boolean> mRunningCase;
            if (viewModel != null) {
                mRunningCase = viewModel.runningLive;
            } else {
                mRunningCase = null;
            }
            // Registration under id 1 routes later changes to onChangeRunning.
            updateLiveDataRegistration(1, mRunningCase);
            Boolean accuracySignal;
            if (mRunningCase != null) {
                accuracySignal = mRunningCase.getValue();
            } else {
                accuracySignal = null;
            }
            boolean mRunning;
            if (accuracySignal == null) {
                mRunning = false;
            } else {
                mRunning = accuracySignal;
            }
            if (runningDirty != 0L) {
                flags |= mRunning ? 0x200L : 0x100L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the loading view shows only while
            // runningLive holds true.
            turnKeyDialog = mRunning ? 0 : 8;
        } else {
            // This branch is reached only when the 0xe bits are clear, so the visibility step
            // below is skipped and this value is not shown.
            turnKeyDialog = 0;
        }
    } else {
        // With no low bits set, every guarded step below is skipped.
        businessAverage = null;
        startButtonDrawable = null;
        startButtonContentDescription = null;
        currentSpeed = null;
        businessTime = null;
        businessDistance = null;
        averageLabel = null;
        turnKeyDialog = 0;
        mRunningJavaLangObjectNull = null;
        businessSpeed = null;
    }

    // Trip texts and the button are written when the trips, view model or full-rebind bit is set.
    // Example: setStatsViewModel with a null model sets 0x4, so all texts are cleared and the
    // button shows play.
    if ((flags & 0xdL) != 0L) {
        TextViewBindingAdapter.setText(this.distanceValue, businessAverage);
        TextViewBindingAdapter.setText(this.timeValue, businessSpeed);
        TextViewBindingAdapter.setText(this.averageSpeedValue, mRunningJavaLangObjectNull);
        TextViewBindingAdapter.setText(this.displacementValue, businessDistance);
        TextViewBindingAdapter.setText(this.currentSpeedValue, currentSpeed);
        TextViewBindingAdapter.setText(this.caloriesValue, businessTime);
        this.startStopButton.setImageDrawable(startButtonDrawable);
        TextViewBindingAdapter.setText(this.statusLabel, averageLabel);
        if (getBuildSdkInt() >= 4) {
            this.startStopButton.setContentDescription(startButtonContentDescription);
        }
    }
    if ((flags & 0xeL) != 0L) {
        this.loadingView.setVisibility(turnKeyDialog);
    }
    if ((flags & 0x8L) != 0L) {
        // Only on a full rebind: the label is the accuracy string followed by a colon and does not
        // depend on the view model.
        TextViewBindingAdapter.setText(this.accuracyLabel, this.accuracyLabel.getResources().getString(R.string.accuracy) + ":");
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // localFieldId matches the ids used in updateLiveDataRegistration: 0 for trips, 1 for running.
    switch (localFieldId) {
      case 0 :
        return onChangeTrips((LiveData<NewTripView>) variable, fieldId);
      case 1 :
        return onChangeRunning((LiveData<Boolean>) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeTrips(LiveData<NewTripView> trips, int fieldId) {
    // Only field id 0, the LiveData value itself, marks the trips bit; other ids return false and
    // request no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeRunning(LiveData<Boolean> running, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  @Override
  public void setStatsViewModel(TripsViewModelBase viewModel) {
    // The field is written before the bit is set, so the pass that requestRebind schedules reads
    // the new model.
    this.viewModel = viewModel;
    synchronized(this) {
        this.dirtyFlags |= 0x4L;
    }
    // Notifies this binding's own property listeners under id 2.
    notifyPropertyChanged(2);
    requestRebind();
  }
  
}
