/*
 * Holds a FrameLayout root with a thumbnail image, a media3 PlayerView and a caption text, all
 * passed in by the caller; no lookup or check is done here.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

public final class PlayerBinding implements ViewBinding {
  /**
   * Private, so callers reach the frame only through getRoot, unlike the three public child
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCaption;

  /**
   * root is kept for getRoot().
   */
  public PlayerBinding(@NonNull FrameLayout root, @NonNull ImageView thumbnail,
      @NonNull PlayerView playerView, @NonNull TextView tvCaption) {
    this.rootView = root;
    this.thumbnail = thumbnail;
    this.playerView = playerView;
    this.tvCaption = tvCaption;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
