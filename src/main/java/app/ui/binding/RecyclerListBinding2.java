package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.roster.ViewBinding;

/**
 * The header is a nested binding of an included title layout placed above the list.
 */
public final class RecyclerListBinding2 implements ViewBinding {

    public final NavigationTitleBinding header;

    public final RecyclerView list;

    public RecyclerListBinding2(
        NavigationTitleBinding header,
        RecyclerView list) {
        this.header = header;
        this.list = list;
    }
}
