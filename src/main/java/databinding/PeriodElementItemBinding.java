/*
 * Gives callers typed, non-null references to the ten child views of the timetable period card and
 * to its card root, so each view is found once rather than searched for on each use. Both inflate
 * overloads build the view tree from the layout and end in bind, which looks the children up by id
 * one after another in declaration order. A binding is made only if every lookup succeeds;
 * otherwise bind throws and no partly filled object exists. All fields are final and are set only
 * in the private constructor, which only bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the views of R.layout.timetables_page_period_element_item that its callers use.
 */
public final class PeriodElementItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the card so callers need
   * no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final LinearLayout llUpcomingInfo;

  @NonNull
  public final ImageView ivUpcomingInfoIcon;

  @NonNull
  public final TextView tvUpcomingInfoCount;

  @NonNull
  public final ImageView ivIcon;

  private PeriodElementItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvTimePeriod,
      @NonNull TextView tvSubjectName, @NonNull TextView tvGradeName, @NonNull TextView tvLocation,
      @NonNull TextView tvTeacher, @NonNull LinearLayout llUpcomingInfo,
      @NonNull ImageView ivUpcomingInfoIcon, @NonNull TextView tvUpcomingInfoCount,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvTimePeriod = tvTimePeriod;
    this.tvSubjectName = tvSubjectName;
    this.tvGradeName = tvGradeName;
    this.tvLocation = tvLocation;
    this.tvTeacher = tvTeacher;
    this.llUpcomingInfo = llUpcomingInfo;
    this.ivUpcomingInfoIcon = ivUpcomingInfoIcon;
    this.tvUpcomingInfoCount = tvUpcomingInfoCount;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, so the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the root is added by hand afterwards, so parent still
    // supplies layout parameters. With attachToParent true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.timetables_page_period_element_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodElementItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was missing. For example, if tvLocation is absent, the first four lookups succeed, id holds
    // R.id.tvLocation at the break, and the message below names it; later ids are never checked.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tvTimePeriod;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tvGradeName;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.llUpcomingInfo;
      LinearLayout llUpcomingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUpcomingInfo == null) {
        break missingId;
      }

      id = R.id.ivUpcomingInfoIcon;
      ImageView ivUpcomingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpcomingInfoIcon == null) {
        break missingId;
      }

      id = R.id.tvUpcomingInfoCount;
      TextView tvUpcomingInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingInfoCount == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; rootView must itself be a
      // MaterialCardView, or this cast throws ClassCastException.
      return new PeriodElementItemBinding((MaterialCardView) rootView,
          clRoot, tvTimePeriod, tvSubjectName, tvGradeName, tvLocation, tvTeacher, llUpcomingInfo,
          ivUpcomingInfoIcon, tvUpcomingInfoCount, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
