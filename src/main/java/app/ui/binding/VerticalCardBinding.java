/*
 * Holds the views of a vertical card: the CardView root, its badge container, icon, badge text and
 * title. It has no inflate or bind step; whoever builds it passes in views already found, and
 * getRoot returns the card.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.vertical_card: a card with an icon, a title and a badge.
 */
public final class VerticalCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flBadge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are, without checking that they belong to the same card.
   */
  public VerticalCardBinding(@NonNull CardView rootView, @NonNull FrameLayout flBadge,
      @NonNull ImageView ivIcon, @NonNull TextView tvBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBadge = flBadge;
    this.ivIcon = ivIcon;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
