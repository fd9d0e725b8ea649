/*
 * Holds the timetable period item's root LinearLayout, a homeroom ImageView, a number TextView and
 * a RecyclerView of elements. bind looks up the three children in that order, and the first
 * missing one stops the lookup with its resource name in a NullPointerException. A returned
 * binding therefore holds no null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.timetables_page_period_item that its callers use.
 */
public final class PageItemContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeroom;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final RecyclerView rvElements;

  private PageItemContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeroom,
      @NonNull TextView tvNumber, @NonNull RecyclerView rvElements) {
    this.rootView = rootView;
    this.ivHomeroom = ivHomeroom;
    this.tvNumber = tvNumber;
    this.rvElements = rvElements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root has no parent to resolve its layout_ attributes
    // against, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timetables_page_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemContainerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and leaves id on the failed lookup.
    // For example, id is R.id.tvNumber when the image is found but the text view is not.
    missingId: {
      id = R.id.ivHomeroom;
      ImageView ivHomeroom = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeroom == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.rvElements;
      RecyclerView rvElements = ViewBindings.findChildViewById(rootView, id);
      if (rvElements == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout.
      return new PageItemContainerBinding((LinearLayout) rootView,
          ivHomeroom, tvNumber, rvElements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
