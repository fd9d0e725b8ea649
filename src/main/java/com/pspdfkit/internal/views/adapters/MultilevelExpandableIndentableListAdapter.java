package com.pspdfkit.internal.views.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Flat list of visible items where a collapsed group's descendants are removed from the list and
 * kept in groups, keyed by the group item, until it is expanded again.
 */
public abstract class MultilevelExpandableIndentableListAdapter extends RecyclerView.Adapter {

    public interface ExpandableItem {
        void setGroupSize(int count);

        List<? extends ExpandableItem> getChildren();

        boolean isGroupCollapsed();

        int getGroupSize();

        int getIndentation();

        void setIndentation(int indentation);
    }

    private final List<ExpandableItem> expandableItems = new ArrayList<>();
    /**
     * Maps each collapsed group item to its hidden descendants in display order, including nested
     * ones that were visible when it collapsed.
     */
    private final HashMap<ExpandableItem, List<? extends ExpandableItem>> groups = new HashMap<>();

    // Whether changes to the items are reported to the adapter's observers.
    private boolean notifyOnChange = true;

    /**
     * Collapses the groups at the given indices, as returned by saveGroups().
     *
     * @param state List of indices to collapse
     */
    public void restoreGroups(List<Integer> state) {
        restoreGroups(state, true);
    }

    /**
     * Collapses the groups at the given indices, as returned by saveGroups().
     *
     * @param state              List of indices to collapse
     * @param removeResetAllFlag Whether to expand all groups before collapsing
     *                           the given ones.
     */
    public void restoreGroups(List<Integer> state, boolean removeResetAllFlag) {
        if (state == null) {
            return;
        }

        // Notifications are suppressed during the bulk change and replaced by one
        // notifyDataSetChanged.
        boolean onChange = notifyOnChange;
        notifyOnChange = false;

        if (removeResetAllFlag) {
            expandAllGroups();
        }

        // Collapses from the highest index down; collapsing removes rows below a group, so lower
        // indices stay valid this way.
        for (int i = state.size() - 1; i >= 0; i--) {
            collapseGroup(state.get(i));
        }

        notifyOnChange = onChange;

        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    /**
     * Expands all groups and returns a list of indices of the previously
     * collapsed groups. This can be passed to restoreGroups(List), modified or
     * not.
     *
     * @return List of indices of the previously collapsed groups
     */
    public ArrayList<Integer> saveGroups() {
        return saveGroups(false);
    }

    /**
     * Expands all groups and returns a list of indices of the previously
     * collapsed groups. This can be passed to restoreGroups(List), modified or
     * not.
     *
     * @param keepSubgroups If this is set to true, the recorded groups are
     *                      collapsed again after being expanded.
     * @return List of indices of the previously collapsed groups
     */
    public ArrayList<Integer> saveGroups(boolean keepSubgroups) {
        boolean onChange = notifyOnChange;
        notifyOnChange = false;
        ArrayList<Integer> indices = new ArrayList<>();
        // The loop reads size again each pass, so children inserted by expanding are visited too,
        // and collapsed nested groups are expanded and recorded as well.
        for (int i = 0; i < expandableItems.size(); i++) {
            if (expandableItems.get(i).isGroupCollapsed()) {
                expandGroup(i);
                indices.add(i);
            }
        }

        if (keepSubgroups) {
            // Collapse from bottom to top so the recorded indices stay valid.
            for (int i = indices.size() - 1; i >= 0; i--) {
                collapseGroup(indices.get(i));
            }
        }

        // No notification is sent here even if notifying was enabled before; callers must refresh
        // the view.
        notifyOnChange = onChange;
        return indices;
    }

    private void expandAllGroups() {
        for (int i = 0; i < expandableItems.size(); i++) {
            if (expandableItems.get(i).isGroupCollapsed()) {
                expandGroup(i);
            }
        }
    }

    public void toggleGroup(int position) {
        if (position >= 0 && position < expandableItems.size()) {
            if (getItemAt(position).isGroupCollapsed()) {
                expandGroup(position);
            } else {
                collapseGroup(position);
            }
        }
    }

    /**
     * Expands a group.
     *
     * @param position index of group to expand
     */
    public void expandGroup(int position) {
        ExpandableItem item = expandableItems.get(position);
        if (!item.isGroupCollapsed()) {
            return; //If item is not collapsed abort.
        }
        List<? extends ExpandableItem> items = groups.remove(item);
        item.setGroupSize(0);
        // Items are reinserted directly after the group in the order they were stored; if the
        // group had no stored entry this inserts nothing.
        addAll(position + 1, items);
    }

    /**
     * Collapses a group.
     *
     * @param position index of group to collapse
     */
    public void collapseGroup(int position) {
        // Notified even when the position is invalid or the group has no children, so the row can
        // redraw its state.
        notifyItemChanged(position);
        if (!exists(position)) {
            return;
        }

        ExpandableItem item = expandableItems.get(position);
        if (item.getChildren() == null || item.getChildren().isEmpty()) {
            return;
        }

        List<ExpandableItem> toCollapse = new ArrayList<>();
        List<ExpandableItem> toBeProcessed = new ArrayList<>();
        int size = 0;

        // Add children in reverse order so they are taken from the end in their original order
        for (int i = item.getChildren().size() - 1; i >= 0; i--) {
            toBeProcessed.add(item.getChildren().get(i));
        }

        // Walk all children and subchildren depth-first, skipping children of collapsed groups
        while (!toBeProcessed.isEmpty()) {
            // Taken from the end, so the list acts as a stack for a depth-first walk in display
            // order.
            ExpandableItem current = toBeProcessed.remove(toBeProcessed.size() - 1);

            toCollapse.add(current);
            size++;
            if (current.getChildren() != null && !current.getChildren().isEmpty()) {
                // Children of an already collapsed subgroup are hidden already and stay stored
                // under that subgroup.
                if (!current.isGroupCollapsed()) {
                    // Add all children of children
                    for (int i = current.getChildren().size() - 1; i >= 0; i--) {
                        toBeProcessed.add(current.getChildren().get(i));
                    }
                }
            }

            // Removed by equality, so duplicate equal items in the list could remove the wrong
            // one.
            expandableItems.remove(current);
        }

        // Save order of collapsed elements
        groups.put(item, toCollapse);
        item.setGroupSize(size);
        // Always notified, ignoring notifyOnChange.
        notifyItemRangeRemoved(position + 1, size);
    }

    public boolean exists(int position) {
        return position >= 0 && position < expandableItems.size();
    }

    public ExpandableItem getItemAt(int position) {
        return expandableItems.get(position);
    }

    public void add(ExpandableItem item) {
        if (item != null) {
            expandableItems.add(item);
            if (notifyOnChange) {
                notifyItemInserted(expandableItems.size() - 1);
            }
        }
    }

    public void addAll(Collection<? extends ExpandableItem> items) {
        addAll(expandableItems.size(), items);
    }

    public void addAll(int location, Collection<? extends ExpandableItem> items) {
        if (items != null && items.size() > 0) {
            expandableItems.addAll(location, items);
            if (notifyOnChange) {
                notifyItemRangeInserted(location, items.size());
            }
        }
    }

    public void insert(int position, ExpandableItem item) {
        expandableItems.add(position, item);
        if (notifyOnChange) {
            notifyItemInserted(position);
        }
    }

    public boolean remove(ExpandableItem item) {
        return remove(item, false);
    }

    /**
     * @param item           The {@link ExpandableItem} that we want to remove.
     * @param unexpandFirst  Set to true to expand the group at the item's former position if the item had collapsed children.
     * @return Returns true if the {@link ExpandableItem} was removed from the adapter.
     */
    public boolean remove(ExpandableItem item, boolean unexpandFirst) {
        // Collapsed descendants of a removed group are either reinserted first or discarded with
        // its group entry.
        if (item != null) {
            final int index = expandableItems.indexOf(item);
            if (index == -1) {
                return false;
            }

            boolean result = expandableItems.remove(item);
            if (result) {
                List<? extends ExpandableItem> hiddenItems = null;
                if (groups.containsKey(item)) {
                    if (unexpandFirst) {
                        // The hidden descendants are reinserted at the removed item's old index.
                        hiddenItems = groups.get(item);
                        item.setGroupSize(0);
                    }
                    groups.remove(item);
                }
                if (notifyOnChange) {
                    notifyItemRemoved(index);
                }
                addAll(index, hiddenItems);
            }
            return result;
        }

        return false;
    }

    public void clear() {
        if (expandableItems.size() > 0) {
            final int itemCount = expandableItems.size();
            expandableItems.clear();
            groups.clear();
            if (notifyOnChange) {
                notifyItemRangeRemoved(0, itemCount);
            }
        }
    }

    /**
     * Only registers collapsed groups; it neither inserts items nor notifies.
     */
    public void addAllCollapsedGroups(HashMap<ExpandableItem, List<? extends ExpandableItem>> groups) {
        this.groups.putAll(groups);
    }

    public void addCollapsedList(Collection<? extends ExpandableItem> items, HashMap<ExpandableItem, List<? extends ExpandableItem>> groups) {
        addAll(items);
        addAllCollapsedGroups(groups);
    }

    @Override
    public int getItemCount() {
        return expandableItems.size();
    }

}
