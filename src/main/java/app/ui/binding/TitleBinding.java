package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a single title view.
 */
public final class TitleBinding implements r8.a_2 {
  @NonNull
  public final TextView tvTitle;

  public TitleBinding(@NonNull TextView tvTitle) {
    this.tvTitle = tvTitle;
  }
}
