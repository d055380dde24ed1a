/*
 * Binds the record list's loading view to the running LiveData of the view model given through
 * setRecordsViewModel. Setting the view model, or a change in that LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits and re-registers the LiveData
 * under local field 0. It shows the loading view while the value is true and hides it otherwise.
 */
package app.odometer.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewModel;
import app.trips.ui.TripsViewModel;

import com.quanoria.android.apps.gps.odometer.R;

public class RecordListBindingImpl extends RecordListBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.loadingView, 1);
    VIEW_IDS.put(R.id.recyclerView, 2);
    VIEW_IDS.put(R.id.emptyText, 3);
  }
  // 0x1 running state, 0x2 view model, 0x4 full rebind
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public RecordListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root in slot 0 and the three ids from VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private RecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells ViewDataBinding to reserve one observed local field, id 0, which is used for the
    // running LiveData.
    super(bindingComponent, root, 1
      , (TextView) bindings[3]
      , (View) bindings[1]
      , (RecyclerView) bindings[2]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x4L;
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
        // Taking the bits and zeroing them under one lock means a change arriving during this pass
        // sets fresh bits and causes another pass.
        flags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    BaseViewModel viewModel = this.viewModel;
    long changed = flags & 0x7L;
    int machine = 0;

    if (changed != 0L) {
        Boolean relativeRange = null;
        LiveData<Boolean> indexViewEvents;
        if (viewModel != null) {
            indexViewEvents = viewModel.runningLive;
        } else {
            indexViewEvents = null;
        }
        // Registering under id 0 routes later changes to onFieldChange with localFieldId 0;
        // passing null when there is no view model drops any earlier registration.
        updateLiveDataRegistration(0, indexViewEvents);
        if (indexViewEvents != null) {
            relativeRange = indexViewEvents.getValue();
        }
        boolean devices;
        if (relativeRange == null) {
            devices = false;
        } else {
            devices = relativeRange;
        }
        if (changed != 0L) {
            // Both bits lie above the 0x7 mask, so they do not affect the visibility check below.
            flags |= devices ? 0x10L : 0x8L;
        }
        // Example: a true value leaves machine at 0, View.VISIBLE; false, null or no view model
        // gives 8, View.GONE.
        if (!devices) {
            machine = 8;
        }
    }

    if ((flags & 0x7L) != 0L) {
        this.loadingView.setVisibility(machine);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRunning((LiveData<Boolean>) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeRunning(LiveData<Boolean> running, int fieldId) {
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
  @Override
  public void setRecordsViewModel(TripsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }
  
}
