/*
 * Shows a document outline tree as a flat, indented, collapsible RecyclerView list that can be
 * filtered by title. The constructor flattens the tree on a background scheduler into shallowList
 * (every node in depth-first order) plus a visible list from which descendants of non-expanded
 * nodes are removed and remembered per group. Back on the main thread, that list is loaded only if
 * no query is pending, and then the current query is applied. filter searches shallowList and
 * replaces the rows with matches and copies of their ancestors, and exitFilterMode puts
 * shallowList back. Arrow clicks toggle a group with a rotation animation, and row clicks hand the
 * element to a listener.
 */
package com.pspdfkit.internal.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.document.OutlineElement;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

import io.reactivex.rxjava3.core.t_2;

import viewtree.ViewAnimatorCompat;
import viewtree.ViewAnimators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import disposables.Disposable;

import util.AnnotationEditingState;

import schedulers.MainThreadScheduler;

import functions.ErrorConsumers;

public class OutlineAdapter extends MultilevelExpandableIndentableListAdapter {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_GROUP = 0;
    /**
     * Indent per hierarchy level in dp, converted once into insetPx in the constructor.
     */
    private static final int HIERARCHY_INSET_DP = 16;
    private static final long GROUP_INDICATOR_ANIMATION_MS = 150;
    /**
     * Every OutlineView in depth-first order, whatever its collapse state; filled during the
     * background build and searched by filterShallowList.
     */
    private final ArrayList<OutlineView> shallowList;
    private final LayoutInflater inflater;
    private final int insetPx;
    private final OnMultilevelItemClickListener onMultilevelItemClickListener;
    private final RecyclerView recyclerView;
    /**
     * Set when an arrow click starts a toggle and cleared by the animation's end action, so a
     * second click during the animation is ignored.
     */
    private final AtomicBoolean isAnimationInProgress;
    private final OnNoMatchesFoundListener onNoMatchesFoundListener;
    private final OnLoadingOutlineListCompleted onLoadingOutlineListCompleted;
    private @ColorInt int defaultTextColor;
    /**
     * Zero means the arrow drawable is left untinted; only view holders created after a change
     * pick up a new value.
     */
    private @ColorInt int groupIndicatorIconColor = 0x000000;
    private Disposable filterSubscription;
    /**
     * Latest query asked for; finishBuildingExpandableList reads this field, so a filter call made
     * while the build runs still takes effect.
     */
    private @NonNull String currentQuery = "";
    /**
     * True from the first filter run until exitFilterMode; it disables the group arrows.
     */
    private boolean filterMode = false;
    private boolean showPageLabels;

    public OutlineAdapter(@NonNull final Context context, @NonNull List<OutlineElement> outlineElements, @NonNull RecyclerView recyclerView,
            @NonNull OnMultilevelItemClickListener onMultilevelItemClickListener, @NonNull OnNoMatchesFoundListener onNoMatchesFoundListener,
            @NonNull OnLoadingOutlineListCompleted onLoadingOutlineListCompleted,
            @NonNull final String query) {
        super();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        insetPx = ViewUtils.dpToPx(context, HIERARCHY_INSET_DP);
        this.recyclerView = recyclerView;
        this.onMultilevelItemClickListener = onMultilevelItemClickListener;
        this.onNoMatchesFoundListener = onNoMatchesFoundListener;
        this.onLoadingOutlineListCompleted = onLoadingOutlineListCompleted;
        isAnimationInProgress = new AtomicBoolean(false);
        shallowList = new ArrayList<>();
        // Set before the build starts so finishBuildingExpandableList sees the query given here
        // unless filter replaces it first.
        currentQuery = query;
        buildExpandableList(outlineElements, query);
    }


    private void buildExpandableList(@NonNull final List<OutlineElement> outlineElements, @NonNull final String query) {
        // The flattening runs inside a chain given the background scheduler and then the
        // main-thread scheduler; its result goes to finishBuildingExpandableList and errors go to
        // ErrorConsumers.ON_ERROR.
        t_2.i(() -> buildExpandableListInBackground(outlineElements))
                .p(Modules.getThreading().getBackgroundScheduler())
                .l(MainThreadScheduler.mainThread())
                .n(
                        (expandableListState) -> {
                            finishBuildingExpandableList(query, expandableListState);
                        }, // onNext
                        ErrorConsumers.ON_ERROR);
    }

    /**
     * This interface is for callback when an item is clicked.
     */
    public interface OnMultilevelItemClickListener {
        void onOutlineElementContainerClick(@NonNull OutlineElement outlineElement);
    }

    /**
     * This interface is for callback when filtering outline list completes.
     */
    public interface OnNoMatchesFoundListener {
        /**
         * Receives true when a filter yields no rows and false when the query is cleared or
         * filtering ends.
         */
        void showEmptyMessage(boolean isVisible);
    }

    /**
     * This interface is for callback when loading outline list completes.
     */
    public interface OnLoadingOutlineListCompleted {
        void onLoadingOutlineListCompleted();
    }

    /**
     * Holder for list row
     */
    public static class OutlineElementViewHolder extends RecyclerView.ViewHolder {

        TextView outlineText;
        TextView pageLabel;
        LinearLayout container;
        ImageView expandGroup;
        View view;

        public OutlineElementViewHolder(View itemView, @ColorInt int groupIndicatorColor) {
            super(itemView);

            view = itemView;
            outlineText = itemView.findViewById(R.id.pspdf__outline_text);
            pageLabel = itemView.findViewById(R.id.pspdf__outline_page_number);
            container = itemView.findViewById(R.id.pspdf__outline_bookmark_item_container);
            expandGroup = itemView.findViewById(R.id.pspdf__outline_expand_group);
            expandGroup.setBackgroundColor(Color.TRANSPARENT);
            // A zero color leaves the drawable from the layout as it is.
            if (groupIndicatorColor !=  0) {
                expandGroup.setImageDrawable(ViewUtils.tintDrawable(expandGroup.getDrawable(), groupIndicatorColor));
            }

        }

        /**
         * Set left padding for the list row.
         *
         * @param leftPadding left padding in pixels.
         */
        public void setPaddingLeft(final int leftPadding) {
            // Top, right and bottom padding are reset to zero each time, so only the indent is
            // kept.
            view.setPadding(leftPadding, 0, 0, 0);
        }
    }

    /**
     * A simple wrapper around an {@link OutlineElement} so that they can be used
     * to build a {@link MultilevelExpandableIndentableListAdapter}
     */
    public static class OutlineView implements ExpandableItem {
        /**
         * Equality and hash code depend on this, the indentation and the whole parent chain, so a
         * copy made with the wrapping constructor equals its source.
         */
        final OutlineElement outlineElement;
        int indentation;
        private final List<OutlineView> children;
        private final OutlineView parent;
        /**
         * Number of rows hidden under this node; any value above zero means collapsed.
         */
        private int collapsedGroupSize;

        public OutlineView(@NonNull OutlineElement outlineElement) {
            this(outlineElement, 0, null);
        }

        /**
         * Builds the whole subtree eagerly, giving each child its parent's indentation plus one,
         * so a root is 0 and its grandchildren are 2.
         */
        private OutlineView(@NonNull OutlineElement outlineElement, int indentation, OutlineView parent) {
            this.outlineElement = outlineElement;
            this.indentation = indentation;
            children = new ArrayList<>(outlineElement.getChildren().size());
            this.parent = parent;
            initChildren();
        }

        /**
         * Copy for filter results: it shares the children list and parent of the source but starts
         * expanded, so changing its group size leaves the source node unchanged.
         */
        private OutlineView(@NonNull OutlineView wrapped) {
            this.outlineElement = wrapped.outlineElement;
            this.indentation = wrapped.indentation;
            this.children = wrapped.getChildren();
            this.parent = wrapped.parent;
            this.collapsedGroupSize = 0;
        }

        private void initChildren() {
            for (final OutlineElement element : outlineElement.getChildren()) {
                children.add(new OutlineView(element, indentation + 1, this));
            }
        }

        @Override
        public int getGroupSize() {
            return collapsedGroupSize;
        }

        @Override
        public void setGroupSize(int collapsedGroupSize) {
            this.collapsedGroupSize = collapsedGroupSize;
        }

        @Override
        public List<OutlineView> getChildren() {
            return this.children;
        }

        @Override
        public int getIndentation() {
            return this.indentation;
        }

        @Override
        public void setIndentation(int indentation) {
            this.indentation = indentation;
        }

        @Override
        public boolean isGroupCollapsed() {
            return collapsedGroupSize > 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof OutlineView)) {
                return false;
            }

            OutlineView that = (OutlineView) o;

            // The parent comparison recurses up to the root, so two nodes are equal only if their
            // whole ancestor paths match.
            return indentation == that.indentation && outlineElement.equals(that.outlineElement) && (parent != null ? parent.equals(that.parent) : that.parent == null);

        }

        @Override
        public int hashCode() {
            int result = indentation;
            result = 31 * result + outlineElement.hashCode();
            result = 31 * result + (parent != null ? parent.hashCode() : 0);
            return result;
        }
    }

    @NonNull
    private AnnotationEditingState<List<OutlineView>, HashMap<ExpandableItem, List<? extends ExpandableItem>>> buildExpandableListInBackground(@NonNull final List<OutlineElement> outlineElements)
            throws Exception {

        final ArrayList<OutlineView> list = new ArrayList<>();
        final HashMap<ExpandableItem, List<? extends ExpandableItem>> removedItems = new HashMap<>();

        //step 1 - build a (shallow) list which holds all elements in sequential order
        for (final OutlineElement outlineElement : outlineElements) {
            final OutlineView outlineItem = new OutlineView(outlineElement);
            buildGroup(outlineItem, list);
        }

        //step 2 - collapse all elements which are not expanded
        for (int i = shallowList.size() - 1; i >= 0; --i) {
            final OutlineView outlineView = shallowList.get(i);
            if (!outlineView.outlineElement.isExpanded()) {
                collapseElement(outlineView, list, removedItems);
            }
        }

        return new AnnotationEditingState<>(list, removedItems);
    }

    private void finishBuildingExpandableList(@NonNull final String query, @NonNull final AnnotationEditingState<List<OutlineView>, HashMap<ExpandableItem, List<? extends ExpandableItem>>> state)
            throws Throwable {
        // With a query pending, the full list is not loaded because filter replaces the rows at
        // once.
        if (currentQuery.isEmpty()) {
            addCollapsedList(state.first, state.second);
        }
        // With an empty query, this only hides the empty message.
        filter(currentQuery);
        onLoadingOutlineListCompleted.onLoadingOutlineListCompleted();
    }

    /**
     * Pre-order recursion, so every parent lands just before its descendants in both lists.
     */
    private void buildGroup(@NonNull final OutlineView outlineView, @NonNull final ArrayList<OutlineView> list) {
        shallowList.add(outlineView);
        list.add(outlineView);
        for (OutlineView child : outlineView.getChildren()) {
            buildGroup(child, list);
        }
    }

    /**
     * Collapse a group of elements.
     */
    private void collapseElement(@NonNull final OutlineView outlineView, @NonNull final ArrayList<OutlineView> list,
            @NonNull final HashMap<ExpandableItem, List<? extends ExpandableItem>> removedItems) {
        // Leaf nodes have nothing to hide and get no entry in removedItems.
        if (outlineView.getChildren() == null || outlineView.getChildren().isEmpty()) {
            return;
        }

        final ArrayList<ExpandableItem> elements = new ArrayList<>();
        final ArrayList<OutlineView> work = new ArrayList<>();
        int size = 0;
        // Children are pushed in reverse so that popping from the end visits them in display
        // order, giving a depth-first walk without recursion.
        for (int i = outlineView.getChildren().size() - 1; i >= 0; --i) {
            work.add((OutlineView) outlineView.getChildren().get(i));
        }
        while (!work.isEmpty()) {
            final OutlineView item = work.remove(work.size() - 1);
            elements.add(item);
            ++size;

            // The descendants of a group that is already collapsed are not in the list anymore and
            // are stored under that group, so they are neither walked nor counted here.
            if (item.getChildren() != null && !item.getChildren().isEmpty() && !item.isGroupCollapsed()) {
                for (int i = item.getChildren().size() - 1; i >= 0; --i) {
                    work.add((OutlineView) item.getChildren().get(i));
                }
            }
            // Removal finds the row with equals, so it scans the list once for each hidden row.
            list.remove(item);
        }
        removedItems.put(outlineView, elements);
        outlineView.setGroupSize(size);
    }

    /**
     * Collapse a group of elements found after filter.
     */
    @NonNull
    private OutlineView collapseSearched(@NonNull final OutlineView outlineView) {
        // Marks a matched group as collapsed by its direct child count, so it binds as a group
        // with the collapsed arrow; leaves keep a size of zero.
        if (outlineView.children != null && !outlineView.children.isEmpty()) {
            outlineView.collapsedGroupSize = outlineView.children.size();
        }
        return outlineView;
    }

    /**
     * Expand a group of elements found after filter.
     */
    @NonNull
    private OutlineView expandSearched(@NonNull final OutlineView outlineView) {
        // Used when a descendant of an already listed match also matches, so the ancestor is shown
        // expanded.
        outlineView.collapsedGroupSize = 0;
        return outlineView;
    }

    /**
     * Case insensitive 'contains' for String.
     *
     * @param  str  String to check
     * @param  substr String to find
     * @return whether substring is contained in the string.
     */
    private static boolean containsIgnoreCase(final String str,
                                              final String substr) {
        if (str == null) {
            return false;
        }
        final int substrLength = substr.length();
        // An empty substring matches any non-null string.
        if (substrLength == 0) {
            return true;
        }
        // Comparing the first character in both cases skips most positions cheaply before the full
        // case-insensitive regionMatches check.
        final char firstLowCase = Character.toLowerCase(substr.charAt(0));
        final char firstUpCase = Character.toUpperCase(substr.charAt(0));
        // Starts at the last index where the substring still fits; e.g. "Chapter" with "apt" tries
        // indices 4 down to 0 and matches at 2.
        for (int i = str.length() - substrLength; i >= 0; --i) {
            final char ch = str.charAt(i);
            if (ch != firstLowCase && ch != firstUpCase) continue;
            if (str.regionMatches(true, i, substr, 0, substrLength)) return true;
        }
        return false;
    }

    /**
     * Build a filter for this adapter. If query is empty, the empty message is hidden and nothing is filtered.
     *
     * @param query search query.
     */
    public void filter(@NonNull final String query) {
        // Drops any search still running, so an older query's result cannot overwrite a newer one.
        RxJavaUtils.safelyDispose(filterSubscription);
        currentQuery = query;
        if (query.isEmpty()) {
            onNoMatchesFoundListener.showEmptyMessage(false);
            return;
        }
        // The search runs with an IO scheduler from Modules.getThreading() and its rows are
        // applied by applyFilteredList on the main thread.
        filterSubscription = t_2.i(() -> filterShallowList(query))
                .p(Modules.getThreading().getIoScheduler(10))
                .l(MainThreadScheduler.mainThread())
                .n(
                        this::applyFilteredList, // onNext
                        ErrorConsumers.ON_ERROR);
    }

    /**
     * Case insensitive search for titles containing the query.
     * Result: list of OutlineViews
     *
     * @param query search query.
     */
    @NonNull
    private ArrayList<OutlineView> filterShallowList(@NonNull final String query)  throws Exception{
        filterMode = true;

        final ArrayList<OutlineView> filteredList = new ArrayList<>();

        // Matches keep the depth-first order of shallowList, so every appended row follows the
        // ancestors it needs.
        for (int i = 0; i < shallowList.size(); ++i) {
            final OutlineView element = shallowList.get(i);
            if (containsIgnoreCase(element.outlineElement.getTitle(), query)) {
                //add shallow copy of parents up to root
                addParents(element.parent, filteredList);
                //add current element
                filteredList.add(collapseSearched(new OutlineView(element)));
            }
        }
        return filteredList;

    }

    private void applyFilteredList(@NonNull final ArrayList<OutlineView> filteredList) throws Throwable {
        // Replaces every row, so the collapse state of the unfiltered list is not kept here.
        clear();
        addAll(filteredList);
        onNoMatchesFoundListener.showEmptyMessage(filteredList.isEmpty());
    }


    /**
     * Recurster to shallow copy all parents of a given outline element, up to root.
     * Parents are inserted in the right position in filtered list.
     *
     * @param parent OutlineView to start from.
     * @param list   filtered list containing element's parents.
     */
    private void addParents(@Nullable final OutlineView parent, final ArrayList<OutlineView> list) {
        if (parent == null) {
            return;
        }

        // Recurses to the root first, so ancestors are added from the top down.
        addParents(parent.parent, list);

        // indexOf relies on OutlineView.equals, so a copy added for an earlier match is found
        // again and not duplicated.
        final int parentIndex = list.indexOf(parent);
        if (parentIndex == -1) {
            list.add(new OutlineView(parent));
        } else {
            expandSearched(list.get(parentIndex));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with children, or rows that are collapsed, use the group type; only expanded
        // childless rows are plain items.
        if (!getItemAt(position).isGroupCollapsed() && getItemAt(position).getChildren().size() == 0) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_GROUP;
    }

    public void exitFilterMode(@NonNull final List<Integer> accumulators) {
        RxJavaUtils.safelyDispose(filterSubscription);
        currentQuery = "";
        filterMode = false;
        onNoMatchesFoundListener.showEmptyMessage(false);
        clear();
        addAll(shallowList);
        // All of shallowList goes back in, and the given group data is passed to restoreGroups.
        restoreGroups(accumulators, false);
    }

    private void updateRotationAfterScroll(View groupItem, View imageView) {
        final int index = recyclerView.getChildLayoutPosition(groupItem);
        // Looks up the row again after the animation, because the list may have changed or
        // scrolled in between; then the arrow is set from the group state.
        if (index > 0 && index < getItemCount()) {
            imageView.setRotation(getItemAt(index).isGroupCollapsed() ? 180 : 0);
        }
        isAnimationInProgress.set(false);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_GROUP:
                {
                    final OutlineView element = (OutlineView) getItemAt(position);
                    final OutlineElementViewHolder holder = getOutlineElementViewHolder(viewHolder, element);
                    holder.expandGroup.setClickable(!filterMode);
                    if (element.isGroupCollapsed()) {
                        // 180 degrees marks a collapsed group and 0 an expanded one;
                        // onExpandGroupClick and updateRotationAfterScroll use the same
                        // convention.
                        holder.expandGroup.setRotation(180);
                    } else {
                        holder.expandGroup.setRotation(0);
                    }
                    break;
                }
            case VIEW_TYPE_ITEM:
                {
                    final OutlineView element = (OutlineView) getItemAt(position);
                    final OutlineElementViewHolder holder = getOutlineElementViewHolder(viewHolder, element);
                    // INVISIBLE keeps the arrow's space, so item titles line up with group titles
                    // at the same depth.
                    holder.expandGroup.setVisibility(View.INVISIBLE);
                    break;
                }
            default:
                throw new IllegalStateException("unknown viewType");
        }
    }

    @NonNull
    private OutlineElementViewHolder getOutlineElementViewHolder(final RecyclerView.ViewHolder viewHolder, final OutlineView element) {
        final OutlineElementViewHolder holder = (OutlineElementViewHolder) viewHolder;
        holder.outlineText.setText(element.outlineElement.getTitle());
        holder.pageLabel.setText(element.outlineElement.getPageLabel());

        holder.outlineText.setTextColor(getColor(element));
        // The element's style value is passed to setTypeface as the style flags, with no base
        // typeface.
        holder.outlineText.setTypeface(null, element.outlineElement.getStyle());

        final Action action = element.outlineElement.getAction();
        // Only GoTo actions carry a page, so the label column is hidden for any other action or
        // none.
        if (action != null && action.getType() == ActionType.GOTO) {
            holder.pageLabel.setVisibility(View.VISIBLE);
            holder.pageLabel.setText(getPageLabelOrPageNumber(element.outlineElement));
            holder.pageLabel.setTextColor(getColor(element));
        } else {
            holder.pageLabel.setVisibility(View.GONE);
        }
        if (element.getIndentation() == 0) {
            holder.setPaddingLeft(0);
        } else {
            // The indent grows linearly; if insetPx is 32, indentation 3 gives 96 pixels.
            holder.setPaddingLeft(insetPx * element.getIndentation());
        }
        return holder;
    }

    private String getPageLabelOrPageNumber(@NonNull final OutlineElement outlineElement) {
        final Action action = outlineElement.getAction();
        if (action != null && action.getType() == ActionType.GOTO) {
            // The page index is zero-based; index 4 shows as "5" when there is no label or labels
            // are turned off.
            if (outlineElement.getPageLabel() == null || !showPageLabels) {
                return String.valueOf(((GoToAction) action).getPageIndex() + 1);
            } else {
                return outlineElement.getPageLabel();
            }
        }
        return null;
    }

    private int getColor(@NonNull final OutlineView element) {
        // Black counts as no color set, so those rows use defaultTextColor, which is zero until
        // setDefaultTextColor is called.
        return element.outlineElement.getColor() != Color.BLACK ? element.outlineElement.getColor() : defaultTextColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
            case VIEW_TYPE_GROUP:
                // Both view types use the same layout; they differ only in how the arrow is bound.
                final View inflatedView = inflater.inflate(R.layout.pspdf__outline_pager_outline_list_item, viewGroup, false);
                final OutlineElementViewHolder outlineElementViewHolder = new OutlineElementViewHolder(inflatedView, groupIndicatorIconColor);
                final View expandGroupView = inflatedView.findViewById(R.id.pspdf__outline_expand_group);

                // The listeners capture the row view and look up its position at click time,
                // because a recycled holder moves between positions.
                expandGroupView.setOnClickListener(v -> onExpandGroupClick(inflatedView, v));
                inflatedView.setOnClickListener(v -> onContainerClicked(inflatedView));
                return outlineElementViewHolder;
            default:
                throw new IllegalStateException("unknown viewType");
        }
    }

    private void onExpandGroupClick(View currentItem, View v) {
        if (filterMode) {
            return;
        }
        // Only the call that flips the flag from false to true toggles the group; the end action
        // clears the flag again.
        if (isAnimationInProgress.compareAndSet(false, true)) {
            final int position = recyclerView.getChildLayoutPosition(currentItem);
            toggleGroup(position);
            ViewAnimatorCompat animator = ViewAnimators.animate(v);
            animator.setDuration(GROUP_INDICATOR_ANIMATION_MS);
            // Works out the opposite arrow state from the current rotation before toggling it.
            float endRotation = v.getRotation() == 180 ? 0 : 180;
            final View animatedView = animator.viewReference.get();
            if (animatedView != null) {
                animatedView.animate().rotation(endRotation);
            }
            animator.withEndAction(() ->  updateRotationAfterScroll(currentItem, v));
        }
    }

    private void onContainerClicked(View view) {
        final int position = recyclerView.getChildLayoutPosition(view);
        // NO_POSITION comes back for a view that is not laid out at any adapter position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (exists(position)) {
            final OutlineView outlineItem = (OutlineView) getItemAt(position);
            this.onMultilevelItemClickListener.onOutlineElementContainerClick(outlineItem.outlineElement);
        }
    }

    public void setDefaultTextColor(@ColorInt final int color) {
        // Read at bind time, so it affects rows bound from now on.
        defaultTextColor = color;
    }

    public void setGroupIndicatorIconColor(@ColorInt final int color) {
        groupIndicatorIconColor = color;
    }

    public void setShowPageLabels(final boolean showLabels) {
        // When false, page numbers are shown even for elements that have page labels.
        showPageLabels = showLabels;
    }
}
