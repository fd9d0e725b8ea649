/*
 * Exposes the toolbar, logo, title, email field and reset button of forgot_password_fragment, all
 * under a LinearLayout root. Both inflate overloads end in bind, which finds the five children in
 * a fixed order. It builds the instance only if each child exists and has the declared type, and a
 * missing child ends the call with a NullPointerException naming its id.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of R.layout.forgot_password_fragment that its callers use.
 */
public final class ForgotPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final MaterialButton btReset;

  private ForgotPasswordFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView ivLogo, @NonNull TextView tvTitle, @NonNull EditText etEmail,
      @NonNull MaterialButton btReset) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.etEmail = etEmail;
    this.btReset = btReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind. parent must be
    // non-null when attachToParent is true, because addView below is called on it.
    View root = inflater.inflate(R.layout.forgot_password_fragment, parent, false);
    // Attaching before bind means a bind failure still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view with R.id.etEmail must be an EditText or a subclass. Any other type throws
      // ClassCastException on this assignment, not the missing-view exception.
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btReset;
      MaterialButton btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      return new ForgotPasswordFragmentBinding((LinearLayout) rootView,
          toolbar, ivLogo, tvTitle, etEmail, btReset);
    }
    // With toolbar, ivLogo and tvTitle present but etEmail missing, id is R.id.etEmail here and
    // btReset was never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
