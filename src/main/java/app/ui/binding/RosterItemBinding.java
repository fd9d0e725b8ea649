/*
 * Inflates the roster card layout and wraps its ten required children in a binding with a CardView
 * root. inflate creates the view without attaching it to viewGroup and looks up each child by id
 * in a fixed nested order. It constructs the binding only once all ten are found; otherwise it
 * throws, naming the first missing id. Callers then read the public fields and use getRoot to get
 * the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class RosterItemBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot, so both give the same CardView.
     */
    public final CardView rootView;
    public final TextView cardAction;
    public final ImageView cardIcon;
    public final ImageView cardMenuAction;
    public final ImageView cardMenuLock;
    public final TextView cardSubtitle;
    public final ImageView cardSubtitleIcon;
    public final TextView cardTitle;
    /**
     * Here progressBar is a CircularProgressIndicator, unlike the LinearLayout of the same name in
     * RosterFragmentBinding. Each binding looks the id up only within its own view, so the shared
     * id does not mix the two.
     */
    public final CircularProgressIndicator progressBar;
    public final TagView tags;
    public final TextView tvArchived;

    /**
     * Arguments are assigned by position. The TextViews are, in order, action, subtitle, title and
     * archived label; the ImageViews are icon, menu action, menu lock and subtitle icon. Swapping
     * arguments of the same type compiles but misroutes views.
     */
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
     * viewGroup supplies layout parameters for the inflated root, and may be null, in which case
     * those parameters are not generated. Passing false keeps the card detached, so the caller
     * must add it. Attaching here would make LayoutInflater return the parent instead of the card,
     * and the CardView cast would fail.
     */
    public static RosterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.roster_item, viewGroup, false);
        // Before each lookup, the id it needs is stored in id, so a failure message names the
        // first missing view in the order card_action, card_icon, card_menu_action,
        // card_menu_lock, card_subtitle, card_subtitle_icon, card_title, progressBar, tags,
        // tvArchived.
        int id = R.id.card_action;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.card_action);
        if (textView != null) {
            id = R.id.card_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.card_icon);
            if (imageView != null) {
                id = R.id.card_menu_action;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.card_menu_action);
                if (imageView2 != null) {
                    id = R.id.card_menu_lock;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.card_menu_lock);
                    if (imageView3 != null) {
                        id = R.id.card_subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.card_subtitle);
                        if (textView2 != null) {
                            id = R.id.card_subtitle_icon;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.card_subtitle_icon);
                            if (imageView4 != null) {
                                id = R.id.card_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.card_title);
                                if (textView3 != null) {
                                    id = R.id.progressBar;
                                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                                    if (circularProgressIndicator != null) {
                                        id = R.id.tags;
                                        TagView tagView = (TagView) ViewBindings.findChildViewById(inflate, R.id.tags);
                                        if (tagView != null) {
                                            id = R.id.tvArchived;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvArchived);
                                            if (textView4 != null) {
                                                // The cast assumes roster_item's root element is a
                                                // CardView; another root type would throw
                                                // ClassCastException after all lookups succeed.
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
        // The message uses the inflated view's resources to turn id into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
