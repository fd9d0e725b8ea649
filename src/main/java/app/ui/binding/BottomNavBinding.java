package app.ui.binding;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.quarira.mobilemanagebac.ui.FariaBottomNavigationView;

/**
 * Holds the root, the content container and the bottom navigation view.
 */
public final class BottomNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FariaBottomNavigationView bottomNavigation;

  /**
   * All three are stored in the order they are passed.
   */
  public BottomNavBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull FariaBottomNavigationView bottomNavigation) {
    this.root = root;
    this.container = container;
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
