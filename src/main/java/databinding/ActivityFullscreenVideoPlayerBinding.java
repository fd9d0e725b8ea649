/*
 * Holds direct references to the root ConstraintLayout and three child views of the fullscreen
 * video player layout. Callers either inflate the layout through inflate, which always ends in
 * bind, or pass an existing root to bind. bind looks up each view by id and fails at once if any
 * is absent, so a built binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.activity_fullscreen_video_player that its callers use.
 */
public final class ActivityFullscreenVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerViewFullscreen;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageView ivCloseButton;

  private ActivityFullscreenVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerViewFullscreen, @NonNull TextView tvFileName,
      @NonNull ImageView ivCloseButton) {
    this.rootView = rootView;
    this.playerViewFullscreen = playerViewFullscreen;
    this.tvFileName = tvFileName;
    this.ivCloseButton = ivCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params for the root, and the view is
    // added by hand afterwards, so a true flag needs a non-null parent. The one-argument inflate
    // passes null, so the root's own layout_ attributes have no parent to resolve against.
    View root = inflater.inflate(R.layout.activity_fullscreen_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block leaves it on the first
    // missing view, whose resource name goes into the exception.
    missingId: {
      id = R.id.playerViewFullscreen;
      PlayerView playerViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerViewFullscreen == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      return new ActivityFullscreenVideoPlayerBinding((ConstraintLayout) rootView,
          playerViewFullscreen, tvFileName, ivCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
