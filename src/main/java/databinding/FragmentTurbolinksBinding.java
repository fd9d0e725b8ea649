/*
 * Holds the turbolinks fragment's DrawerLayout root, its toolbar, the binding of the included web
 * view layout, the error overlay with its image, and an AuxiliaryView. bind finds the five
 * children by id in that order and wraps the included layout in FragmentTlwebviewBinding. It
 * throws a NullPointerException naming the first id it cannot find, and the cast at the end
 * expects a DrawerLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.databinding.FragmentTlwebviewBinding;
import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView;

/**
 * Binds the views of R.layout.fragment_turbolinks that its callers use.
 */
public final class FragmentTurbolinksBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentTlwebviewBinding rentenixWebview;

  @NonNull
  public final FrameLayout errorOverlay;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final AuxiliaryView auxView;

  private FragmentTurbolinksBinding(@NonNull DrawerLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FragmentTlwebviewBinding rentenixWebview, @NonNull FrameLayout errorOverlay,
      @NonNull ImageView errorImage, @NonNull AuxiliaryView auxView) {
    this.rootView = rootView;
    // The drawer layout is the root itself, not a child, so it is exposed by assigning rootView
    // instead of being looked up. findChildViewById searches only below the root and would not
    // find it.
    this.drawerLayout = rootView;
    this.errorImage = errorImage;
    this.toolbar = toolbar;
    this.rentenixWebview = rentenixWebview;
    this.errorOverlay = errorOverlay;
    this.auxView = auxView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurbolinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurbolinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToParent false returns the layout's root rather than parent, which is
    // what bind needs. Adding the root afterwards gives the same attached result, provided parent
    // is not null.
    View root = inflater.inflate(R.layout.fragment_turbolinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurbolinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rentenixWebview;
      View rentenixWebview = ViewBindings.findChildViewById(rootView, id);
      if (rentenixWebview == null) {
        break missingId;
      }
      // The included layout is kept as its own binding, so its views are reached through
      // rentenixWebview rather than through this class.
      FragmentTlwebviewBinding binding_rentenixWebview = FragmentTlwebviewBinding.bind(rentenixWebview);

      id = R.id.errorOverlay;
      FrameLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.auxView;
      AuxiliaryView auxView = ViewBindings.findChildViewById(rootView, id);
      if (auxView == null) {
        break missingId;
      }

      return new FragmentTurbolinksBinding((DrawerLayout) rootView,
          toolbar, binding_rentenixWebview, errorOverlay, errorImage, auxView);
    }
    // id is left on the lookup that failed, so the message names that view's resource. For
    // example, it names the error image's id if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
