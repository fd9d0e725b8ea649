/*
 * Holds two FragmentContainerView references, one returned by getRoot and one exposed as a field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The first argument becomes fragmentContainer and the second the root, so callers must pass
   * them in that order.
   */
  public FragmentContainerBinding(@NonNull FragmentContainerView fragmentContainer,
      @NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }
}
