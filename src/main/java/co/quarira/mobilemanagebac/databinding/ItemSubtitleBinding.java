/*
 * Binds the item_subtitle layout: a FrameLayout root wrapping a single CheckedTextView,
 * itemSubtitleText. inflate creates the tree and passes the root to bind. bind locates the text by
 * id and throws a NullPointerException with the id's resource name if it is absent; otherwise it
 * wraps both views.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView itemSubtitleText;

  private ItemSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView itemSubtitleText) {
    this.rootView = rootView;
    this.itemSubtitleText = itemSubtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so parent only provides layout params. A true attachToParent then
   * calls parent.addView and requires a non-null parent.
   */
  @NonNull
  public static ItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubtitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.itemSubtitleText;
      CheckedTextView itemSubtitleText = rootView.findViewById(id);
      if (itemSubtitleText == null) {
        break missingId;
      }

      // The same lookup under a LinearLayout root would fail this cast with ClassCastException.
      return new ItemSubtitleBinding((FrameLayout) rootView, itemSubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
