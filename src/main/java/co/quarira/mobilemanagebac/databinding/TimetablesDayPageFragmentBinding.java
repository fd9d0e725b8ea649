/*
 * Gives typed access to the period list and empty-state view of timetables_day_page_fragment,
 * under a FrameLayout root. bind finds rvPeriods and then vEmpty below the root. If either is
 * absent it throws a NullPointerException with that ID's resource name; otherwise it returns both
 * together with the root cast to FrameLayout.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

/**
 * Binds the views of R.layout.timetables_day_page_fragment that its callers use.
 */
public final class TimetablesDayPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPeriods;

  @NonNull
  public final EmptyBlockView vEmpty;

  private TimetablesDayPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPeriods, @NonNull EmptyBlockView vEmpty) {
    this.rootView = rootView;
    this.rvPeriods = rvPeriods;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetablesDayPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container to build layout params from and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetablesDayPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timetables_day_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetablesDayPageFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can report which one was
    // missing.
    int id;
    missingId: {
      id = R.id.rvPeriods;
      RecyclerView rvPeriods = ViewBindings.findChildViewById(rootView, id);
      if (rvPeriods == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      EmptyBlockView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new TimetablesDayPageFragmentBinding((FrameLayout) rootView, rvPeriods, vEmpty);
    }
    // Example: if vEmpty is absent, rvPeriods is found, id stays R.id.vEmpty, and that name is in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
