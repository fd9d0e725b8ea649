/*
 * Holds typed references to the swipe-refresh container, list and empty-state view of the
 * tasks_and_deadlines_page_fragment layout. The inflate overloads load that layout and pass its
 * root to bind. bind looks each child up by ID in a fixed order and builds the binding only when
 * all three are present. Callers either inflate fresh views or bind a view already inflated, then
 * use the public fields and getRoot.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

/**
 * Binds the views of R.layout.tasks_and_deadlines_page_fragment that its callers use.
 */
public final class AllaLioPageFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it receives; a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyBlockView emptyBlockView;

  private AllaLioPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull EmptyBlockView emptyBlockView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyBlockView = emptyBlockView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllaLioPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllaLioPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent,
    // so bind gets the view it casts, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tasks_and_deadlines_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllaLioPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that was not found. With
      // swipeRefreshLayout present and recyclerView absent, the message ends in the full resource
      // name of recyclerView, in package:id/name form.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyBlockView;
      EmptyBlockView emptyBlockView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockView == null) {
        break missingId;
      }

      return new AllaLioPageFragmentBinding((FrameLayout) rootView,
          swipeRefreshLayout, recyclerView, emptyBlockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
