/*
 * Gives callers the toolbar, tab strip and page container of the tasks-and-deadlines screen as
 * typed fields over a LinearLayout root. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up the three children by id in order and builds the binding only if all
 * of them are found; otherwise it throws, naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of R.layout.tasks_and_deadlines_fragment that its callers use.
 */
public final class TasksAndDeadlinesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tlAllaLio;

  @NonNull
  public final ViewPager2 vpAllaLio;

  private TasksAndDeadlinesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TabLayout tlAllaLio, @NonNull ViewPager2 vpAllaLio) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tlAllaLio = tlAllaLio;
    this.vpAllaLio = vpAllaLio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksAndDeadlinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksAndDeadlinesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation, so a true attachToParent needs a non-null
    // parent, or addView is called on null.
    View root = inflater.inflate(R.layout.tasks_and_deadlines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksAndDeadlinesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. For
    // example, if vpAllaLio is absent, toolbar and tlAllaLio are found and the error names
    // vpAllaLio.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tlAllaLio;
      TabLayout tlAllaLio = ViewBindings.findChildViewById(rootView, id);
      if (tlAllaLio == null) {
        break missingId;
      }

      id = R.id.vpAllaLio;
      ViewPager2 vpAllaLio = ViewBindings.findChildViewById(rootView, id);
      if (vpAllaLio == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new TasksAndDeadlinesFragmentBinding((LinearLayout) rootView,
          toolbar, tlAllaLio, vpAllaLio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
