/*
 * Binds the check image line layout: a LinearLayout root holding an image and a checkbox. inflate
 * creates the view tree and passes it to bind. bind finds both views beneath the root or throws,
 * naming the one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.check_image_line that its callers use.
 */
public final class CheckImageLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The constructor is private, so bind is the only way a binding is created, and only after both
   * views have been found.
   */
  private CheckImageLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.iv = iv;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckImageLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckImageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but attached only through addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_image_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckImageLineBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view, so the code after the
    // block can name it. If iv is missing, the checkbox is never looked up.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CheckImageLineBinding((LinearLayout) rootView, iv, checkbox);
    }
    // Builds the message from the missing id's full resource name and throws a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
