/*
 * Binds a ConstraintLayout screen holding an included opening card, a RecyclerView, a TagView and
 * a title text. bind resolves the include into a nested OpeningCardBinding before looking for the
 * rest, and keeps the card, list and tag view; tvTitle is required but not kept. It follows the
 * same shape as McvListBinding without mcvStudentList.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

public final class OpeningListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OpeningCardBinding openingDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagView tagView;

  public OpeningListBinding(@NonNull ConstraintLayout rootView, @NonNull OpeningCardBinding openingDate,
      @NonNull RecyclerView recyclerView, @NonNull TagView tagView) {
    this.rootView = rootView;
    this.openingDate = openingDate;
    this.recyclerView = recyclerView;
    this.tagView = tagView;
  }

  @NonNull
  public static OpeningListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openingDate;
      // Fetched untyped because OpeningCardBinding.bind casts it to MaterialCardView itself.
      View openingDate = ViewBindings.findChildViewById(rootView, id);
      if (openingDate == null) {
        break missingId;
      }
      // A failure inside the card throws from the nested bind with the card's inner id, such as
      // tvOpeningTitle, and none of the later lookups run.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = (TagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // tvTitle only has to exist; bind throws naming it if it is absent.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not kept, but it still has to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new OpeningListBinding(root, binding_openingDate, recyclerView, tagView);
    }
    // Only the outer ids reach this line; failures inside the card exit from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
