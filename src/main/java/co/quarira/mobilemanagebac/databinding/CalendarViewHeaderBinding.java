/*
 * Resolves the calendar_view_header layout into typed fields: a ConstraintLayout root plus the
 * month name, month icon, its background view, a guideline, a progress bar and a today label. The
 * inflate overloads create the layout and delegate to bind. bind looks up each child by ID in a
 * fixed order and then either builds the binding or throws an exception naming the first ID it
 * could not find.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class CalendarViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgMonthName;

  @NonNull
  public final Guideline guidelineVertical;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView today;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private CalendarViewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View bgMonthName,
      @NonNull Guideline guidelineVertical, @NonNull ConstraintLayout header,
      @NonNull ImageView ivMonth, @NonNull TextView monthName, @NonNull ProgressBar progressBar,
      @NonNull TextView today) {
    this.rootView = rootView;
    this.bgMonthName = bgMonthName;
    this.guidelineVertical = guidelineVertical;
    this.header = header;
    this.ivMonth = ivMonth;
    this.monthName = monthName;
    this.progressBar = progressBar;
    this.today = today;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.calendar_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewHeaderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a break leaves the labelled block,
    // the code after it can then report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.bgMonthName;
      View bgMonthName = rootView.findViewById(id);
      if (bgMonthName == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      // findViewById infers its return type from the assignment, so a view with this ID but of
      // another type fails here with ClassCastException, not with the missing-view message.
      Guideline guidelineVertical = rootView.findViewById(id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException only after bgMonthName and guidelineVertical were found.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.ivMonth;
      ImageView ivMonth = rootView.findViewById(id);
      if (ivMonth == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = rootView.findViewById(id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      return new CalendarViewHeaderBinding((ConstraintLayout) rootView, bgMonthName,
          guidelineVertical, header, ivMonth, monthName, progressBar, today);
    }
    // This line is reached only through a break. For example, if every view exists except today,
    // id still equals R.id.today and the message ends in id/today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
