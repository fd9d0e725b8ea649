/*
 * Wraps the item_horizontal_subtitle layout: a LinearLayout root with one CheckedTextView,
 * itemSubtitleText. inflate creates the views and defers to bind. bind finds the text by id,
 * throws a NullPointerException naming the id when it is missing, and casts the root to
 * LinearLayout.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ItemHorizontalSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Being a CheckedTextView, it carries a checked state alongside its text.
   */
  @NonNull
  public final CheckedTextView itemSubtitleText;

  private ItemHorizontalSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView itemSubtitleText) {
    this.rootView = rootView;
    this.itemSubtitleText = itemSubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added to parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemHorizontalSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSubtitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.itemSubtitleText;
      CheckedTextView itemSubtitleText = rootView.findViewById(id);
      if (itemSubtitleText == null) {
        break missingId;
      }

      // ItemSubtitleBinding looks up the same id but casts the root to FrameLayout. The two
      // bindings therefore cannot be used on the same tree.
      return new ItemHorizontalSubtitleBinding((LinearLayout) rootView, itemSubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
