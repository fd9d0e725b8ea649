/*
 * Gives the same four-view set as ItemBottomMenuBinding but reads it from the
 * item_bottom_menu_horizontal layout. inflate builds that tree and passes the root to bind. bind
 * finds the counter, icon and title by id, and exposes the ConstraintLayout root both via getRoot
 * and as itemBottomParent. A missing child ends binding with a NullPointerException carrying its
 * resource name.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ItemBottomMenuHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemBottomMenuCounter;

  @NonNull
  public final AppCompatImageView itemBottomMenuIcon;

  @NonNull
  public final AppCompatTextView itemBottomMenuTitle;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout itemBottomParent;

  private ItemBottomMenuHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemBottomMenuCounter,
      @NonNull AppCompatImageView itemBottomMenuIcon,
      @NonNull AppCompatTextView itemBottomMenuTitle,
      @NonNull ConstraintLayout itemBottomParent) {
    this.rootView = rootView;
    this.itemBottomMenuCounter = itemBottomMenuCounter;
    this.itemBottomMenuIcon = itemBottomMenuIcon;
    this.itemBottomMenuTitle = itemBottomMenuTitle;
    this.itemBottomParent = itemBottomParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, no attachment.
   */
  @NonNull
  public static ItemBottomMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attachment happens
   * afterwards through addView, which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemBottomMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_menu_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks counter, then icon, then title. If the counter is missing, the error names
   * itemBottomMenuCounter even when the other two are also absent.
   */
  @NonNull
  public static ItemBottomMenuHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.itemBottomMenuCounter;
      AppCompatTextView itemBottomMenuCounter = rootView.findViewById(id);
      if (itemBottomMenuCounter == null) {
        break missingId;
      }

      id = R.id.itemBottomMenuIcon;
      AppCompatImageView itemBottomMenuIcon = rootView.findViewById(id);
      if (itemBottomMenuIcon == null) {
        break missingId;
      }

      id = R.id.itemBottomMenuTitle;
      AppCompatTextView itemBottomMenuTitle = rootView.findViewById(id);
      if (itemBottomMenuTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException before
      // the constructor runs.
      ConstraintLayout itemBottomParent = (ConstraintLayout) rootView;

      return new ItemBottomMenuHorizontalBinding((ConstraintLayout) rootView, itemBottomMenuCounter,
          itemBottomMenuIcon, itemBottomMenuTitle, itemBottomParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
