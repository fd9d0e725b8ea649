/*
 * Builds one bottom menu tile, vertical or horizontal, fills it in and makes it a drag source.
 * bind resets the recycled icon and then draws the new one from an SVG string or the built-in menu
 * drawable. It also shows the badge, tints the tile when its id is among the first four selected
 * ids and decides whether a long press starts a drag. The tile's tag carries its adapter position
 * for the drag listener, and the long-press drag passes the view itself as local state.
 */
package co.quarira.mobilemanagebac.adapter.bottom_menu

import android.content.ClipData
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.util.SVGUtils
import co.quarira.mobilemanagebac.util.extension.inflate
import co.quarira.mobilemanagebac.util.recyclerview.DragListener
import co.quarira.mobilemanagebac.util.view.ScaleDragShadowBuilder
import kotlinx.android.synthetic.main.item_bottom_menu.view.*

class BottomMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun getVertical(parent: ViewGroup) =
            BottomMenuHolder(parent.inflate(R.layout.item_bottom_menu))

        fun getHorizontal(parent: ViewGroup) =
            BottomMenuHolder(parent.inflate(R.layout.item_bottom_menu_horizontal))
    }

    fun bind(
        item: TabBarItem,
        selectedItems: ArrayList<String>,
        listener: DragListener? = null,
        orientation: Int = 1,
    ): View = itemView.apply {

        // The same pixel value is used for both width and height when the SVG icon is rendered.
        val iconSize = resources.getDimension(R.dimen.bottomMenuIconSize).toInt()

        // Cleared first because a recycled holder would otherwise keep the previous tile's icon
        // when icon is null.
        itemBottomMenuIcon.setImageDrawable(null)
        item.icon?.let {
            // An empty icon string falls back to the built-in menu icon, while a null icon leaves
            // the slot empty.
            if (it.isEmpty()) {
                itemBottomMenuIcon.setImageDrawable(context.getDrawable(R.drawable.ic_menu))
                itemBottomMenuTitle.setTextColor(getColor(context, R.color.colorPrimaryDark))
            } else {
                itemBottomMenuIcon.setImageDrawable(
                    SVGUtils.bottomMenuIconFromString(
                        context, it, iconSize, iconSize
                    )
                )
            }
        }

        // A null or empty badge hides the counter entirely instead of showing an empty bubble.
        if (!item.badgeValue.isNullOrEmpty()) {
            itemBottomMenuCounter.visibility = View.VISIBLE
            itemBottomMenuCounter.text = item.badgeValue
        } else {
            itemBottomMenuCounter.visibility = View.GONE
        }

        itemBottomMenuTitle.text = item.title

        if (selectedItems.isNotEmpty()) {
            // only the first four selected items are shown as tabs
            val selectedTabs = selectedItems.take(4)

            var elementId = -1

            // The loop does not break early, and only whether elementId ends up non-negative
            // matters. Example: with selected [a,b,c,d,e], item e gives -1 and is deselected.
            for ((index, selectedItemId) in selectedTabs.withIndex()) {
                if (selectedItemId == item.id) {
                    elementId = index
                }
            }

            if (elementId >= 0) {
                selectItem()
                // Tiles already chosen as tabs get a long press that does nothing, which replaces
                // any drag listener left from an earlier bind.
                setOnLongClickListener { false }
            } else {
                deselectItem()
                setOnLongClickListener()
            }
        } else {
            itemBottomMenuIcon.colorFilter = null
            // With nothing selected, slot 0 and null-icon placeholders are not given a drag
            // listener here.
            if (adapterPosition > 0 && item.icon != null) {
                setOnLongClickListener()
            }
        }

        // negative tag marks placeholder items without an icon
        tag = if (item.icon == null) -adapterPosition else adapterPosition
        // The tag set just above lets the drag listener read the position. For example, a
        // null-icon item at position 3 gets -3, while position 0 gives 0 in both cases.
        setOnDragListener(listener)
    }

    private fun View.deselectItem() {
        itemBottomMenuIcon.imageTintList = null
        val color = getColor(context, R.color.appTabBarItemInactiveColor)
        itemBottomMenuTitle.setTextColor(color)
    }

    // Selected tiles get a light grey icon tint through ImageViewCompat and the selected title
    // colour, and deselectItem removes that tint.
    private fun View.selectItem() {
        val color = getColor(context, R.color.light_grey)
        val textColor = getColor(context, R.color.tab_bar_title_selected)
        ImageViewCompat.setImageTintList(itemBottomMenuIcon, ColorStateList.valueOf(color))
        itemBottomMenuTitle.setTextColor(textColor)
    }

    private fun View.setOnLongClickListener() {
        setOnLongClickListener {
            // The clip data is empty; the dragged view travels as local state, and its tag
            // identifies the tile.
            val data = ClipData.newPlainText("", "")
            val shadow = ScaleDragShadowBuilder(it)

            it.startDragAndDrop(data, shadow, it, 0)
            true
        }
    }
}
