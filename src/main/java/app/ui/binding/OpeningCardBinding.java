/*
 * Binds a card whose root is itself a MaterialCardView holding an image and two text views.
 * McvListBinding and OpeningListBinding call this bind for their included card, so its errors can
 * surface from inside those outer bind calls.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import co.quarira.mobilemanagebac.R;

public final class OpeningCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView tvOpeningDescription;

  @NonNull
  public final TextView tvOpeningTitle;

  public OpeningCardBinding(@NonNull MaterialCardView cardView,
      @NonNull TextView tvOpeningDescription, @NonNull TextView tvOpeningTitle) {
    this.cardView = cardView;
    this.tvOpeningDescription = tvOpeningDescription;
    this.tvOpeningTitle = tvOpeningTitle;
  }

  @NonNull
  public static OpeningCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivOpening;
      // ivOpening is required but not stored; if it is absent, bind fails with its name.
      ImageView ivOpening = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOpening == null) {
        break missingId;
      }

      // The root cast comes after the first lookup, so a card missing ivOpening reports that id
      // rather than a ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.tvOpeningDescription;
      TextView tvOpeningDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningDescription == null) {
        break missingId;
      }

      id = R.id.tvOpeningTitle;
      TextView tvOpeningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningTitle == null) {
        break missingId;
      }

      // getRoot returns this card view; there is no separate root field.
      return new OpeningCardBinding(cardView, tvOpeningDescription, tvOpeningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return cardView;
  }
}
