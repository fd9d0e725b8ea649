/*
 * Holds typed references to the views of the class_roster_filter_fragment layout, so callers need
 * no findViewById calls. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up eleven children by ID in a fixed order, wraps the header child in a
 * FilterSheetBinding, and builds the instance through the private constructor. If any lookup
 * returns null, bind stops at that ID and throws a NullPointerException naming it, so an instance
 * exists only when every field is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.class_roster_filter_fragment that its callers use.
 */
public final class MeldaRexFilterFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind. It is private and exposed only through getRoot, and it is typed
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the header child rather than a view. bind builds it from that child
   * before looking up the remaining views.
   */
  @NonNull
  public final FilterSheetBinding header;

  @NonNull
  public final LinearLayout llProgramme;

  @NonNull
  public final LinearLayout llTeachers;

  @NonNull
  public final SwitchCompat swArchived;

  @NonNull
  public final TextView tvProgrammeSelected;

  @NonNull
  public final ImageView ivProgrammeSelected;

  @NonNull
  public final TextView tvTeacherCount;

  @NonNull
  public final TextView tvTeacherNames;

  @NonNull
  public final LinearLayout llGrades;

  @NonNull
  public final LinearLayout llSubjectGroups;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only caller. The views it stores have already been checked for null in
   * bind.
   */
  private MeldaRexFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FilterSheetBinding header, @NonNull LinearLayout llProgramme,
      @NonNull LinearLayout llTeachers, @NonNull SwitchCompat swArchived,
      @NonNull TextView tvProgrammeSelected, @NonNull ImageView ivProgrammeSelected,
      @NonNull TextView tvTeacherCount, @NonNull TextView tvTeacherNames,
      @NonNull LinearLayout llGrades, @NonNull LinearLayout llSubjectGroups,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.header = header;
    this.llProgramme = llProgramme;
    this.llTeachers = llTeachers;
    this.swArchived = swArchived;
    this.tvProgrammeSelected = tvProgrammeSelected;
    this.ivProgrammeSelected = ivProgrammeSelected;
    this.tvTeacherCount = tvTeacherCount;
    this.tvTeacherNames = tvTeacherNames;
    this.llGrades = llGrades;
    this.llSubjectGroups = llSubjectGroups;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With no parent, the layout_ attributes on the root get no
   * LayoutParams until the caller adds the root to a container.
   */
  @NonNull
  public static MeldaRexFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeldaRexFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies LayoutParams and the root is
    // added by hand below. Passing attachToParent as true requires a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.class_roster_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root rather than the parent, so the lookups search only this layout's
    // tree.
    return bind(root);
  }

  @NonNull
  public static MeldaRexFilterFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the missing view.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all eleven lookups succeeded.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has this ID.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces ahead of a missing-view
      // error for a later ID.
      FilterSheetBinding binding_header = FilterSheetBinding.bind(header);

      id = R.id.llProgramme;
      LinearLayout llProgramme = ViewBindings.findChildViewById(rootView, id);
      if (llProgramme == null) {
        break missingId;
      }

      id = R.id.llTeachers;
      LinearLayout llTeachers = ViewBindings.findChildViewById(rootView, id);
      if (llTeachers == null) {
        break missingId;
      }

      id = R.id.swArchived;
      SwitchCompat swArchived = ViewBindings.findChildViewById(rootView, id);
      if (swArchived == null) {
        break missingId;
      }

      id = R.id.tvProgrammeSelected;
      TextView tvProgrammeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvProgrammeSelected == null) {
        break missingId;
      }

      id = R.id.ivProgrammeSelected;
      ImageView ivProgrammeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivProgrammeSelected == null) {
        break missingId;
      }

      id = R.id.tvTeacherCount;
      TextView tvTeacherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherCount == null) {
        break missingId;
      }

      id = R.id.tvTeacherNames;
      TextView tvTeacherNames = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherNames == null) {
        break missingId;
      }

      id = R.id.llGrades;
      LinearLayout llGrades = ViewBindings.findChildViewById(rootView, id);
      if (llGrades == null) {
        break missingId;
      }

      id = R.id.llSubjectGroups;
      LinearLayout llSubjectGroups = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectGroups == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new MeldaRexFilterFragmentBinding((LinearLayout) rootView,
          binding_header, llProgramme, llTeachers, swArchived, tvProgrammeSelected,
          ivProgrammeSelected, tvTeacherCount, tvTeacherNames, llGrades, llSubjectGroups,
          progressBar);
    }
    // Example: if llTeachers is absent, id still holds R.id.llTeachers, and getResourceName gives
    // its package:id/llTeachers name for the message. When several views are missing, only the
    // first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
