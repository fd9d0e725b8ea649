/*
 * Resolves the drawer_main_right layout, whose root is an app-defined AuxiliaryView exposed both
 * as getRoot() and as auxView. It also holds a progress indicator, its FrameLayout wrapper and a
 * container for web content. bind casts the root first, then looks up the three children in order.
 * It builds the binding only if all three exist, otherwise it throws naming the first one missing.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.ui.components.AuxiliaryView;

public final class DrawerMainRightBinding implements ViewBinding {
  @NonNull
  private final AuxiliaryView rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and passes it twice.
   */
  @NonNull
  public final AuxiliaryView auxView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * The constructor is private, so instances come only from bind, which rules out null views for
   * every field.
   */
  private DrawerMainRightBinding(@NonNull AuxiliaryView rootView, @NonNull AuxiliaryView auxView,
      @NonNull ProgressBar progressIndicator, @NonNull FrameLayout progressView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.auxView = auxView;
    this.progressIndicator = progressIndicator;
    this.progressView = progressView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public AuxiliaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching sets layout params only. The attach step below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_main_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first inside the block, so a root that is not an AuxiliaryView throws
      // ClassCastException before any child lookup.
      AuxiliaryView auxView = (AuxiliaryView) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      // progressView and progressIndicator are looked up separately, and both must be present for
      // bind to succeed.
      id = R.id.progressView;
      FrameLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new DrawerMainRightBinding((AuxiliaryView) rootView, auxView, progressIndicator,
          progressView, webViewContainer);
    }
    // This is reached only when a lookup returned null. For example, a missing webViewContainer
    // produces a message ending in id/webViewContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
