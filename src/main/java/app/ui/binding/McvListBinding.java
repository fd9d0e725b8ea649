package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import co.quarira.mobilemanagebac.R;

/**
 * Keeps the nested opening card and the list. mcvStudentList, tvTitle and the root are checked but
 * not stored.
 */
public final class McvListBinding implements r8.a_2 {
  @NonNull
  public final OpeningCardBinding openingCard;

  @NonNull
  public final RecyclerView recyclerView;

  public McvListBinding(@NonNull OpeningCardBinding openingCard,
      @NonNull RecyclerView recyclerView) {
    this.openingCard = openingCard;
    this.recyclerView = recyclerView;
  }

  /**
   * The order of lookups sets which missing view is reported: mcvStudentList, openingDate,
   * recyclerView, then tvTitle.
   */
  @NonNull
  public static McvListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mcvStudentList;
      MaterialCardView mcvStudentList = (MaterialCardView) a0.g_2.p(id, rootView);
      if (mcvStudentList == null) {
        break missingId;
      }

      id = R.id.openingDate;
      View openingDate = a0.g_2.p(id, rootView);
      if (openingDate == null) {
        break missingId;
      }
      // The nested bind throws on its own for children missing inside the card, before
      // recyclerView is looked up.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) a0.g_2.p(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // tvTitle is required though unused.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) a0.g_2.p(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not kept, but it still has to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new McvListBinding(binding_openingDate, recyclerView);
    }
    // id still holds the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
