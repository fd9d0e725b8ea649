/*
 * Feeds bottom menu tiles to a RecyclerView whose row count is fixed when the adapter is built.
 * When that count differs from the list size, it shifts the real items down by one, puts a
 * synthetic "Menu" entry in slot 0 and pads the tail with blank placeholders. The holder handles
 * the icon, badge, selection tint and drag wiring.
 */
package co.quarira.mobilemanagebac.adapter.bottom_menu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.recyclerview.DragListener

class BottomMenuAdapter(
    var items: ArrayList<TabBarItem>,
    private val size: Int = items.size,
    var selectedItems: ArrayList<String> = arrayListOf(),
    // 1 = vertical layout, anything else = horizontal
    var orientation: Int = 1,
    val listener: DragListener? = null,
) :
    RecyclerView.Adapter<BottomMenuHolder>() {

    private lateinit var localeManager: LocaleManager

    /**
     * Every row returns the same view type, so onCreateViewHolder picks the vertical or horizontal
     * layout for the whole list.
     */
    override fun getItemViewType(position: Int): Int {
        return orientation
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuHolder {
        return if (viewType == 1) {
            BottomMenuHolder.getVertical(parent)
        } else {
            BottomMenuHolder.getHorizontal(parent)
        }
    }

    /**
     * The count comes from the constructor, not from items, so replacing items does not change how
     * many rows exist.
     */
    override fun getItemCount(): Int = size

    override fun onBindViewHolder(holder: BottomMenuHolder, position: Int) {
        // Example: size 5 with 3 items binds Menu at 0, items[0..2] at 1–3 and a placeholder at 4.
        if (items.size != size) {
            when {
                position == 0 -> holder.bind(
                    TabBarItem(
                        "0",
                        "",
                        "Menu",
                        "",
                        ""
                    ), selectedItems, listener
                )
                position > items.size -> holder.bind(
                    TabBarItem(
                        "0",
                        "",
                        "",
                        null,
                        ""
                    ), selectedItems, listener
                )
                else -> holder.bind(items[position - 1], selectedItems, listener)
            }
        } else {
            holder.bind(items[position], selectedItems, listener)
        }
    }
}
