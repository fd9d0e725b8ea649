package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

import r8.a_2;

/**
 * Holds an included title binding and a list; it has no root view field.
 */
public final class RecyclerListBinding implements a_2 {
    public final NavigationTitleBinding include;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(NavigationTitleBinding navigationTitleBinding, RecyclerView recyclerView2) {
        this.include = navigationTitleBinding;
        this.recyclerView = recyclerView2;
    }
}
