/*
 * Holds the dot icon and title views of one sub-list row, so callers reach them without lookups.
 * Both inflate overloads end in bind, which finds the two children by id and requires the root to
 * be a LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.sub_list_item that its callers use.
 */
public final class SubListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final TextView itemTitle;

  private SubListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.dotIcon = dotIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its layout params apply, but not attached here. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.sub_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubListItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing dotIcon or itemTitle breaks out with id naming that view, so the thrown message
    // names its resource.
    missingId: {
      id = R.id.dotIcon;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new SubListItemBinding((LinearLayout) rootView, dotIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
