/*
 * Groups a tabbed screen's TabLayout, Toolbar and ViewPager2 under a private View root. All four
 * are set once in the constructor, and the root is returned by getRoot. Nothing here links the
 * tabs to the pager.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding2 implements ViewBinding {
    private final View rootView;


    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 pager;

    public TabPagerBinding2(
        View rootView,
        TabLayout tabLayout,
        Toolbar toolbar,
        ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
