/*
 * Gives typed access to four child views of the menu_overlay layout, one of them a MenuView inside
 * a ConstraintLayout root. inflate builds the layout and passes its root to bind. bind finds the
 * children by ID in order and throws a NullPointerException naming the first one it cannot find;
 * otherwise it creates the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.components.menu.ui.MenuView;

/**
 * Binds the views of R.layout.menu_overlay that its callers use.
 */
public final class MenuOverlayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout with a different
   * root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvChosenItem;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MenuView menuView;

  /**
   * Called only from bind, which passes views that were already checked to be non-null.
   */
  private MenuOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvChosenItem, @NonNull NestedScrollView nestedScrollView,
      @NonNull MenuView menuView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvChosenItem = tvChosenItem;
    this.nestedScrollView = nestedScrollView;
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any given parent only supplies LayoutParams here. Passing attachToParent as true with a null
    // parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.menu_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOverlayBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and goes to the error path, with id left on the
    // failed ID. The lookups run tvTitle, tvChosenItem, nestedScrollView, then menuView, so if two
    // views are missing, the earlier one is named.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvChosenItem;
      TextView tvChosenItem = ViewBindings.findChildViewById(rootView, id);
      if (tvChosenItem == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.menuView;
      // The result is assigned straight to MenuView, so the view under this ID must be that type
      // or a subclass.
      MenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MenuOverlayBinding((ConstraintLayout) rootView,
          tvTitle, tvChosenItem, nestedScrollView, menuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
