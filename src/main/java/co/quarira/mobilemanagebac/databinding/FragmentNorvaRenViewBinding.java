/*
 * Holds the toolbar, service title, container frame, back and forward buttons and progress frame
 * of the fragment_accounts_portal_view layout, under a LinearLayout root. The class name and the
 * layout name differ, but both inflate overloads still inflate fragment_accounts_portal_view and
 * end in bind. bind checks the six children in order and constructs the binding only when all are
 * present and of the declared types.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.fragment_accounts_portal_view that its callers use.
 */
public final class FragmentNorvaRenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar norvaRenToolbar;

  @NonNull
  public final TextView norvaRenServiceTitle;

  /**
   * Bound as a FrameLayout; only the container is found here, and children added to it are not
   * held by this binding.
   */
  @NonNull
  public final FrameLayout norvaRenFragmentWebViewContainer;

  /**
   * backButton and forwardButton must both be ImageButtons; a view with either id of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final FrameLayout flProgressBlock;

  private FragmentNorvaRenViewBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar norvaRenToolbar, @NonNull TextView norvaRenServiceTitle,
      @NonNull FrameLayout norvaRenFragmentWebViewContainer,
      @NonNull ImageButton backButton, @NonNull ImageButton forwardButton,
      @NonNull FrameLayout flProgressBlock) {
    this.rootView = rootView;
    this.norvaRenToolbar = norvaRenToolbar;
    this.norvaRenServiceTitle = norvaRenServiceTitle;
    this.norvaRenFragmentWebViewContainer = norvaRenFragmentWebViewContainer;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.flProgressBlock = flProgressBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorvaRenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNorvaRenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself for bind to cast. With
    // attachToParent true, the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_accounts_portal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorvaRenViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the six lookups, so the error path names the first absent one. For
    // example, with the toolbar missing, no other id is checked.
    missingId: {
      id = R.id.norvaRenToolbar;
      Toolbar norvaRenToolbar = ViewBindings.findChildViewById(rootView, id);
      if (norvaRenToolbar == null) {
        break missingId;
      }

      id = R.id.norvaRenServiceTitle;
      TextView norvaRenServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (norvaRenServiceTitle == null) {
        break missingId;
      }

      id = R.id.norvaRenFragmentWebViewContainer;
      FrameLayout norvaRenFragmentWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (norvaRenFragmentWebViewContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.flProgressBlock;
      FrameLayout flProgressBlock = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBlock == null) {
        break missingId;
      }

      return new FragmentNorvaRenViewBinding((LinearLayout) rootView, norvaRenToolbar,
          norvaRenServiceTitle, norvaRenFragmentWebViewContainer, backButton, forwardButton,
          flProgressBlock);
    }
    // getResourceName maps the failing id back to a 'package:id/name' string, such as one ending
    // in id/flProgressBlock, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
