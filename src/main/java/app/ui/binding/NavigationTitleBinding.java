/*
 * Binds a view holding ivNavigationIcon and tvTitle: bind finds both by id and wraps them with the
 * root, or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

public final class NavigationTitleBinding implements ViewBinding {
  /**
   * Typed as ViewGroup, but bind always fills it with a LinearLayout, so a cast back to
   * LinearLayout holds for holders made by bind.
   */
  @NonNull
  public final ViewGroup root;

  @NonNull
  public final ImageView ivNavigationIcon;

  @NonNull
  public final TextView tvTitle;

  public NavigationTitleBinding(@NonNull ViewGroup root, @NonNull ImageView ivNavigationIcon,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivNavigationIcon = ivNavigationIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NavigationTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNavigationIcon;
      ImageView ivNavigationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; any other ViewGroup, which the public constructor would
      // accept, fails this cast.
      return new NavigationTitleBinding((LinearLayout) rootView, ivNavigationIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ViewGroup getRoot() {
    return root;
  }
}
