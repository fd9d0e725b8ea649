/*
 * Pairs a RecyclerView with an included NavigationTitleBinding under a root of any View type.
 * There is no bind method, so callers supply the child binding and the list themselves; include
 * exposes the nested binding's own fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    private final View rootView;

    public final NavigationTitleBinding include;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(View rootView, NavigationTitleBinding navigationTitleBinding, RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.include = navigationTitleBinding;
        this.recyclerView = recyclerView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
