/*
 * Inflates the emojis_emoji_item layout, whose root is used directly as a TextView, and wraps it;
 * the text view is both the only field and the root.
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

public final class SubtitleBinding implements ViewBinding {
  @NonNull
  public final TextView tvSubtitle;

  public SubtitleBinding(@NonNull TextView tvSubtitle) {
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return tvSubtitle;
  }

  @NonNull
  public static SubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the TextView itself is returned; attachToParent true then adds
    // it and requires a non-null parent.
    View root = inflater.inflate(R.layout.emojis_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SubtitleBinding((TextView) root);
  }
}
