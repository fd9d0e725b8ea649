/*
 * Binds the item_bottom_menu layout: a ConstraintLayout root plus a counter text, an icon and a
 * title. inflate creates the tree and routes it through bind. bind finds the three children by id,
 * reports the first missing one by resource name in a NullPointerException, and reuses the root as
 * itemBottomParent. getRoot and itemBottomParent therefore return the same view.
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

public final class ItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemBottomMenuCounter;

  @NonNull
  public final AppCompatImageView itemBottomMenuIcon;

  @NonNull
  public final AppCompatTextView itemBottomMenuTitle;

  /**
   * Alias of rootView; bind assigns it from the root without any lookup.
   */
  @NonNull
  public final ConstraintLayout itemBottomParent;

  private ItemBottomMenuBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates detached and without container layout params.
   */
  @NonNull
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only supplies layout params. A true
   * attachToParent then adds the root with addView and requires parent to be non-null.
   */
  @NonNull
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run counter, icon, title, and the first null ends the search. A row missing
   * both icon and title therefore reports the icon id.
   */
  @NonNull
  public static ItemBottomMenuBinding bind(@NonNull View rootView) {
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

      // Cast instead of lookup. A root of another type throws ClassCastException here, not the
      // missing-view error.
      ConstraintLayout itemBottomParent = (ConstraintLayout) rootView;

      return new ItemBottomMenuBinding((ConstraintLayout) rootView, itemBottomMenuCounter,
          itemBottomMenuIcon, itemBottomMenuTitle, itemBottomParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
