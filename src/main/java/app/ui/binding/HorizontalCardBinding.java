/*
 * Binds the horizontal card layout, whose CardView root holds an icon, a title text, a trailing
 * image, a divider and a RecyclerView. inflate creates the view tree and hands it to bind. bind
 * finds each view beneath the root in order and throws on the first id it cannot find. Field names
 * don't always match ids: recyclerView is bound to R.id.recycler_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.horizontal_card_with_list that its callers use.
 */
public final class HorizontalCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardIcon;

  /**
   * Bound to R.id.card_title, not to an id named text.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView cardTrailing;

  /**
   * Typed as a plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor is public, so a binding can also be built from views the caller already holds,
   * skipping the lookups in bind.
   */
  public HorizontalCardBinding(@NonNull CardView rootView, @NonNull ImageView cardIcon,
      @NonNull TextView text, @NonNull ImageView cardTrailing, @NonNull View divider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.text = text;
    this.cardTrailing = cardTrailing;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_card_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still naming that view. The divider is
    // searched only after card_icon, card_title and card_trailing have all been found.
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.card_trailing;
      ImageView cardTrailing = ViewBindings.findChildViewById(rootView, id);
      if (cardTrailing == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; any other root type throws ClassCastException.
      return new HorizontalCardBinding((CardView) rootView,
          cardIcon, text, cardTrailing, divider, recyclerView);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
