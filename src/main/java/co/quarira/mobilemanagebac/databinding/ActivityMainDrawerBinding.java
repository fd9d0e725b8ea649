/*
 * Binds activity_main_drawer: a DrawerLayout and two NavigationViews, left_view and right_view,
 * inside a LinearLayout root. inflate builds the tree detached, optionally adds it to the parent,
 * and returns bind's result. bind looks up left_view, mainDrawer and right_view in that order and
 * throws on the first one absent.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.google.android.material.navigation.NavigationView;

public final class ActivityMainDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView leftView;

  @NonNull
  public final DrawerLayout mainDrawer;

  @NonNull
  public final NavigationView rightView;

  private ActivityMainDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView leftView, @NonNull DrawerLayout mainDrawer,
      @NonNull NavigationView rightView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.mainDrawer = mainDrawer;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.left_view;
      // findViewById searches the whole subtree of rootView, so these views need not be direct
      // children of the LinearLayout.
      NavigationView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.mainDrawer;
      DrawerLayout mainDrawer = rootView.findViewById(id);
      if (mainDrawer == null) {
        break missingId;
      }

      id = R.id.right_view;
      NavigationView rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainDrawerBinding((LinearLayout) rootView, leftView, mainDrawer,
          rightView);
    }
    // The message carries the resource name of the first missing id, for example right_view when
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
