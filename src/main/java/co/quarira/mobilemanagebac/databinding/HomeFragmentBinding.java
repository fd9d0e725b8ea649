/*
 * Gives callers typed references to nine child views of the home screen, so each is looked up by
 * ID only once. inflate builds the view tree and passes its root to bind. bind finds each view in
 * a fixed order and wraps the calendarWidget and progressBar views in their own binding classes.
 * If a view is missing, it throws NullPointerException naming the first ID it could not find. A
 * built instance only holds these references and keeps no other state.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CalendarWidgetBinding;
import app.ui.binding.ProgressBinding;
import androidx.core.widget.NestedScrollView;
import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.home_fragment that its callers use.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSchool;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivChild;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final CalendarWidgetBinding calendarWidget;

  @NonNull
  public final ProgressBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout llNoChildren;

  /** The home menu, a components.menu.ui.MenuView (a NestedScrollView). */
  @NonNull
  public final NestedScrollView itemsView;

  private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSchool,
      @NonNull TextView tvTitle, @NonNull ImageView ivChild, @NonNull TextView tvChildName,
      @NonNull CalendarWidgetBinding calendarWidget, @NonNull ProgressBinding progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout llNoChildren,
      @NonNull NestedScrollView itemsView) {
    this.rootView = rootView;
    this.ivSchool = ivSchool;
    this.tvTitle = tvTitle;
    this.ivChild = ivChild;
    this.tvChildName = tvChildName;
    this.calendarWidget = calendarWidget;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.llNoChildren = llNoChildren;
    this.itemsView = itemsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. Given true, LayoutInflater would return the
    // parent, but bind needs the inflated layout root. The parent is still used here to build the
    // root's layout params, and the root is added to it by hand below.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // After a break, id holds the last ID tried, which is the one whose view was missing.
    int id;
    // Every lookup breaks out of this labelled block on null. The return inside is the only way to
    // succeed, so running past the block means some view was not found.
    missingId: {
      id = R.id.ivSchool;
      ImageView ivSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivSchool == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivChild;
      ImageView ivChild = ViewBindings.findChildViewById(rootView, id);
      if (ivChild == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.calendarWidget;
      // Fetched as a plain View because its typed form comes from CalendarWidgetBinding.bind on
      // the next step.
      View calendarWidget = ViewBindings.findChildViewById(rootView, id);
      if (calendarWidget == null) {
        break missingId;
      }
      CalendarWidgetBinding binding_calendarWidget = CalendarWidgetBinding.bind(calendarWidget);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.llNoChildren;
      LinearLayout llNoChildren = ViewBindings.findChildViewById(rootView, id);
      if (llNoChildren == null) {
        break missingId;
      }

      id = R.id.itemsView;
      NestedScrollView itemsView = ViewBindings.findChildViewById(rootView, id);
      if (itemsView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new HomeFragmentBinding((LinearLayout) rootView,
          ivSchool, tvTitle, ivChild, tvChildName, binding_calendarWidget, binding_progressBar,
          swipeRefreshLayout, llNoChildren, itemsView);
    }
    // getResourceName turns the integer ID into its "package:type/entry" name. For example, a
    // missing tvTitle gives a message ending in "id/tvTitle" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
