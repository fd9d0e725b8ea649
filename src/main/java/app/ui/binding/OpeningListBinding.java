package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

/**
 * Keeps the nested opening card, the list and the tag view. tvTitle and the root are checked in
 * bind but not stored.
 */
public final class OpeningListBinding implements r8.a_2 {
  @NonNull
  public final OpeningCardBinding openingDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagView tagView;

  public OpeningListBinding(@NonNull OpeningCardBinding openingDate,
      @NonNull RecyclerView recyclerView, @NonNull TagView tagView) {
    this.openingDate = openingDate;
    this.recyclerView = recyclerView;
    this.tagView = tagView;
  }

  /**
   * Checks openingDate, recyclerView, tagView and tvTitle in that order and stops at the first one
   * missing.
   */
  @NonNull
  public static OpeningListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openingDate;
      View openingDate = a0.g_2.p(id, rootView);
      if (openingDate == null) {
        break missingId;
      }
      // The nested card is bound at once, so a child missing inside it throws from
      // OpeningCardBinding.bind before the views after it are looked up.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) a0.g_2.p(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = (TagView) a0.g_2.p(id, rootView);
      if (tagView == null) {
        break missingId;
      }

      // tvTitle is required even though it is not kept, so a layout without it still fails.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) a0.g_2.p(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not kept, but it still has to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Only three of the found views reach the binding.
      return new OpeningListBinding(binding_openingDate, recyclerView, tagView);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
