/*
 * Finds the progress bar, retry button and error text by id under a LinearLayout root and keeps
 * all three in public fields. bind is the only factory, so the views come from a layout inflated
 * elsewhere, and the holder is built only after all three lookups succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

/**
 * Wraps the root LinearLayout of R.layout.network_state_footer with its progress bar, retry
 * button and error message.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView errorMsg;

  public ContainerBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton, @NonNull TextView errorMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.errorMsg = errorMsg;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so on failure id holds the first missing one. If
    // retryButton is absent, errorMsg is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      return new ContainerBinding((LinearLayout) rootView, progressBar, retryButton, errorMsg);
    }
    // getResourceName turns the numeric id into a readable name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
