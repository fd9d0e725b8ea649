/*
 * Binds a title text and an editable value field inside a LinearLayout root for
 * component_main_info. bind finds tvTitle and then etValue, throwing with the resource name of the
 * first missing one, and casts the root only after both are found. The inflate overloads load the
 * layout and delegate to bind.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.component_main_info that its callers use.
 */
public final class ComponentMainInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as EditText, so callers can read and set the entered text directly. A view of another
   * type under etValue makes bind throw ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final EditText etValue;

  private ComponentMainInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull EditText etValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etValue = etValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false so root is the inflated layout root, not parent; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.component_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMainInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      return new ComponentMainInfoBinding((LinearLayout) rootView, tvTitle, etValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
