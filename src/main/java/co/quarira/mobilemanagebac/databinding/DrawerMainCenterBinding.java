/*
 * Resolves the drawer_main_center layout into typed fields for its RelativeLayout root and sixteen
 * children. The children include the bottom navigation and its container, a ViewPager2 with its
 * container, an error overlay with image, left, right and actions buttons with their containers,
 * the title views, the navigation frame and an edge-gesture view. Callers inflate the layout or
 * bind an existing one. bind checks every child in a fixed order and constructs the binding only
 * when all are present, otherwise it throws naming the first missing ID.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.ui.components.EdgeGestureDetectionView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DrawerMainCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionsButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final ConstraintLayout centerPageContainer;

  @NonNull
  public final EdgeGestureDetectionView edgeDetector;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final FrameLayout errorOverlay;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final FrameLayout leftButtonContainer;

  @NonNull
  public final ConstraintLayout navigationFrame;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final LinearLayout rightButtonContainer;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout viewpagerContainer;

  private DrawerMainCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionsButton, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout bottomNavigationContainer,
      @NonNull ConstraintLayout centerPageContainer, @NonNull EdgeGestureDetectionView edgeDetector,
      @NonNull ImageView errorImage, @NonNull FrameLayout errorOverlay,
      @NonNull ImageButton leftButton, @NonNull FrameLayout leftButtonContainer,
      @NonNull ConstraintLayout navigationFrame, @NonNull ImageButton rightButton,
      @NonNull LinearLayout rightButtonContainer, @NonNull FrameLayout titleContainer,
      @NonNull TextView titleTextView, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout viewpagerContainer) {
    this.rootView = rootView;
    this.actionsButton = actionsButton;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.centerPageContainer = centerPageContainer;
    this.edgeDetector = edgeDetector;
    this.errorImage = errorImage;
    this.errorOverlay = errorOverlay;
    this.leftButton = leftButton;
    this.leftButtonContainer = leftButtonContainer;
    this.navigationFrame = navigationFrame;
    this.rightButton = rightButton;
    this.rightButtonContainer = rightButtonContainer;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.viewPager = viewPager;
    this.viewpagerContainer = viewpagerContainer;
  }

  /**
   * Returning RelativeLayout instead of plain View lets callers use the root's layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload creates a detached root with no parent layout params. The caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DrawerMainCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_main_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainCenterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.actionsButton;
      ImageButton actionsButton = rootView.findViewById(id);
      if (actionsButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      // The assignment fixes the expected type. A view with this ID that is not a
      // BottomNavigationView throws ClassCastException here instead of reaching the missing-ID
      // path.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationContainer;
      FrameLayout bottomNavigationContainer = rootView.findViewById(id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.centerPageContainer;
      ConstraintLayout centerPageContainer = rootView.findViewById(id);
      if (centerPageContainer == null) {
        break missingId;
      }

      id = R.id.edgeDetector;
      // EdgeGestureDetectionView is an app type, and the layout must declare this ID on a view of
      // that class for the lookup to succeed.
      EdgeGestureDetectionView edgeDetector = rootView.findViewById(id);
      if (edgeDetector == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      FrameLayout errorOverlay = rootView.findViewById(id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftButtonContainer;
      FrameLayout leftButtonContainer = rootView.findViewById(id);
      if (leftButtonContainer == null) {
        break missingId;
      }

      id = R.id.navigationFrame;
      ConstraintLayout navigationFrame = rootView.findViewById(id);
      if (navigationFrame == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightButtonContainer;
      LinearLayout rightButtonContainer = rootView.findViewById(id);
      if (rightButtonContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The lookup yields the androidx ViewPager2 widget. The layout must use that class under
      // this ID, or the typed assignment fails.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpagerContainer;
      FrameLayout viewpagerContainer = rootView.findViewById(id);
      if (viewpagerContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new DrawerMainCenterBinding((RelativeLayout) rootView, actionsButton, bottomNavigation,
          bottomNavigationContainer, centerPageContainer, edgeDetector, errorImage, errorOverlay,
          leftButton, leftButtonContainer, navigationFrame, rightButton, rightButtonContainer,
          titleContainer, titleTextView, viewPager, viewpagerContainer);
    }
    // getResourceName gives package:id/name. For example, if viewPager is absent, the message ends
    // in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
