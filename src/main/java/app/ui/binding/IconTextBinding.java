/*
 * Holds an icon and its text label under a LinearLayout root. There is no bind or inflate method,
 * so callers build it from views they found themselves and read the public fields directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView text;

    public IconTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.icon = imageView;
        this.text = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
