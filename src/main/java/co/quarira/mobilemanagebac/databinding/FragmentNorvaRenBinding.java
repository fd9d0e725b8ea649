/*
 * Exposes typed views from the fragment_accounts_portal layout under field names that differ from
 * several of its IDs. The fields cover a LinearLayout root, a web view container, a progress bar,
 * a title text, a toolbar, back and forward buttons and a button container. inflate creates the
 * layout and delegates to bind. bind looks up seven IDs in a fixed order and throws naming the
 * first absent one.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class FragmentNorvaRenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout norvaRenFragmentWebViewContainer;

  @NonNull
  public final ProgressBar norvaRenProgressBar;

  @NonNull
  public final AppCompatTextView norvaRenServiceTitle;

  @NonNull
  public final Toolbar norvaRenToolbar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final LinearLayout leftZalleToButtonContainer;

  /**
   * Constructor parameters follow the field names, not the layout IDs, so the mapping between them
   * lives only in bind.
   */
  private FragmentNorvaRenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout norvaRenFragmentWebViewContainer,
      @NonNull ProgressBar norvaRenProgressBar,
      @NonNull AppCompatTextView norvaRenServiceTitle, @NonNull Toolbar norvaRenToolbar,
      @NonNull ImageButton backButton, @NonNull ImageButton forwardButton,
      @NonNull LinearLayout leftZalleToButtonContainer) {
    this.rootView = rootView;
    this.norvaRenFragmentWebViewContainer = norvaRenFragmentWebViewContainer;
    this.norvaRenProgressBar = norvaRenProgressBar;
    this.norvaRenServiceTitle = norvaRenServiceTitle;
    this.norvaRenToolbar = norvaRenToolbar;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.leftZalleToButtonContainer = leftZalleToButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorvaRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNorvaRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is fragment_accounts_portal. It is passed the parent for layout
    // params only, and attachToParent true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_accounts_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorvaRenBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that a break reports the right resource name.
    int id;
    missingId: {
      id = R.id.norvaRenFragmentWebViewContainer;
      FrameLayout norvaRenFragmentWebViewContainer = rootView.findViewById(id);
      if (norvaRenFragmentWebViewContainer == null) {
        break missingId;
      }

      // The field norvaRenProgressBar is filled from the ID accounts_portal_progressBar. Renaming
      // either side requires updating this lookup.
      id = R.id.accounts_portal_progressBar;
      ProgressBar norvaRenProgressBar = rootView.findViewById(id);
      if (norvaRenProgressBar == null) {
        break missingId;
      }

      // norvaRenServiceTitle comes from accounts_portal_service_title and must be an
      // AppCompatTextView, or the typed assignment throws ClassCastException.
      id = R.id.accounts_portal_service_title;
      AppCompatTextView norvaRenServiceTitle = rootView.findViewById(id);
      if (norvaRenServiceTitle == null) {
        break missingId;
      }

      // The field uses the androidx.appcompat Toolbar, so the view under accounts_portal_toolbar
      // must be that class rather than the platform Toolbar.
      id = R.id.accounts_portal_toolbar;
      Toolbar norvaRenToolbar = rootView.findViewById(id);
      if (norvaRenToolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = rootView.findViewById(id);
      if (forwardButton == null) {
        break missingId;
      }

      // This is the last lookup. If all seven succeed, control falls through to the constructor
      // instead of the throw.
      id = R.id.leftZalleToButtonContainer;
      LinearLayout leftZalleToButtonContainer = rootView.findViewById(id);
      if (leftZalleToButtonContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded. A wrong root type
      // therefore surfaces as ClassCastException, not as a missing-ID error.
      return new FragmentNorvaRenBinding((LinearLayout) rootView,
          norvaRenFragmentWebViewContainer, norvaRenProgressBar,
          norvaRenServiceTitle, norvaRenToolbar, backButton, forwardButton,
          leftZalleToButtonContainer);
    }
    // The message uses the layout ID's resource name. For example, if the toolbar is missing, the
    // text ends in id/accounts_portal_toolbar, not in the field name norvaRenToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
