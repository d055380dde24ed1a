/*
 * Exposes the bottom navigation bar, root constraint layout and toolbar of the main activity
 * layout as final fields, set once by the constructor from views a subclass has already located.
 * The static inflate builds the view tree for R.layout.activity_main with no parent and returns
 * the binding made for that layout, typed as this class.
 */
package app.odometer.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final BottomNavigationView bottomNavigationView;
  public final ConstraintLayout rootLayout;
  public final MaterialToolbar toolbar;
  public ActivityMainBinding(Object bindingComponent, View root, int DEFAULT_INDEX, RelativeLayout adContainer,
      AppBarLayout appBar, BottomNavigationView bottomNavigationView, ConstraintLayout rootLayout,
      MaterialToolbar toolbar) {
    // DEFAULT_INDEX is handed to ViewDataBinding as its count of observed local fields; the
    // subclass passes 0, so nothing on this screen is observed.
    super(bindingComponent, root, DEFAULT_INDEX);
    this.bottomNavigationView = bottomNavigationView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, null);
  }
}
