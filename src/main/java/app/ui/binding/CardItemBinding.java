/*
 * Holds a card root and four child views, typed loosely as View so either constructor can fill the
 * same fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View image;

  @NonNull
  public final View text;

  @NonNull
  public final View badge;

  @NonNull
  public final View content;

  /**
   * General form: takes the root, then image, text, badge and content in that order.
   */
  public CardItemBinding(@NonNull ViewGroup rootView, @NonNull View image, @NonNull View text,
      @NonNull View badge, @NonNull View content) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.badge = badge;
    this.content = content;
  }

  /**
   * Typed form for a CardView layout. Here content comes second, before image, text and badge, so
   * the argument order differs from the other constructor.
   */
  public CardItemBinding(@NonNull CardView rootView, @NonNull FrameLayout content,
      @NonNull ImageView image, @NonNull TextView text, @NonNull TextView badge) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.text = text;
    this.badge = badge;
  }

  @NonNull
  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
