/*
 * Gives typed access to the toolbar, profile card, progress bar, empty-state block and list of
 * account_portal_fragment. bind looks up these five IDs in order and wraps the account card in a
 * ProfileCardBinding as soon as it is found. It throws a NullPointerException with the resource
 * name of the first absent ID. The binding keeps the LinearLayout root, which getRoot returns.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProfileCardBinding;
import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

/**
 * Binds the views of R.layout.account_portal_fragment that its callers use.
 */
public final class ZalleToFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding of the account card; its inner views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final ProfileCardBinding account;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyBlockView emptyBlockView;

  @NonNull
  public final RecyclerView recyclerView;

  private ZalleToFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ProfileCardBinding account, @NonNull ProgressBar progressBar,
      @NonNull EmptyBlockView emptyBlockView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.account = account;
    this.progressBar = progressBar;
    this.emptyBlockView = emptyBlockView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalleToFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalleToFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is account_portal_fragment, and false keeps the result as the layout
    // root. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_portal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalleToFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.account;
      // Fetched as a plain View because only ProfileCardBinding.bind needs it, in the next step.
      View account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }
      ProfileCardBinding binding_account = ProfileCardBinding.bind(account);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyBlockView;
      EmptyBlockView emptyBlockView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new ZalleToFragmentBinding((LinearLayout) rootView,
          toolbar, binding_account, progressBar, emptyBlockView, recyclerView);
    }
    // For example, with the toolbar and account found but no progressBar, id is R.id.progressBar
    // here and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
