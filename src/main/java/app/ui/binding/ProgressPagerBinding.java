/*
 * Groups a pager screen's views: a linear progress indicator, a toolbar with its title text, and a
 * ViewPager2. They sit under a plain View root that is private and returned by getRoot. All
 * references come in through the constructor and are final, so each binding is tied to one view
 * tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressPagerBinding implements ViewBinding {
    private final View rootView;


    public final LinearProgressIndicator progressIndicator;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final ViewPager2 pager;

    public ProgressPagerBinding(
        View rootView,
        LinearProgressIndicator progressIndicator,
        Toolbar toolbar,
        TextView titleText,
        ViewPager2 pager) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
