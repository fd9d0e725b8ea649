package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a single subtitle view.
 */
public final class SubtitleBinding implements r8.a_2 {
  @NonNull
  public final TextView tvSubtitle;

  public SubtitleBinding(@NonNull TextView tvSubtitle) {
    this.tvSubtitle = tvSubtitle;
  }
}
