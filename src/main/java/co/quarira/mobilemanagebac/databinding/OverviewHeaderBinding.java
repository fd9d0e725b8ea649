/*
 * Gives typed references to two images and two text views under a LinearLayout root.
 * OverviewFragmentBinding.bind reaches this class by calling bind on its included header view, and
 * inflate exists only in the three-argument form. bind looks up ivCover, ivLogo, title and
 * subtitle in that order and throws NullPointerException naming the first one absent. An instance
 * is built only after all four are found.
 */
package co.quarira.mobilemanagebac.databinding;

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
 * Binds the views of R.layout.overview_header: the union's cover, logo, name and subtitle on the
 * overview screen.
 */
public final class OverviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private OverviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLogo, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. The parent only sets layout params, and
    // attachment is done by hand when asked.
    View root = inflater.inflate(R.layout.overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, which applies to the view
      // passed in from OverviewFragmentBinding as well.
      return new OverviewHeaderBinding((LinearLayout) rootView, ivCover, ivLogo, title, subtitle);
    }
    // For example, a missing subtitle gives a message ending in "id/subtitle". When called from
    // OverviewFragmentBinding, this exception escapes through its bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
