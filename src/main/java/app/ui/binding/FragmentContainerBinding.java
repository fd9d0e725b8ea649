package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * Only fragmentContainer is kept; the rootView argument is accepted and dropped.
 */
public final class FragmentContainerBinding implements r8.a_2 {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding(@NonNull FragmentContainerView fragmentContainer,
      @NonNull FragmentContainerView rootView) {
    this.fragmentContainer = fragmentContainer;
  }
}
