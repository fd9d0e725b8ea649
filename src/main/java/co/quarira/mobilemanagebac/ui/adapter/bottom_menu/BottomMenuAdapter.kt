/*
 * Feeds tab bar items into a RecyclerView that draws one row per slot, in a vertical or a
 * horizontal layout. When the given slot count differs from the item list, the adapter puts a menu
 * button first and pads the end with empty slots. Every row is filled by BottomMenuHolder.bind,
 * which also gets the shared selection list and drag listener.
 */
package co.quarira.mobilemanagebac.ui.adapter.bottom_menu

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.ui.components.recyclerview.DragListener
import co.quarira.mobilemanagebac.util.LocaleManager

/**
 * size defaults to the item count, and in that case onBindViewHolder maps each position straight
 * to an item, with no menu button or padding.
 */
class BottomMenuAdapter(
    var items: ArrayList<TabBarItem>,
    private val size: Int = items.count(),
    var selectedItems: ArrayList<String> = arrayListOf(),
    var orientation: Int = RecyclerView.VERTICAL,
    val listener: DragListener? = null
) : RecyclerView.Adapter<BottomMenuHolder>() {

    private var localeManager : LocaleManager? = null

    /**
     * Every row returns the same view type, so one adapter only ever inflates one layout kind.
     */
    override fun getItemViewType(position: Int): Int =
        orientation

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuHolder =
        if (viewType == RecyclerView.VERTICAL) BottomMenuHolder.getVertical(parent)
        else BottomMenuHolder.getHorizontal(parent)

    override fun getItemCount(): Int = size

    override fun onBindViewHolder(holder: BottomMenuHolder, position: Int) {
       // when the item count differs, position 0 is the menu button and positions past the items are empty slots
       if (items.size != size){
           // With 3 items and size 5, position 0 is the menu, positions 1 to 3 show items[0] to
           // items[2], and position 4 is an empty slot.
           when{
               position == 0 -> {
                   // An empty icon string makes the holder draw the menu drawable.
                   holder.bind(TabBarItem(id = "0", href = "", title = "Menu",icon = "", badgeValue = ""), selectedItems, listener)
               }
               // A null icon makes the holder show no image and tag the row with a negative
               // position.
               position > items.size -> {holder.bind(TabBarItem(id = "0", href = "", title = "",icon = null, badgeValue = ""), selectedItems, listener)}
               else -> {holder.bind(items[position - 1], selectedItems, listener)}
           }
       }else{
           holder.bind(items[position], selectedItems, listener)
       }
    }
}
