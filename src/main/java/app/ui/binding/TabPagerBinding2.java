package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.notifications.roster.ViewBinding;

/**
 * Holds tabs, a toolbar and a ViewPager2; the binding keeps no root view.
 */
public final class TabPagerBinding2 implements ViewBinding {

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 pager;

    public TabPagerBinding2(
        TabLayout tabLayout,
        Toolbar toolbar,
        ViewPager2 pager) {
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }
}
