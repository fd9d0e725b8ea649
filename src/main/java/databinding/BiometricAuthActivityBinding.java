/*
 * Holds the biometric screen's root LinearLayout, its retry and log-out buttons, and the binding
 * of an included progress layout. bind looks up the views by id in that order and stops at the
 * first one that is absent, naming it in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProgressBinding;
import co.quarira.mobilemanagebac.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of R.layout.biometric_auth_activity that its callers use.
 */
public final class BiometricAuthActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRetry;

  @NonNull
  public final MaterialButton btLogOut;

  @NonNull
  public final ProgressBinding progressBar;

  private BiometricAuthActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRetry, @NonNull MaterialButton btLogOut,
      @NonNull ProgressBinding progressBar) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.btLogOut = btLogOut;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent instead of the layout's root. The root
    // is therefore inflated unattached and added by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.biometric_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricAuthActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btRetry;
      MaterialButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.btLogOut;
      MaterialButton btLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btLogOut == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The progress view is found as a plain View and handed to ProgressBinding.bind. This class
      // keeps the binding that call returns, not the view.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // The cast assumes the inflated root is a LinearLayout. bind on any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new BiometricAuthActivityBinding((LinearLayout) rootView,
          btRetry, btLogOut, binding_progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
