/*
 * Binds a ConstraintLayout screen holding a MaterialCardView mcvStudentList, an included opening
 * card, a list and a title. bind checks four children by id, turns the included card into its own
 * OpeningCardBinding, and keeps only that nested binding and the RecyclerView; mcvStudentList and
 * tvTitle must exist but are not stored.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import co.quarira.mobilemanagebac.R;

public final class McvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OpeningCardBinding openingCard;

  @NonNull
  public final RecyclerView recyclerView;

  public McvListBinding(@NonNull ConstraintLayout rootView, @NonNull OpeningCardBinding openingCard,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.openingCard = openingCard;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static McvListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mcvStudentList;
      MaterialCardView mcvStudentList = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mcvStudentList == null) {
        break missingId;
      }

      id = R.id.openingDate;
      // The include is fetched as a plain View because the nested binding does its own typing and
      // checks.
      View openingDate = ViewBindings.findChildViewById(rootView, id);
      if (openingDate == null) {
        break missingId;
      }
      // This nested bind can throw on its own, naming one of the card's inner ids, before
      // recyclerView is ever searched.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not kept, but it still has to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new McvListBinding(root, binding_openingDate, recyclerView);
    }
    // For this outer block the id is one of mcvStudentList, openingDate, recyclerView or tvTitle,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
