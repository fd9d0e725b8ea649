package com.pspdfkit.internal.views.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.internal.utilities.ColorUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.adapters.bookmarks.BookmarkMetadataResolver;
import com.pspdfkit.internal.views.utils.bookmarks.BookmarksItemTouchHelper;
import com.pspdfkit.utils.Size;

import java.util.Collections;
import java.util.List;

import v10.q_2;

/**
 * Adapter for lists of bookmarks.
 */
public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.BookmarkViewHolder> implements BookmarksItemTouchHelper.DragDropListener {

    /**
     * Interface definition for a callback to be invoked when item was clicked, deleted, or moved inside {@link BookmarkListAdapter}.
     */
    public interface BookmarkListAdapterListener {

        /**
         * Called when an item is clicked and callback is set.
         *
         * @param bookmark Bookmark that has been clicked.
         * @param position Position of item that has been clicked.
         */
        void onItemClicked(@NonNull Bookmark bookmark, int position);

        /**
         * Called when removal of an item is started.
         *
         * @param bookmark Bookmark that will be removed.
         * @param position Position of an item that will be removed.
         * @return True if removal is allowed, false if removal is forbidden.
         */
        boolean onItemRemoved(@NonNull Bookmark bookmark, int position);

        /**
         * Called when the position of an item is changed.
         *
         * @param bookmark Bookmark for which the position changed.
         * @param position Position of the bookmark.
         */
        void onItemPositionSet(@NonNull Bookmark bookmark, int position);
    }

    /** List of bookmarks displayed by this adapter. */
    private List<Bookmark> bookmarks;

    private final Context context;
    @DrawableRes private int dragHandleIcon;
    @ColorInt private int dragHandleIconColor;
    @ColorInt private int defaultTextColor;
    @ColorInt private int defaultSubTextColor;
    @ColorInt private int backgroundColor;
    @ColorInt private int highlightColor;
    @ColorInt private int accentColor;
    private Drawable arrowDrawable;

    /** The index of the current page. Current page is highlighted. */
    private int currentPageIndex = 0;
    /** Does this adapter currently allow editing (reordering and deleting) of list contents. */
    private boolean currentlyEditing = false;
    /** Have items been moved in current editing phase? */
    private boolean itemsWereMoved = false;
    /** Optional item index to be highlighted on next ViewHolder binding. */
    private int itemToHighlight = -1;
    /** Listener which gets notified about click, move and delete events of the list item. */
    private final BookmarkListAdapterListener listener;
    private BookmarkMetadataResolver metadataResolver;
    private boolean showPageLabels = true;

    @SuppressWarnings("NullableProblems")
    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        public final ImageView pageImage;

        @Nullable
        public final View pageImageContainer;

        public final TextView text;

        public final TextView pageNumber;

        public final TextView description;

        public final ImageView dragHandle;

        /**
         * Page index and render configuration of the last thumbnail request, so a rebind of the
         * same page with the same configuration skips reloading the image. -1 forces the first
         * load.
         */
        public int lastPageIndex = -1;
        public int lastRenderConfigurationId = -1;

        /**
         * Holds the asynchronous text and thumbnail subscriptions of this row; it is disposed on
         * every bind so results for a previously bound bookmark cannot land in a recycled view.
         */
        public final l10.b_2 metadataDisposable = new l10.b_2();

        public BookmarkViewHolder(@NonNull View view) {
            super(view);
            pageImageContainer = view.findViewById(R.id.pspdf__bookmark_list_page_image_container);
            pageImage = view.findViewById(R.id.pspdf__bookmark_list_page_image);
            text = view.findViewById(R.id.pspdf__bookmark_list_item_title);
            pageNumber = view.findViewById(R.id.pspdf__bookmark_list_item_page_number);
            description = view.findViewById(R.id.pspdf__bookmark_list_item_description);
            dragHandle = view.findViewById(R.id.pspdf__bookmark_list_drag_handle);
            view.setOnClickListener(this::handleItemClick);
        }

        private void handleItemClick(@NonNull View view) {
            if (listener != null) {
                // Uses the adapter position at click time, so a row that moved after binding still
                // reports its current index.
                final int itemIndex = getAdapterPosition();
                if (itemIndex == RecyclerView.NO_POSITION) return;
                listener.onItemClicked(bookmarks.get(itemIndex), itemIndex);
            }
        }
    }

    public BookmarkListAdapter(@NonNull Context context, @Nullable BookmarkListAdapterListener listener) {
        this.context = context;
        this.bookmarks = Collections.emptyList();
        this.listener = listener;
        // Stable ids let RecyclerView keep views across notifyDataSetChanged; ids come from
        // bookmark UUID hashes in getItemId.
        setHasStableIds(true);
    }

    private void displayBookmark(BookmarkViewHolder holder, Bookmark bookmark) {
        if (bookmark.getName() == null) {
            holder.text.setText(R.string.pspdf__bookmark);
        } else {
            holder.text.setText(sanitizeTitle(bookmark.getName()));
        }
        // The page number is one-based for display: page index 4 shows as page 5. A page label
        // below may replace this text.
        holder.pageNumber.setText(LocalizationUtils.getString(context, R.string.pspdf__annotation_list_page, holder.pageNumber, bookmark.getPageIndex() + 1));

        if (currentPageIndex == bookmark.getPageIndex()) {
            // The current page is marked with an arrow drawn next to its page number.
            holder.pageNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(arrowDrawable, null, null, null);
            holder.pageNumber.setTextColor(accentColor);
            // This tint is overwritten by setColorsAndIcon on the next bind, which always runs
            // first and resets the handle to the normal icon color.
            holder.dragHandle.setImageDrawable(ViewUtils.getDrawable(context, dragHandleIcon, accentColor));
        } else {
            holder.pageNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            holder.pageNumber.setTextColor(defaultSubTextColor);
        }

        // Cleared so a recycled row does not keep the previous bookmark's description while the
        // new text loads.
        holder.description.setText("");

        // The highlight is consumed on first match, so it plays once: it fades from background to
        // the translucent accent and back after a 750 ms delay, over 1000 ms.
        if (holder.getAdapterPosition() == itemToHighlight) {
            itemToHighlight = -1;
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundColor, highlightColor, backgroundColor);
            colorAnimation.setStartDelay(HIGHLIGHT_DELAY_MS);
            colorAnimation.setDuration(HIGHLIGHT_DURATION_MS);
            colorAnimation.addUpdateListener(animator -> holder.itemView.setBackgroundColor((int) animator.getAnimatedValue()));
            colorAnimation.start();
        }

        if (metadataResolver != null) {
            // Disposes pending loads from the previous bind before starting new ones for this
            // bookmark.
            holder.metadataDisposable.d();

            final String pageLabel = showPageLabels ? metadataResolver.getPageLabel(bookmark) : null;
            if (pageLabel != null) {
                holder.pageNumber.setText(pageLabel);
            }

            // Show descriptions if existing.
            final String cachedPageText = metadataResolver.getCachedPageText(bookmark);
            if (cachedPageText != null) {
                holder.description.setText(metadataResolver.getCachedPageText(bookmark));
            } else {
                // Loads page text off the main thread and delivers it on the main thread; errors
                // are passed to a shared handler, leaving the description empty.
                holder.metadataDisposable.a(new q_2<>(metadataResolver.getPageText(bookmark).g(h20.a_2.c), k10.b_2.a())
                        .e(holder.description::setText, q10.a_2.e, q10.a_2.c));
            }

            // Add page image, which involves more work to determine the correct image size.
            if ((holder.lastPageIndex != bookmark.getPageIndex() || holder.lastRenderConfigurationId != metadataResolver.getRenderConfigurationId())
                    || holder.pageImageContainer.getAlpha() == 0) {
                holder.lastPageIndex = bookmark.getPageIndex();
                holder.lastRenderConfigurationId = metadataResolver.getRenderConfigurationId();
                holder.pageImageContainer.setAlpha(0);
                holder.pageImage.setImageBitmap(null);
                holder.pageImage.setVisibility(View.VISIBLE);

                final int maxImageWidth = context.getResources().getDimensionPixelSize(R.dimen.pspdf__bookmark_page_image_width);
                final int maxImageHeight = context.getResources().getDimensionPixelSize(R.dimen.pspdf__bookmark_page_image_height);

                // The container starts at the maximum thumbnail size so the row height is stable
                // while the bitmap loads, then shrinks to the real bitmap size.
                holder.pageImageContainer.getLayoutParams().width = maxImageWidth;
                holder.pageImageContainer.getLayoutParams().height = maxImageHeight;

                holder.metadataDisposable.a(new q_2<>(metadataResolver.getPageThumbnail(bookmark, new Size(maxImageWidth, maxImageHeight)).g(h20.a_2.c), k10.b_2.a())
                        .e(pageImageBitmap -> {
                            holder.pageImageContainer.getLayoutParams().width = pageImageBitmap.getWidth();
                            holder.pageImageContainer.getLayoutParams().height = pageImageBitmap.getHeight();
                            holder.pageImage.setImageBitmap(pageImageBitmap);
                            holder.pageImageContainer.animate().alpha(1);
                        }, throwable -> {
                            // Some error happened, don't show any image.
                            holder.pageImageContainer.getLayoutParams().height = 1;
                            holder.pageImage.setVisibility(View.GONE);
                        }, q10.a_2.c));
            }
        }
    }

    private static final int HIGHLIGHT_DURATION_MS = 1000;
    private static final int HIGHLIGHT_DELAY_MS = 750;
    /**
     * Alpha out of 255 for the highlight tint, about 25% opacity.
     */
    private static final int HIGHLIGHT_ALPHA = 64;

    /**
     * Notifies the listener about the current position of every bookmark.
     */
    private void notifyPositionSetForAllBookmarks() {
        if (listener != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                listener.onItemPositionSet(bookmarks.get(i), i);
            }
        }
    }

    @NonNull
    private String sanitizeTitle(@NonNull String title) {
        return title.replace('\n', ' ');
    }

    /**
     * Sets the bookmarks that will be displayed in this adapter.
     *
     * @param bookmarks A list of bookmarks that will be displayed in this adapter.
     */
    public void setBookmarks(@NonNull List<Bookmark> bookmarks, BookmarkMetadataResolver metadataResolver) {
        this.bookmarks = bookmarks;
        this.metadataResolver = metadataResolver;
        // Sorts the caller's list in place; the adapter keeps and later mutates that same list on
        // move and delete, so it must be mutable and not shared carelessly.
        Collections.sort(bookmarks);
        notifyDataSetChanged();
    }

    @SuppressWarnings("RedundantMethodOverride")
    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Set the index of the current page. The appropriate item will be highlighted when this is called.
     *
     * @param index Index of the current page being displayed. Zero-based.
     */
    public void setCurrentPageIndex(int index) {
        this.currentPageIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Set the editing state of this adapter. Editing state determines visibility of drag handles.
     *
     * @param editing True to display items in editing mode.
     */
    public void setEditing(boolean editing) {
        if (editing != this.currentlyEditing) {
            this.currentlyEditing = editing;
            // Rebinds all rows so drag handles appear or disappear.
            notifyDataSetChanged();
            if (editing) {
                // Begin editing mode, mark items as not moved yet.
                itemsWereMoved = false;
            } else if (itemsWereMoved) {
                // Finishing editing mode, notify that items were moved.
                notifyPositionSetForAllBookmarks();
            }
        }
    }

    /**
     * Sets the drawable resources for item icons and colors.
     *
     * @param headerTextColor Color for the item text.
     * @param accentColor Accent color.
     * @param backgroundColor Background color for the list items.
     * @param iconColor Color which will be applied over dragHandleIcon.
     * @param dragHandleIcon Icon which will be use as drag handle.
     */
    public void setItemColorsAndIcons(@ColorInt int headerTextColor, @ColorInt int accentColor, @ColorInt int backgroundColor,
                                      @ColorInt int iconColor, @DrawableRes int dragHandleIcon) {
        this.defaultTextColor = headerTextColor;
        // Page number and description use a brightened variant of the title color.
        this.defaultSubTextColor = ColorUtils.brightenColor(headerTextColor);
        this.accentColor = accentColor;
        this.highlightColor = Color.argb(HIGHLIGHT_ALPHA, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        this.backgroundColor = backgroundColor;
        this.dragHandleIcon = dragHandleIcon;
        this.dragHandleIconColor = iconColor;
        // This local is unused.
        Object lock = w3.a_2.a;
        this.arrowDrawable = ViewUtils.tintDrawable(w3.a_2.a_3.b(context, R.drawable.pspdf__arrow_right), accentColor);
    }

    @Override
    public long getItemId(int position) {
        // String hash of the UUID; two different UUIDs can collide, which stable ids assume will
        // not happen.
        return bookmarks.get(position).getUuid().hashCode();
    }

    private void setColorsAndIcon(@NonNull BookmarkViewHolder holder) {
        holder.itemView.setBackgroundColor(backgroundColor);
        holder.text.setTextColor(defaultTextColor);
        holder.pageNumber.setTextColor(defaultSubTextColor);
        holder.description.setTextColor(defaultSubTextColor);
        Drawable dragHandleDrawable = ViewUtils.getDrawable(context, dragHandleIcon, dragHandleIconColor);
        holder.dragHandle.setImageDrawable(dragHandleDrawable);
        holder.dragHandle.setVisibility(currentlyEditing ? View.VISIBLE : View.GONE);
    }

    public void highlightItem(int position) {
        itemToHighlight = position;
        notifyItemChanged(position);
    }

    @Override
    public void onItemDeleted(int position) {
        // Pending moves are reported before the removal so the listener sees positions consistent
        // with the list before this item is taken out.
        if (itemsWereMoved) {
            // Items were moved before this deletion, so report their positions first.
            notifyPositionSetForAllBookmarks();
        }
        final Bookmark bookmark = bookmarks.get(position);
        // Without a listener, or if the listener refuses, the item stays in the list.
        if (listener != null ? listener.onItemRemoved(bookmark, position) : false) {
            bookmarks.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Shifts the item one step at a time so the items between the two positions keep their
        // relative order; moving 1 to 4 swaps 1-2, 2-3, 3-4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(bookmarks, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(bookmarks, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Positions are reported to the listener only when editing ends or before a delete, not on
        // every move.
        itemsWereMoved = true;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pspdf__outline_bookmarks_list_item, parent, false);
        return new BookmarkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        Bookmark bookmark = bookmarks.get(position);
        // Colors are reset before displayBookmark, which then overrides them for the current page.
        setColorsAndIcon(holder);
        displayBookmark(holder, bookmark);
    }

    /**
     * Takes effect on the next bind; no rebind is triggered here.
     */
    public void setShowPageLabels(boolean show) {
        this.showPageLabels = show;
    }
}
