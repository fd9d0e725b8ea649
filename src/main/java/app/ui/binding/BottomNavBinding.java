/*
 * Binds the bottom_nav layout, either by inflating it or from an existing view, and checks its
 * three required children by id before building the holder. inflate always goes through bind, so
 * both paths run the same lookups and raise the same missing-view error. The root has to be a
 * ConstraintLayout, which bind casts just before the constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.ui.FariaBottomNavigationView;

/**
 * Holds the root, the content container and the bottom navigation view of R.layout.bottom_nav.
 * The container is the nav host (a FragmentContainerView); bottomNavigation and navView are the
 * same view (nav_view), and mainProgressBar is the full-screen progress overlay.
 */
public final class BottomNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FariaBottomNavigationView bottomNavigation;

  @NonNull
  public final FariaBottomNavigationView navView;

  @NonNull
  public final FrameLayout mainProgressBar;

  /**
   * The views are stored in the order they are passed; navView is bottomNavigation.
   */
  public BottomNavBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull FariaBottomNavigationView bottomNavigation, @NonNull FrameLayout mainProgressBar) {
    this.root = root;
    this.container = container;
    this.bottomNavigation = bottomNavigation;
    this.navView = bottomNavigation;
    this.mainProgressBar = mainProgressBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of the
    // parent. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: nav_host_fragment, nav_view, main_progress_bar. If both
    // nav_view and main_progress_bar are missing, the error names nav_view, the first to fail.
    missingId: {
      id = R.id.nav_host_fragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nav_view;
      FariaBottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.main_progress_bar;
      FrameLayout mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      return new BottomNavBinding((ConstraintLayout) rootView, container, navView, mainProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
