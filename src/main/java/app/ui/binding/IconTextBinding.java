package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import r8.a_2;

/**
 * Holds an icon and a text view under a LinearLayout root.
 */
public final class IconTextBinding implements a_2 {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView text;

    public IconTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.text = textView;
    }
}
