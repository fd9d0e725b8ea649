/*
 * Inflates emojis_category_title_item and wraps its root, which must be a TextView, as both
 * tvTitle and the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.quarira.mobilemanagebac.R;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final TextView tvTitle;

  public TitleBinding(@NonNull TextView tvTitle) {
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return tvTitle;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.emojis_category_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a TextView; there is no bind,
    // so inflate is the only factory.
    return new TitleBinding((TextView) root);
  }
}
