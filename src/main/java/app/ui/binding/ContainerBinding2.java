/*
 * Holds a container's root ViewGroup plus three child views typed only as View. It is filled by
 * one of two constructors that differ in parameter types and order. Callers need a cast on icon,
 * label or recyclerView to use type-specific methods.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding2 implements ViewBinding {

    public final ViewGroup rootView;

    public final View icon;

    public final View label;

    public final View recyclerView;

    public ContainerBinding2(
        ViewGroup rootView,
        View icon,
        View label,
        TextView recyclerView) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.recyclerView = recyclerView;
    }

    /**
     * Here recyclerView comes before label, unlike the field order and the other constructor.
     */
    public ContainerBinding2(
        LinearLayout rootView,
        ImageView icon,
        RecyclerView recyclerView,
        TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.label = label;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
