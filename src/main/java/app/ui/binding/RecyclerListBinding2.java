/*
 * Pairs a RecyclerView list with a nested NavigationTitleBinding header under a private View root.
 * The constructor only stores the three references, and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    private final View rootView;


    public final NavigationTitleBinding header;

    public final RecyclerView list;

    public RecyclerListBinding2(
        View rootView,
        NavigationTitleBinding header,
        RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
