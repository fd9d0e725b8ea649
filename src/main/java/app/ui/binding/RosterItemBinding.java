package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import a0.g_2;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import r8.a_2;

/**
 * Holds the views of one roster card; the root must be a CardView, or the cast in inflate fails.
 */
public final class RosterItemBinding implements a_2 {
    public final CardView rootView;
    public final TextView cardAction;
    public final ImageView cardIcon;
    public final ImageView cardMenuAction;
    public final ImageView cardMenuLock;
    public final TextView cardSubtitle;
    public final ImageView cardSubtitleIcon;
    public final TextView cardTitle;
    public final CircularProgressIndicator progressBar;
    public final TagView tags;
    public final TextView tvArchived;

    public RosterItemBinding(CardView cardView, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView2, ImageView imageView4, TextView textView3, CircularProgressIndicator circularProgressIndicator, TagView tagView, TextView textView4) {
        this.rootView = cardView;
        this.cardAction = textView;
        this.cardIcon = imageView;
        this.cardMenuAction = imageView2;
        this.cardMenuLock = imageView3;
        this.cardSubtitle = textView2;
        this.cardSubtitleIcon = imageView4;
        this.cardTitle = textView3;
        this.progressBar = circularProgressIndicator;
        this.tags = tagView;
        this.tvArchived = textView4;
    }

    /**
     * Inflates roster_item without attaching it to the parent, which is passed only so layout
     * parameters resolve, then binds every child view.
     */
    public static RosterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.roster_item, viewGroup, false);
        // Before each lookup, the id it needs is stored in i2, so a failure message names the
        // first missing view in the order card_action, card_icon, card_menu_action,
        // card_menu_lock, card_subtitle, card_subtitle_icon, card_title, progressBar, tags,
        // tvArchived.
        int i2 = R.id.card_action;
        TextView textView = (TextView) g_2.p(R.id.card_action, inflate);
        if (textView != null) {
            i2 = R.id.card_icon;
            ImageView imageView = (ImageView) g_2.p(R.id.card_icon, inflate);
            if (imageView != null) {
                i2 = R.id.card_menu_action;
                ImageView imageView2 = (ImageView) g_2.p(R.id.card_menu_action, inflate);
                if (imageView2 != null) {
                    i2 = R.id.card_menu_lock;
                    ImageView imageView3 = (ImageView) g_2.p(R.id.card_menu_lock, inflate);
                    if (imageView3 != null) {
                        i2 = R.id.card_subtitle;
                        TextView textView2 = (TextView) g_2.p(R.id.card_subtitle, inflate);
                        if (textView2 != null) {
                            i2 = R.id.card_subtitle_icon;
                            ImageView imageView4 = (ImageView) g_2.p(R.id.card_subtitle_icon, inflate);
                            if (imageView4 != null) {
                                i2 = R.id.card_title;
                                TextView textView3 = (TextView) g_2.p(R.id.card_title, inflate);
                                if (textView3 != null) {
                                    i2 = R.id.progressBar;
                                    // Here progressBar is a CircularProgressIndicator, unlike the
                                    // LinearLayout with the same id in the roster fragment
                                    // binding.
                                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) g_2.p(R.id.progressBar, inflate);
                                    if (circularProgressIndicator != null) {
                                        i2 = R.id.tags;
                                        TagView tagView = (TagView) g_2.p(R.id.tags, inflate);
                                        if (tagView != null) {
                                            i2 = R.id.tvArchived;
                                            TextView textView4 = (TextView) g_2.p(R.id.tvArchived, inflate);
                                            if (textView4 != null) {
                                                // All eleven views are required; a layout that drops
                                                // any one of them throws instead of binding with a
                                                // null field.
                                                return new RosterItemBinding((CardView) inflate, textView, imageView, imageView2, imageView3, textView2, imageView4, textView3, circularProgressIndicator, tagView, textView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the inflated view's resources to turn i2 into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
