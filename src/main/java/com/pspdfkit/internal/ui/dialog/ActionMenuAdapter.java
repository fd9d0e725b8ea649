/*
 * Supplies ActionMenuItem entries to a RecyclerView and shows each one in a GridListItem with its
 * label, icon and enabled state. The adapter keeps its own list, which setItems replaces as a
 * whole. View holders look up that list by adapter position when clicked and pass the matching
 * item to the optional listener. The icon background and label colors given at construction apply
 * to every holder the adapter creates.
 */
package com.pspdfkit.internal.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.utils.recyclerview.GridListItem;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ActionMenuAdapter extends RecyclerView.Adapter<ActionMenuAdapter.ItemViewHolder> {
    /**
     * 0 means no circular icon background and no extra padding; any other color tints the circle
     * drawable.
     */
    private final int iconBackgroundColor;

    /**
     * Elements are copied in setItems, so later changes to the caller's list are not seen here.
     */
    @NonNull
    private final List<ActionMenuItem> items = new ArrayList<>();

    /**
     * When null, clicks do nothing and long clicks return false.
     */
    @Nullable
    private final ActionMenuAdapterListener listener;
    private final int labelTextColor;

    public interface ActionMenuAdapterListener {
        void onItemClick(@NonNull ActionMenuItem actionMenuItem);

        boolean onItemLongClick(@NonNull ActionMenuItem actionMenuItem);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final GridListItem item;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            // The cast relies on onCreateViewHolder always creating a GridListItem.
            this.item = (GridListItem) view;
            this.item.setLabelTextColor(ActionMenuAdapter.this.labelTextColor);
            // Padding is added only together with the circle background, so items without it keep
            // their default icon size.
            if (ActionMenuAdapter.this.iconBackgroundColor != 0) {
                this.item.setIconBackground(ViewUtils.getDrawable(this.item.getContext(), R.drawable.pspdf__circle_shape, ActionMenuAdapter.this.iconBackgroundColor));
                this.item.setIconPadding(ViewUtils.dpToPx(this.item.getContext(), 6));
            }
            view.setOnClickListener(v -> handleItemClick(v));
            view.setOnLongClickListener(v -> handleItemLongClick(v));
        }

        private void handleItemClick(@NonNull View view) {
            if (ActionMenuAdapter.this.listener != null) {
                // Ignore clicks on holders that are not bound to a valid item position.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < ActionMenuAdapter.this.items.size()) {
                    ActionMenuAdapter.this.listener.onItemClick((ActionMenuItem) ActionMenuAdapter.this.items.get(adapterPosition));
                }
            }
        }

        /**
         * Returns the listener's result so that it can consume the long click. Returns false when
         * there is no listener or the holder has no valid position.
         */
        private boolean handleItemLongClick(@NonNull View view) {
            if (ActionMenuAdapter.this.listener != null) {
                int adapterPosition = getAdapterPosition();
                // Uses the same bounds check as clicks, so a holder that is being removed
                // (position -1) is ignored.
                if (adapterPosition >= 0 && adapterPosition < ActionMenuAdapter.this.items.size()) {
                    return ActionMenuAdapter.this.listener.onItemLongClick((ActionMenuItem) ActionMenuAdapter.this.items.get(adapterPosition));
                }
            }
            return false;
        }
    }

    public ActionMenuAdapter(@Nullable ActionMenuAdapterListener actionMenuAdapterListener, @ColorInt int iconBackgroundColor, @ColorInt int labelTextColor) {
        this.listener = actionMenuAdapterListener;
        this.iconBackgroundColor = iconBackgroundColor;
        this.labelTextColor = labelTextColor;
    }

    /**
     * Does not check bounds, unlike the click handlers: a position outside 0 to getItemCount()-1
     * throws IndexOutOfBoundsException.
     */
    @NonNull
    public ActionMenuItem getItem(int position) {
        return this.items.get(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The old size is read before clearing so that the removal notice covers exactly the previous
     * rows. For example, going from 4 items to 2 reports 4 rows removed and then 2 inserted at 0,
     * with no finer diff.
     */
    public void setItems(@NonNull List<ActionMenuItem> list) {
        int size = this.items.size();
        this.items.clear();
        this.items.addAll(list);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, list.size());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        ActionMenuItem item = this.items.get(position);
        itemViewHolder.item.setLabel(item.getLabel());
        itemViewHolder.item.setIcon(item.getIcon());
        // A disabled item is still bound and still receives click events, because the listeners
        // are set on the view regardless.
        itemViewHolder.item.setEnabled(item.isEnabled());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same GridListItem view.
        return new ItemViewHolder(new GridListItem(viewGroup.getContext()));
    }
}
