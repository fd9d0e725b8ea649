/*
 * Binds the timetables_day_week_fragment layout, with a LinearLayout root, to five typed children,
 * the last of them a FragmentContainerView. inflate builds the layout and passes its root to bind.
 * bind resolves the children by ID in order. It throws a NullPointerException naming the first one
 * it cannot find, or else builds the binding through the private constructor.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.timetables_day_week_fragment that its callers use.
 */
public final class TimetablesDayWeekFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout must use that root
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeekBar;

  @NonNull
  public final TextView tvMonthAndYear;

  @NonNull
  public final ImageView ivShowToday;

  @NonNull
  public final ImageView ivChangeMode;

  /**
   * Typed as FragmentContainerView, so the view under this ID must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final FragmentContainerView vDayWeekContainer;

  /**
   * Private and called only from bind, after every lookup has returned non-null.
   */
  private TimetablesDayWeekFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWeekBar, @NonNull TextView tvMonthAndYear,
      @NonNull ImageView ivShowToday, @NonNull ImageView ivChangeMode,
      @NonNull FragmentContainerView vDayWeekContainer) {
    this.rootView = rootView;
    this.llWeekBar = llWeekBar;
    this.tvMonthAndYear = tvMonthAndYear;
    this.ivShowToday = ivShowToday;
    this.ivChangeMode = ivChangeMode;
    this.vDayWeekContainer = vDayWeekContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetablesDayWeekFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetablesDayWeekFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams. Passing attachToParent
    // as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.timetables_day_week_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetablesDayWeekFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, so the return runs only when all five
    // children exist.
    missingId: {
      id = R.id.llWeekBar;
      LinearLayout llWeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llWeekBar == null) {
        break missingId;
      }

      id = R.id.tvMonthAndYear;
      TextView tvMonthAndYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAndYear == null) {
        break missingId;
      }

      id = R.id.ivShowToday;
      ImageView ivShowToday = ViewBindings.findChildViewById(rootView, id);
      if (ivShowToday == null) {
        break missingId;
      }

      id = R.id.ivChangeMode;
      ImageView ivChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeMode == null) {
        break missingId;
      }

      id = R.id.vDayWeekContainer;
      FragmentContainerView vDayWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDayWeekContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TimetablesDayWeekFragmentBinding((LinearLayout) rootView,
          llWeekBar, tvMonthAndYear, ivShowToday, ivChangeMode, vDayWeekContainer);
    }
    // For example, with vDayWeekContainer missing, id still holds R.id.vDayWeekContainer, and its
    // package:id/vDayWeekContainer name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
