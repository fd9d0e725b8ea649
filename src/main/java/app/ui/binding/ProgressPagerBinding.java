package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.notifications.roster.ViewBinding;

/**
 * Holds a progress indicator, toolbar, title and ViewPager2; there is no root field, so callers
 * reach views only through these four.
 */
public final class ProgressPagerBinding implements ViewBinding {

    public final LinearProgressIndicator progressIndicator;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final ViewPager2 pager;

    public ProgressPagerBinding(
        LinearProgressIndicator progressIndicator,
        Toolbar toolbar,
        TextView titleText,
        ViewPager2 pager) {
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.pager = pager;
    }
}
