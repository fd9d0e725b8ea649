package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds only the pager.
 */
public final class PagerBinding implements r8.a_2 {
  @NonNull
  public final ViewPager2 viewPager;

  public PagerBinding(@NonNull ViewPager2 viewPager) {
    this.viewPager = viewPager;
  }
}
