/*
 * Collects the toolbar, three menu frames with two icons, the tab strip and the ViewPager2 of the
 * event_fragment layout under one LinearLayout root. Callers get an instance either by inflating
 * the layout through an inflate overload or by passing an existing root to bind, and both paths
 * end in bind's lookup chain. The instance is built only after all eight children are found, so
 * every public field is non-null once construction succeeds.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Binds the views of R.layout.event_fragment that its callers use.
 */
public final class EventFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout flMenuFilter;

  @NonNull
  public final ImageView ivMenuFilter;

  @NonNull
  public final FrameLayout flMenuView;

  @NonNull
  public final ImageView ivMenuView;

  @NonNull
  public final FrameLayout flMenuAction;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private EventFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout flMenuFilter, @NonNull ImageView ivMenuFilter,
      @NonNull FrameLayout flMenuView, @NonNull ImageView ivMenuView,
      @NonNull FrameLayout flMenuAction, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flMenuFilter = flMenuFilter;
    this.ivMenuFilter = ivMenuFilter;
    this.flMenuView = flMenuView;
    this.ivMenuView = ivMenuView;
    this.flMenuAction = flMenuAction;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent.
    // The addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.event_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id. Lookups run in declaration order, so when several views are missing
    // only the first, for example toolbar, is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.flMenuFilter;
      FrameLayout flMenuFilter = ViewBindings.findChildViewById(rootView, id);
      if (flMenuFilter == null) {
        break missingId;
      }

      id = R.id.ivMenuFilter;
      ImageView ivMenuFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuFilter == null) {
        break missingId;
      }

      id = R.id.flMenuView;
      FrameLayout flMenuView = ViewBindings.findChildViewById(rootView, id);
      if (flMenuView == null) {
        break missingId;
      }

      id = R.id.ivMenuView;
      ImageView ivMenuView = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuView == null) {
        break missingId;
      }

      id = R.id.flMenuAction;
      FrameLayout flMenuAction = ViewBindings.findChildViewById(rootView, id);
      if (flMenuAction == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new EventFragmentBinding((LinearLayout) rootView,
          toolbar, flMenuFilter, ivMenuFilter, flMenuView, ivMenuView, flMenuAction, tabLayout,
          viewPager);
    }
    // getResourceName turns the int id into a 'package:id/name' string, so a missing tabLayout
    // yields a message ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
