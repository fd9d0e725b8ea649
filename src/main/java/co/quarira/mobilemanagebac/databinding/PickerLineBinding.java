/*
 * Holds the views of picker_line: a LinearLayout root with a title and a content TextView. inflate
 * builds the tree and calls bind. bind finds content, takes the root as fragmentContainerView,
 * then finds title. The first missing id is reported by resource name in a NullPointerException.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class PickerLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * The same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final LinearLayout fragmentContainerView;

  @NonNull
  public final TextView title;

  private PickerLineBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout fragmentContainerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentContainerView = fragmentContainerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params; a true attachToParent adds the root afterwards and
   * requires parent to be non-null.
   */
  @NonNull
  public static PickerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing content id is reported before any cast,
      // but a root that is not a LinearLayout throws ClassCastException before title is checked.
      LinearLayout fragmentContainerView = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PickerLineBinding((LinearLayout) rootView, content, fragmentContainerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
