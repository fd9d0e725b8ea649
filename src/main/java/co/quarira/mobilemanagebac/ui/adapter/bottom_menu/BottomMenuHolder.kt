/*
 * Builds and fills one row of the bottom menu editor, where tab bar items can be dragged between
 * slots. The companion inflates a vertical or a horizontal layout. bind then sets the icon, badge
 * and title, and uses the selection list to decide whether the row can start a drag. Finally it
 * tags the row with its position, negative for empty slots, and hands drag events to the shared
 * listener.
 */
package co.quarira.mobilemanagebac.ui.adapter.bottom_menu

import android.content.ClipData
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.ui.components.recyclerview.DragListener
import co.quarira.mobilemanagebac.ui.components.view.ScaleDragShadowBuilder
import co.quarira.mobilemanagebac.util.SVGUtils
import co.quarira.mobilemanagebac.util.extension.inflate

// The row's views, looked up by id in both the vertical and the horizontal item layout.
private val View.itemBottomMenuIcon: AppCompatImageView get() = findViewById(R.id.itemBottomMenuIcon)
private val View.itemBottomMenuTitle: AppCompatTextView get() = findViewById(R.id.itemBottomMenuTitle)
private val View.itemBottomMenuCounter: AppCompatTextView get() = findViewById(R.id.itemBottomMenuCounter)

class BottomMenuHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun getVertical(parent: ViewGroup): BottomMenuHolder = BottomMenuHolder(parent.inflate(R.layout.item_bottom_menu))
        fun getHorizontal(parent: ViewGroup): BottomMenuHolder = BottomMenuHolder(parent.inflate(R.layout.item_bottom_menu_horizontal))
    }

    // Runs with itemView as receiver, so the unqualified view calls and id lookups below act on
    // the row, and the row itself is returned.
    fun bind(item: TabBarItem, selectedItems: ArrayList<String>, listener: DragListener? = null, orientation: Int = RecyclerView.VERTICAL): View = itemView.apply {
        // The dimension is read as a float and truncated to whole pixels for the SVG width and
        // height.
        val iconSize = itemView.resources.getDimension(R.dimen.bottomMenuIconSize)
        // a null icon marks an empty slot, an empty icon marks the menu button
        itemBottomMenuIcon.setImageDrawable(null)
        // The drawable is cleared just above so that a recycled row given a null icon shows no
        // leftover image.
        item.icon?.let {
            when {
                it.isEmpty() -> {
                    itemBottomMenuIcon.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_menu))
                    // Only the menu button sets its title colour here. Other rows get theirs from
                    // selectItem or deselectItem, and only when a selection list is given.
                    itemBottomMenuTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryDark
                        )
                    )
                }
                else -> {itemBottomMenuIcon.setImageDrawable(
                    SVGUtils.bottomMenuIconFromString(
                        itemView.context,
                        it,
                        iconSize.toInt(),
                        iconSize.toInt()
                    )
                )
                }
            }
        }

        // isNullOrEmpty hides the counter for both a missing and an empty badge, such as the
        // padding rows the adapter builds with an empty badgeValue.
        if (!item.badgeValue.isNullOrEmpty()) {
            itemBottomMenuCounter.visibility = View.VISIBLE
            itemBottomMenuCounter.text = item.badgeValue
        } else {
            itemBottomMenuCounter.visibility = View.GONE
        }
        itemBottomMenuTitle.text = item.title
        if (selectedItems.isNotEmpty()) {
            // items already used in the first four slots are marked and cannot be dragged
            val order = selectedItems.take(4)
            // Only the first four ids count: with the selection [a, b, c, d, e], item e is treated
            // as unselected and stays draggable.
            if(order.indexOf(item.id) >= 0){
                selectItem(this)
                // This lambda is the View's own listener. Returning false leaves the long press
                // unconsumed, so no drag starts.
                setOnLongClickListener { false }
            } else {
                deselectItem(this)
                // With a View argument, this resolves to the holder's private helper rather than
                // View.setOnLongClickListener, and so installs the drag starter.
                setOnLongClickListener(this)
            }
        } else {
            itemBottomMenuIcon.colorFilter = null
            // Without a selection, position 0 and empty slots are not made draggable here.
            if (adapterPosition > 0 && item.icon!=null) {
                setOnLongClickListener(this)
            }
        }
        // empty slots store a negative position
        tag = if (item.icon == null) {
            - adapterPosition
        } else {
            // Example: an empty slot at position 5 is tagged -5, and an item at position 5 is
            // tagged 5. Position 0 gives 0 either way.
            adapterPosition
        }
        // The shared listener is attached to every row, including rows that cannot be dragged, so
        // drag events reach any slot.
        setOnDragListener(listener)
    }

    private fun deselectItem(view : View){
        with(view){
            itemBottomMenuIcon.setImageTintList(null)
            val inactiveColor = ContextCompat.getColor(context, R.color.appTabBarItemInactiveColor)
            itemBottomMenuTitle.setTextColor(inactiveColor)}
    }

    // Greys the icon with a tint and sets the selected title colour. deselectItem clears that tint
    // so a recycled row does not keep it.
    private fun selectItem(view : View){
        with(view){
            val selectedColor = ContextCompat.getColor(context, R.color.light_grey)
            val selectedTextColor = ContextCompat.getColor(context, R.color.tab_bar_title_selected)
            ImageViewCompat.setImageTintList(itemBottomMenuIcon, ColorStateList.valueOf(selectedColor))
            itemBottomMenuTitle.setTextColor(selectedTextColor)}
    }

    // A long press starts a system drag with an empty plain-text clip, a scaled shadow and the
    // pressed view as local state, so drop handling can reach the source view without reading the
    // clip.
    private fun setOnLongClickListener(view : View){
        view.setOnLongClickListener { v ->
            val data = ClipData.newPlainText("", "")
            val shadowBuilder = ScaleDragShadowBuilder(v)
            v.startDragAndDrop(data, shadowBuilder, v, 0)
            // Returning true consumes the long press.
            true
        }
    }
}
