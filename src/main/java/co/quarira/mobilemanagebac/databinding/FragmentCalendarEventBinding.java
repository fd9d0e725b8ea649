/*
 * Inflates or wraps the calendar-event layout and exposes its views as typed, non-null fields.
 * Callers use one of the inflate overloads, or call bind on a view tree they already have. Both
 * paths end in bind, which looks up each required view in a fixed order and builds the object only
 * if every view is present. If a view is absent, bind throws instead, naming the resource id of
 * the first one missing. The root FrameLayout is stored twice: as rootView, returned by getRoot,
 * and as the public frameLayout field.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;
import co.quarira.rentenix.RentenixView;

public final class FragmentCalendarEventBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind fills this and frameLayout with the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout loadingProgressBar;

  @NonNull
  public final LinearLayout tlwebviewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RentenixView rentenixView;

  @NonNull
  public final TextView vDate;

  @NonNull
  public final TextView vName;

  @NonNull
  public final TextView vNotes;

  @NonNull
  public final TextView vWhere;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Private, so bind is the only way to create an instance, and by then every field has passed its
   * null check.
   */
  private FragmentCalendarEventBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout formLayout, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout loadingProgressBar, @NonNull LinearLayout tlwebviewContainer,
      @NonNull Toolbar toolbar, @NonNull RentenixView rentenixView, @NonNull TextView vDate,
      @NonNull TextView vName, @NonNull TextView vNotes, @NonNull TextView vWhere,
      @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.frameLayout = frameLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.tlwebviewContainer = tlwebviewContainer;
    this.toolbar = toolbar;
    this.rentenixView = rentenixView;
    this.vDate = vDate;
    this.vName = vName;
    this.vNotes = vNotes;
    this.vWhere = vWhere;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and stays detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent, while parent
    // still supplies layout params; attaching is then done by hand, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can report whichever lookup failed.
    int id;
    // Any missing view breaks out to the error path; only a complete set reaches the return. The
    // lookups run top to bottom, so if both v_date and v_notes are absent, the message names
    // v_date.
    missingId: {
      id = R.id.form_layout;
      // findViewById searches the view and its descendants; its generic return is cast to
      // LinearLayout here, so a view of another class with this id throws ClassCastException.
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      // The root itself fills this field, with no lookup or null check; a root that is not a
      // FrameLayout fails with ClassCastException, not the NullPointerException below.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.loading_progress_bar;
      ConstraintLayout loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tlwebview_container;
      LinearLayout tlwebviewContainer = rootView.findViewById(id);
      if (tlwebviewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rentenixView;
      RentenixView rentenixView = rootView.findViewById(id);
      if (rentenixView == null) {
        break missingId;
      }

      id = R.id.v_date;
      TextView vDate = rootView.findViewById(id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.v_name;
      TextView vName = rootView.findViewById(id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.v_notes;
      TextView vNotes = rootView.findViewById(id);
      if (vNotes == null) {
        break missingId;
      }

      id = R.id.v_where;
      TextView vWhere = rootView.findViewById(id);
      if (vWhere == null) {
        break missingId;
      }

      id = R.id.view_layout;
      LinearLayout viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      return new FragmentCalendarEventBinding((FrameLayout) rootView, formLayout, frameLayout,
          loadingProgressBar, tlwebviewContainer, toolbar, rentenixView, vDate, vName, vNotes,
          vWhere, viewLayout);
    }
    // getResourceName returns the full "package:type/entry" name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
