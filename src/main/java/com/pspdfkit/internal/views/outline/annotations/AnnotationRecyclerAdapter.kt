package com.pspdfkit.internal.views.outline.annotations

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pspdfkit.R
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.utilities.ColorUtils
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.outline.annotations.AnnotationRecyclerAdapter.ViewHolder.AnnotationViewHolder
import com.pspdfkit.internal.views.outline.annotations.AnnotationRecyclerAdapter.ViewHolder.FooterViewHolder
import com.pspdfkit.internal.views.outline.annotations.AnnotationRecyclerAdapter.ViewHolder.HeaderViewHolder
import com.pspdfkit.internal.views.outline.annotations.ListItem.FooterListItem
import com.pspdfkit.internal.views.outline.annotations.ListItem.PageHeaderListItem
import com.pspdfkit.internal.views.utils.annotations.AnnotationsItemTouchHelper
import java.util.Collections

/**
 * RecyclerView adapter to display PDF annotations for outline view annotation pager.
 */
internal class AnnotationRecyclerAdapter(val context: Context, val listener: AnnotationRecyclerAdapterListener) : RecyclerView.Adapter<AnnotationRecyclerAdapter.ViewHolder>(), AnnotationsItemTouchHelper.DragDropListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val displayedItemList: ArrayList<ListItem> = ArrayList()
    private var defaultTextColor = Color.BLACK
    private var defaultInfoTextColor = Color.BLACK
    private var backgroundColor = Color.WHITE
    var annotationCount = 0
        private set

    /**
     * @return the drawable for the delete icon.
     */
    private var deleteIcon: Drawable? = null

    /**
     * @return the color of the drag handle
     */
    private var dragHandleIconColor = Color.BLACK

    /**
     * @return the drawable for the drag handle icon
     */
    private var dragHandleIcon = 0

    /**
     * @return the current PDF configuration.
     */
    var currentConfiguration: PdfConfiguration? = null

    var isEditing = false
        set(editing) {
            // Rebinding only on an actual change avoids a full refresh when the same value is set
            // again.
            if (editing != field) {
                field = editing
                notifyDataSetChanged()
            }
        }

    var isFetchingAnnotationsInProgress = false
        set(fetchingAnnotationsInProgress) {
            // Every assignment rebinds all rows, since only the footer reads this flag but its
            // position is not tracked.
            field = fetchingAnnotationsInProgress
            notifyDataSetChanged()
        }
    val displayedItems: List<ListItem>
        get() = displayedItemList

    init {
        // Enable stable ids.
        setHasStableIds(true)
    }

    /**
     * Adds a new item list to the adapter. Separates elements by its page index. It does not detect duplicated elements.
     *
     * @param listItems List of annotation items.
     */
    fun addItems(listItems: List<ListItem>) {
        // Sort by page.
        val sortedList = listItems.sortedBy { it.pageIndex }

        // We should always remove all footer items first, no matter how the list will look like.
        displayedItemList.removeAll { item -> item is FooterListItem }

        // Continuing from the last displayed page avoids a second header when new items start on
        // the page the list already ends with; footers were removed above so this reads a real
        // item.
        var lastAddedPageIndex = if (displayedItemList.isNotEmpty()) {
            displayedItemList[displayedItemList.size - 1].pageIndex
        } else {
            -1
        }

        // Headers and footers passed in are dropped; the adapter creates its own, and only real
        // items count toward annotationCount.
        sortedList.forEach { item ->
            if (item !is PageHeaderListItem && item !is FooterListItem) {
                // Items with a negative page index are added without a header. A header is added
                // only on page change, which relies on sortedList being ordered by page and on new
                // pages not preceding pages already displayed.
                if (item.pageIndex != lastAddedPageIndex && item.pageIndex > -1) {
                    displayedItemList.add(PageHeaderListItem(item.pageIndex).also { lastAddedPageIndex = item.pageIndex })
                }
                // annotationCount is only reset by clearItems, so repeated addItems calls
                // accumulate, including any duplicates.
                annotationCount++
                displayedItemList.add(item)
            }
        }

        // Only add a footer if the displayed item list is larger than zero.
        if (displayedItemList.size > 0) {
            // Re-adding the footer after every batch keeps exactly one footer, always last; an
            // empty list gets none, so the count text is hidden.
            displayedItemList.add(FooterListItem())
        }

        notifyDataSetChanged()
    }

    /**
     * Apply the setup theme
     *
     * @param themeConfiguration is the theme which is going to be applied
     */
    fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) {
        backgroundColor = themeConfiguration.backgroundColor
        defaultTextColor = themeConfiguration.defaultTextColor
        // The info text derives from the main text color so both stay in step when the theme
        // changes.
        defaultInfoTextColor = ColorUtils.brightenColor(defaultTextColor)
        deleteIcon = ViewUtils.getDrawable(
            context,
            themeConfiguration.annotationsDeleteIcon,
            themeConfiguration.annotationsDeleteIconColor
        )
        dragHandleIconColor = themeConfiguration.annotationsDragHandleIconColor
        dragHandleIcon = themeConfiguration.annotationsDragHandleIcon

        // All rows are rebound so already visible holders pick up the new colors and icons.
        notifyDataSetChanged()
    }

    override fun canBeDragged(position: Int): Boolean {
        val list = displayedItemList[position]
        // Dragging is only allowed while editing with a known configuration; the item decides
        // using how many annotations share its page.
        return isEditing && currentConfiguration != null && list.canBeDragged(
            currentConfiguration!!,
            getAnnotationsListItemsForPageIndex(list.pageIndex).size
        )
    }

    /**
     * Clear all adapter items.
     */
    fun clearItems() {
        displayedItemList.clear()
        annotationCount = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayedItemList.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from the items themselves, so ids must stay unique across headers,
        // footers and annotations.
        return displayedItemList[position].itemId
    }

    override fun getItemViewType(position: Int): Int {
        val item = displayedItemList[position]
        return when {
            item is PageHeaderListItem -> {
                HEADER_VIEW_TYPE
            }
            item is FooterListItem -> {
                FOOTER_VIEW_TYPE
            }
            else -> {
                ITEM_VIEW_TYPE
            }
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Perform the swap on the annotation list
        if (fromPosition < toPosition) {
            // Moving down

            // Store the annotation item at both the source and target position
            val targetAnnotation = displayedItemList[toPosition]
            // Both items are read before the swaps below, because after the loop toPosition holds
            // the source and the target has shifted by one.
            val sourceAnnotation = displayedItemList[fromPosition]

            // Swap fromPosition to toPosition, while toPosition remains the same
            for (i in fromPosition until toPosition) {
                Collections.swap(displayedItemList, i, i + 1)
            }

            // Use an offset of 1 only if another annotation of the same page follows the target;
            // at the end of the list or before a page header the offset is 0.
            val offset = if (toPosition + 1 < displayedItemList.size - 1 &&
                displayedItemList[toPosition + 1] !is PageHeaderListItem
            ) {
                1
            } else {
                0
            }
            listener.onItemPositionSet(sourceAnnotation, targetAnnotation, offset)
        } else {
            val targetAnnotation = displayedItemList[toPosition]
            val sourceAnnotation = displayedItemList[fromPosition]

            // Using toPosition keeps the toPosition the same, while the fromPosition changes
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(displayedItemList, i, i - 1)
            }

            // Use an offset of -1 if the previous item is not a page header (and the target is not at the top
            // of the list), otherwise the offset is 0.
            val offset = if (toPosition > 1 && displayedItemList[toPosition - 1] !is PageHeaderListItem) -1 else 0
            listener.onItemPositionSet(sourceAnnotation, targetAnnotation, offset)
        }
        // One move notification matches the chain of adjacent swaps, so RecyclerView can animate
        // without rebinding every row.
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Set new list of items.
     *
     * @param listItems new list to replace old one.
     */
    fun setListItems(listItems: List<ListItem>) {
        // Clearing first also resets annotationCount, so the footer shows only the new items.
        clearItems()
        addItems(listItems)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All views should set the background color.
        holder.itemView.setBackgroundColor(backgroundColor)
        val item = displayedItemList[position]
        when (holder) {
            is AnnotationViewHolder -> {
                bindViewHolderToItem(holder, item)
            }
            is FooterViewHolder -> {
                // Add the string using the number formatting function to add suffix to the annotation string
                val headerText = LocalizationUtils.getQuantityString(
                    context,
                    R.plurals.pspdf__annotations_number,
                    holder.annotationListFooterView,
                    annotationCount,
                    annotationCount
                )

                // Apply the correct colors to the footer view
                holder.annotationListFooterView.setTextColor(defaultTextColor)
                holder.annotationListFooterView.text = headerText

                // If the annotations are being fetched make the progress view visible
                if (isFetchingAnnotationsInProgress) {
                    // INVISIBLE rather than GONE keeps the footer layout the same size whether or
                    // not a fetch is running.
                    holder.annotationListFooterViewProgressBar.visibility = View.VISIBLE
                } else {
                    holder.annotationListFooterViewProgressBar.visibility = View.INVISIBLE
                }
            }
            is HeaderViewHolder -> {
                // Set the page header title
                holder.textView.text = item.getTitle(context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.pspdf__outline_pager_annotation_page_item, parent, false)
                HeaderViewHolder(view)
            }
            FOOTER_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.pspdf__outline_pager_list_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.pspdf__outline_pager_annotation_list_item, parent, false)
                AnnotationViewHolder(view)
            }
        }
    }

    private fun bindViewHolderToItem(holder: AnnotationViewHolder, item: ListItem) {
        // Set annotation title
        val title = item.getTitle(context)
        holder.annotationTitle.text = title
        holder.annotationTitle.setTextColor(defaultTextColor)
        // Truncating at the start in right-to-left layouts keeps the reading-start end of the
        // title visible.
        holder.annotationTitle.ellipsize =
            if (ViewUtils.isLayoutDirectionRtl(context)) TextUtils.TruncateAt.START else TextUtils.TruncateAt.END
        // Rows are recycled, so every optional view has its visibility set on each bind, not only
        // when shown.
        holder.annotationTitle.visibility = if (title != null) View.VISIBLE else View.GONE

        // Set annotation info
        val info = item.getInfo(context)
        holder.annotationInfo.text = info
        holder.annotationInfo.setTextColor(defaultInfoTextColor)
        holder.annotationInfo.visibility = if (info != null) View.VISIBLE else View.GONE

        // Set icon to corresponding annotation.
        val iconDrawable = item.getIconDrawable(context, defaultTextColor)
        holder.annotationIcon.setImageDrawable(iconDrawable)
        holder.annotationIcon.visibility = if (iconDrawable != null) View.VISIBLE else View.GONE

        val config = currentConfiguration
        // Set drag handle icon.
        val dragHandle = ViewUtils.getDrawable(context, dragHandleIcon, dragHandleIconColor)
        holder.dragHandle.setImageDrawable(dragHandle)
        holder.dragHandle.visibility =
            if (isEditing && config != null && item.canBeDragged(
                    config,
                    getAnnotationsListItemsForPageIndex(item.pageIndex).size
                )
            ) View.VISIBLE else View.GONE

        // Set callbacks for different actions
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
        // Returning true consumes the long press so no click follows it.
        holder.itemView.setOnLongClickListener {
            listener.onItemLongPressed(item)
            true
        }
        // The delete listener is only attached when deletion is allowed; when hidden the old
        // listener may remain but the button is GONE.
        if (isEditing && config != null && item.canBeEdited(config)) {
            holder.annotationDelete.setOnClickListener { listener.onItemDeleteClicked(item) }
            holder.annotationDelete.visibility = View.VISIBLE

            // Set the delete icon
            holder.annotationDelete.setImageDrawable(deleteIcon)
        } else {
            holder.annotationDelete.visibility = View.GONE
        }
    }

    /**
     * Utility to get the annotations for a single [pageIndex]
     *
     * @param pageIndex is the page index to get the annotations for
     * @return the list of annotations which appear on the supplied page
     */
    private fun getAnnotationsListItemsForPageIndex(pageIndex: Int): List<ListItem.AnnotationListItem> {
        // This scans the whole list, so each bind and drag check is linear in the number of
        // displayed items.
        return displayedItemList.filterIsInstance<ListItem.AnnotationListItem>().filter { it.pageIndex == pageIndex }
    }

    /**
     * Listener interface for the [AnnotationRecyclerAdapter]
     */
    interface AnnotationRecyclerAdapterListener {
        /**
         * If an annotation was clicked on in the list.
         *
         * @param item the clicked item.
         */
        fun onItemClicked(item: ListItem)

        /**
         * If an annotation was deleted in the list.
         *
         * @param item the deleted item.
         */
        fun onItemDeleteClicked(item: ListItem)

        /**
         * If an annotation was long pressed in the list.
         *
         * @param item the long pressed item.
         */
        fun onItemLongPressed(item: ListItem)

        /**
         * If an annotation has had its position set
         *
         * @param source is the source annotation
         * @param target is the annotation at the new position of the source annotation
         * @param offset the position offset relative to the target (-1, 0 or 1)
         */
        fun onItemPositionSet(source: ListItem, target: ListItem?, offset: Int)
    }

    /**
     * Base view holder for the items of the annotation list.
     */
    internal abstract class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal class AnnotationViewHolder(itemView: View) : ViewHolder(itemView) {
            /**
             * @return the icon for the annotation.
             */
            val annotationIcon: ImageView

            /**
             * @return the title for the selected item in the list of annotations.
             */
            val annotationTitle: TextView

            /**
             * @return info text view (ex: annotation text).
             */
            val annotationInfo: TextView

            /**
             * @return the delete button for the annotation.
             */
            val annotationDelete: ImageButton

            /**
             * @return dragHandle icon for the item in the list.
             */
            val dragHandle: ImageView

            init {
                // Setup labels.
                annotationIcon = itemView.findViewById(R.id.pspdf__annotation_list_item_icon)
                annotationTitle = itemView.findViewById(R.id.pspdf__annotation_list_item_title)
                annotationInfo = itemView.findViewById(R.id.pspdf__annotation_list_item_info)

                // Setup buttons.
                annotationDelete = itemView.findViewById(R.id.pspdf__annotation_list_delete)

                // Add the drag handle
                dragHandle = itemView.findViewById(R.id.pspdf__annotation_list_drag_handle)
            }
        }

        internal class FooterViewHolder(itemView: View) : ViewHolder(itemView) {
            /**
             * @return text view containing the number of items.
             */
            val annotationListFooterView: TextView

            /**
             * @return the progress bar to indicate more items are being fetched.
             */
            val annotationListFooterViewProgressBar: ProgressBar

            init {
                annotationListFooterView = itemView.findViewById(R.id.pspdf__pager_list_view_footer)
                annotationListFooterViewProgressBar =
                    itemView.findViewById(R.id.pspdf__pager_list_view_footer_progress_bar)
                // Starts hidden until a bind reports a fetch in progress.
                annotationListFooterViewProgressBar.visibility = View.INVISIBLE
            }
        }

        internal class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
            /**
             * @return text view containing the title and the page index.
             */
            val textView: TextView = itemView as TextView
        }
    }

    companion object {
        /**
         * View type values must stay distinct; only the item type is visible outside the adapter.
         */
        const val ITEM_VIEW_TYPE = 1
        private const val HEADER_VIEW_TYPE = 0
        private const val FOOTER_VIEW_TYPE = 2
    }
}
