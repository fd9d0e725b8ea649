/*
 * Binds a layout holding one FragmentContainerView inside a LinearLayout root. The layout it
 * inflates is activity_accounts_portal, not a layout named after the class, so renaming that
 * resource or its fragmentNorvaRenContainer id breaks this binding. bind returns the holder when
 * the container is found and otherwise throws NullPointerException with the id's resource name.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ActivityNorvaRenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentNorvaRenContainer;

  private ActivityNorvaRenBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentNorvaRenContainer) {
    this.rootView = rootView;
    this.fragmentNorvaRenContainer = fragmentNorvaRenContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNorvaRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNorvaRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached and only added to the parent afterwards, so getRoot() returns
    // the layout's own LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.activity_accounts_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNorvaRenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view the labelled block has one exit, and an absent container goes
    // straight to the exception below.
    missingId: {
      id = R.id.fragmentNorvaRenContainer;
      FragmentContainerView fragmentNorvaRenContainer = rootView.findViewById(id);
      if (fragmentNorvaRenContainer == null) {
        break missingId;
      }

      return new ActivityNorvaRenBinding((LinearLayout) rootView,
          fragmentNorvaRenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
