/*
 * Binds a LinearLayout section holding a title, a tvShowCompleted text and a RecyclerView; bind
 * finds all three by id and stores each in a public field beside the root.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.R;

public final class RecyclerTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShowCompleted;

  @NonNull
  public final TextView tvTitle;

  public RecyclerTitleBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvShowCompleted, @NonNull TextView tvTitle) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvShowCompleted = tvShowCompleted;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run for the list first, then tvShowCompleted, then tvTitle. id always holds the view
    // being searched, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvShowCompleted;
      TextView tvShowCompleted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowCompleted == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type, but only
      // after all three children have been found.
      return new RecyclerTitleBinding((LinearLayout) rootView, recyclerView, tvShowCompleted,
          tvTitle);
    }
    // Example: a layout with the list but no tvShowCompleted exits here with id set to
    // tvShowCompleted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
