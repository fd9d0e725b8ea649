package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab strip, the toolbar and the pager of one screen.
 */
public final class TabPagerBinding implements r8.a_2 {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor only stores them; linking the tabs to the pager is left to callers.
   */
  public TabPagerBinding(@NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
