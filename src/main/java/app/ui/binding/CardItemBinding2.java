/*
 * Binds an already inflated card by finding its icon, title and trailing image children and
 * wrapping them together with the CardView root. bind checks the children in that order and throws
 * on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.quarira.mobilemanagebac.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {

    public final CardView rootView;

    public final ImageView cardIcon;

    public final TextView cardTitle;

    public final ImageView cardTrailing;

    public CardItemBinding2(
        CardView rootView,
        ImageView cardIcon,
        TextView cardTitle,
        ImageView cardTrailing) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
        this.cardTrailing = cardTrailing;
    }

    public static CardItemBinding2 bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing child; for example, a
    // missing card_title gives a message ending in id/card_title.
    missingId: {
        id = R.id.card_icon;
        ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cardIcon == null) {
        break missingId;
    }

    id = R.id.card_title;
    TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (cardTitle == null) {
        break missingId;
    }

    id = R.id.card_trailing;
    ImageView cardTrailing = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (cardTrailing == null) {
        break missingId;
    }

    // rootView is cast rather than checked, so a root of another type fails with
    // ClassCastException instead of the missing-view error.
    return new CardItemBinding2((CardView) rootView, cardIcon, cardTitle, cardTrailing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
