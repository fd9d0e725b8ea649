/*
 * Inflates or binds the calendar widget layout and keeps direct references to its views. inflate
 * builds the view tree and hands it to bind. bind looks up each required id beneath the root in a
 * fixed order, then either builds the binding or throws, naming the first id it could not find.
 * The root view must be a LinearLayout.
 */
package app.ui.binding;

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
 * Binds the views of R.layout.calendar_widget that its callers use.
 */
public final class CalendarWidgetBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every other field is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvDayIndex;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout cvFooter;

  @NonNull
  public final TextView tvMore;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private CalendarWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth,
      @NonNull TextView tvDate, @NonNull TextView tvDayOfWeek, @NonNull TextView tvDayIndex,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout cvFooter, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvDayIndex = tvDayIndex;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.recyclerView = recyclerView;
    this.cvFooter = cvFooter;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, then adds the root itself
    // only when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and reaches the throw.
    // Lookups stop at the first missing view: if tvDate is absent, the error names tvDate and
    // tvDayOfWeek is never searched.
    missingId: {
      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayOfWeek;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tvDayIndex;
      TextView tvDayIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvDayIndex == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cvFooter;
      LinearLayout cvFooter = ViewBindings.findChildViewById(rootView, id);
      if (cvFooter == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CalendarWidgetBinding((LinearLayout) rootView, tvMonth, tvDate, tvDayOfWeek,
          tvDayIndex, ivEmpty, tvEmpty, recyclerView, cvFooter, tvMore);
    }
    // getResourceName gives the missing id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
