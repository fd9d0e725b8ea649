/*
 * Binds component_main_info_tv_ll: a title TextView and a LinearLayout holder, both inside a
 * LinearLayout root. bind finds tvTitle, then llInfoHolder, and builds the binding only when both
 * exist; otherwise it throws naming the first ID it could not find. The inflate overloads inflate
 * the layout and hand its root to bind.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.component_main_info_tv_ll that its callers use.
 */
public final class ComponentMainInfoTvLlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * A container to which this class adds nothing, so any child views in it come from the layout or
   * from callers.
   */
  @NonNull
  public final LinearLayout llInfoHolder;

  private ComponentMainInfoTvLlBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout llInfoHolder) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llInfoHolder = llInfoHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMainInfoTvLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMainInfoTvLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_main_info_tv_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMainInfoTvLlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llInfoHolder;
      LinearLayout llInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (llInfoHolder == null) {
        break missingId;
      }

      // Both the root and llInfoHolder are LinearLayouts, but only the root is cast here; the type
      // of llInfoHolder is checked when its lookup result is assigned.
      return new ComponentMainInfoTvLlBinding((LinearLayout) rootView, tvTitle, llInfoHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
