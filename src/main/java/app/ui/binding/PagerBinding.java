/*
 * Wraps a single ViewPager2 that is both the root and the only field, for a layout whose root is
 * the pager.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ViewPager2 viewPager;

  public PagerBinding(@NonNull ViewPager2 viewPager) {
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public ViewPager2 getRoot() {
    return viewPager;
  }
}
