/*
 * Abstract binding for a layout of ten question and answer text views. Its constructor takes all
 * twenty views in alphabetical name order, so answer10 comes right after answer1. It stores none
 * of them, and only the root and the field count reach ViewDataBinding. The static inflate builds
 * R.layout.questions under the given parent.
 */
package app.odometer.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class QuestionsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public QuestionsBinding(Object bindingComponent, View root, int DEFAULT_INDEX, 
      MaterialTextView answer1, MaterialTextView answer10, MaterialTextView answer2, 
      MaterialTextView answer3, MaterialTextView answer4, MaterialTextView answer5, 
      MaterialTextView answer6, MaterialTextView answer7, MaterialTextView answer8, 
      MaterialTextView answer9, MaterialTextView question1, MaterialTextView question10, 
      MaterialTextView question2, MaterialTextView question3, MaterialTextView question4, 
      MaterialTextView question5, MaterialTextView question6, MaterialTextView question7, 
      MaterialTextView question8, MaterialTextView question9) {
    super(bindingComponent, root, DEFAULT_INDEX);
  }
  public static QuestionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.questions, root, attachToRoot, null);
  }
}
