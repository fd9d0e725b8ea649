/*
 * Holds a row's ConstraintLayout root with an icon, a title and a divider, all supplied by the
 * caller.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View divider;

  /**
   * The icon and divider arrive typed as ImageView and TextView but are stored as plain View, so
   * callers must cast them to use their specific methods.
   */
  public ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvTitle, @NonNull TextView divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }

  @NonNull
  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
