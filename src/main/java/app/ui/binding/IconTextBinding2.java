/*
 * Wraps a LinearLayout root with its icon ImageView and TextView, all supplied through the
 * constructor. The class performs no lookup or inflation itself, and getRoot returns the stored
 * root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding2 implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView text;

    public IconTextBinding2(
        LinearLayout rootView,
        ImageView icon,
        TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
