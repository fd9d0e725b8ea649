/*
 * Wraps the share screen layout, a LinearLayout root holding a title, a FrameLayout container, a
 * progress bar and a toolbar. inflate always goes through bind. bind checks the four child views
 * in a fixed order and builds the holder only if all are present. Otherwise it throws, naming the
 * first missing id.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id menu_customization_title in this share layout; the field name follows that
   * id.
   */
  @NonNull
  public final AppCompatTextView menuCustomizationTitle;

  @NonNull
  public final FrameLayout shareFragmentWebViewContainer;

  @NonNull
  public final ProgressBar shareProgressBar;

  @NonNull
  public final Toolbar shareToolbar;

  /**
   * Private; instances come only from bind, after all four views have been found.
   */
  private FragmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView menuCustomizationTitle,
      @NonNull FrameLayout shareFragmentWebViewContainer,
      @NonNull ProgressBar shareProgressBar, @NonNull Toolbar shareToolbar) {
    this.rootView = rootView;
    this.menuCustomizationTitle = menuCustomizationTitle;
    this.shareFragmentWebViewContainer = shareFragmentWebViewContainer;
    this.shareProgressBar = shareProgressBar;
    this.shareToolbar = shareToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root; attaching
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id pointing at the view that failed.
      id = R.id.menu_customization_title;
      AppCompatTextView menuCustomizationTitle = rootView.findViewById(id);
      if (menuCustomizationTitle == null) {
        break missingId;
      }

      id = R.id.shareFragmentWebViewContainer;
      FrameLayout shareFragmentWebViewContainer = rootView.findViewById(id);
      if (shareFragmentWebViewContainer == null) {
        break missingId;
      }

      id = R.id.share_progress_bar;
      ProgressBar shareProgressBar = rootView.findViewById(id);
      if (shareProgressBar == null) {
        break missingId;
      }

      id = R.id.share_toolbar;
      Toolbar shareToolbar = rootView.findViewById(id);
      if (shareToolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException
      // here, after every lookup has passed.
      return new FragmentShareBinding((LinearLayout) rootView, menuCustomizationTitle,
          shareFragmentWebViewContainer, shareProgressBar, shareToolbar);
    }
    // Uses the root's resources to name the failing id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
