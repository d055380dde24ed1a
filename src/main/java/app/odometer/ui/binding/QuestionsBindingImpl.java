/*
 * Builds the questions binding by walking the inflated tree once and handing the twenty text views
 * to the parent constructor in that constructor's parameter order. The root scroll view is kept
 * here as scrollContainer, the only view held by either class. No variables or LiveData are bound,
 * so rebinding just sets and clears bit 0x1 of dirtyFlags under the object's lock.
 */
package app.odometer.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.textview.MaterialTextView;

public class QuestionsBindingImpl extends QuestionsBinding  {
  /**
   * Question k sits in slot 2k-1 and answer k in slot 2k; for example question10 is slot 19 and
   * answer10 slot 20. Slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.question1, 1);
    VIEW_IDS.put(R.id.answer1, 2);
    VIEW_IDS.put(R.id.question2, 3);
    VIEW_IDS.put(R.id.answer2, 4);
    VIEW_IDS.put(R.id.question3, 5);
    VIEW_IDS.put(R.id.answer3, 6);
    VIEW_IDS.put(R.id.question4, 7);
    VIEW_IDS.put(R.id.answer4, 8);
    VIEW_IDS.put(R.id.question5, 9);
    VIEW_IDS.put(R.id.answer5, 10);
    VIEW_IDS.put(R.id.question6, 11);
    VIEW_IDS.put(R.id.answer6, 12);
    VIEW_IDS.put(R.id.question7, 13);
    VIEW_IDS.put(R.id.answer7, 14);
    VIEW_IDS.put(R.id.question8, 15);
    VIEW_IDS.put(R.id.answer8, 16);
    VIEW_IDS.put(R.id.question9, 17);
    VIEW_IDS.put(R.id.answer9, 18);
    VIEW_IDS.put(R.id.question10, 19);
    VIEW_IDS.put(R.id.answer10, 20);
  }
  public long dirtyFlags = -1L;
  public final ScrollView scrollContainer;

  public QuestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twenty-one slots: the root plus the twenty ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, VIEW_IDS));
  }

  private QuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match QuestionsBinding's parameters, not slot order: the second argument
    // is bindings[20], answer10, and the eleventh is bindings[1], question1.
    super(bindingComponent, root, 0
      , (MaterialTextView) bindings[2]
      , (MaterialTextView) bindings[20]
      , (MaterialTextView) bindings[4]
      , (MaterialTextView) bindings[6]
      , (MaterialTextView) bindings[8]
      , (MaterialTextView) bindings[10]
      , (MaterialTextView) bindings[12]
      , (MaterialTextView) bindings[14]
      , (MaterialTextView) bindings[16]
      , (MaterialTextView) bindings[18]
      , (MaterialTextView) bindings[1]
      , (MaterialTextView) bindings[19]
      , (MaterialTextView) bindings[3]
      , (MaterialTextView) bindings[5]
      , (MaterialTextView) bindings[7]
      , (MaterialTextView) bindings[9]
      , (MaterialTextView) bindings[11]
      , (MaterialTextView) bindings[13]
      , (MaterialTextView) bindings[15]
      , (MaterialTextView) bindings[17]
      );
    this.scrollContainer = (ScrollView) bindings[0];
    // Clears any tag left on the root view once it has been located.
    this.scrollContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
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
    // Nothing is bound, so a pass only marks the binding clean.
    synchronized(this) {
        this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

}
