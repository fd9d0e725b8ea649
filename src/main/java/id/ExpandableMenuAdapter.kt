/*
 * Shows menu entries as cards in a RecyclerView, each with its own nested list of sub-items shown
 * through SubItemAdapter. A card with no menu items acts as a link: a click logs an optional
 * analytics event and then opens the item's url or runs its onclick. A card with menu items
 * expands and collapses instead. The holder's updateExpandState keeps the divider, nested list and
 * arrow icon in line with the item's expandedState, which each bind reapplies so recycled cards
 * show the right state.
 */
package id

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HorizontalCardBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.ui.adapter.SubItemAdapter
import app.analytics.AmplitudeLogger
import app.util.extension.loadImage
import androidx.core.os.bundleOf
import app.ui.base.BaseFragment

class ExpandableMenuAdapter(
    val items: ArrayList<MenuItemEntity>, val fragmentManager: Fragment?,
    val trackingEnabled: Boolean,
    val eventName: String?,
    val eventListener: AmplitudeLogger?
) : RecyclerView.Adapter<ExpandableMenuAdapter.ExpandableMenuViewHolder>() {
    inner class ExpandableMenuViewHolder(val binding: HorizontalCardBinding) : RecyclerView.ViewHolder(binding.root)
    {
        /**
         * Collapsed hides the divider and nested list and shows the down arrow; expanded shows
         * both and the up arrow.
         */
        fun updateExpandState(item: MenuItemEntity) {
            if( ! item.expandedState){
                binding.divider.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.cardTrailing.setImageResource(R.drawable.ic_down)
            }
            else{
                binding.divider.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                binding.cardTrailing.setImageResource(R.drawable.ic_up)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableMenuViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.horizontal_card_with_list, parent, false)
        // Each required child view is looked up once here, and a missing one throws with its
        // resource name rather than failing later during binding.
        fun missingId(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val cardIcon = view.findViewById<ImageView>(R.id.card_icon) ?: throw missingId(R.id.card_icon)
        val cardTitle = view.findViewById<TextView>(R.id.card_title) ?: throw missingId(R.id.card_title)
        val cardTrailing = view.findViewById<ImageView>(R.id.card_trailing) ?: throw missingId(R.id.card_trailing)
        val divider = view.findViewById<View>(R.id.divider) ?: throw missingId(R.id.divider)
        val recyclerView = view.findViewById<RecyclerView>(com.pspdfkit.R.id.recycler_view)
            ?: throw missingId(com.pspdfkit.R.id.recycler_view)
        view.findViewById<LinearLayout>(R.id.title_ll) ?: throw missingId(R.id.title_ll)
        return ExpandableMenuViewHolder(
            HorizontalCardBinding(
                view as CardView,
                cardIcon,
                cardTitle,
                cardTrailing,
                divider,
                recyclerView,
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ExpandableMenuViewHolder, position: Int) {
        val item = items[position]
        // The sub-list is built from the context on every bind, and a null result becomes an empty
        // list.
        val subItems = item.buildSubMenuList(holder.binding.root.context).orEmpty()

        holder.run {
            // For example, name "Classes" with no subtitle and three menu items gives "Classes
            // (3)"; with subtitle "new" it gives "Classes new" whatever the item count.
            val title = if(item.subtitle.isNullOrEmpty()){
                if(item.menuItems.isEmpty()){
                    item.name
                }else{
                    item.name + " (${item.menuItems.size})"
                }
            }else {
                "${item.name} ${item.subtitle}"
            }
            binding.text.text = title
            item.icon?.also { binding.cardIcon.loadImage(it, null) }
            // The arrow's visibility follows the built sub-list, while the click behaviour below
            // follows menuItems.
            binding.cardTrailing.visibility = if (subItems.isEmpty()) View.GONE else View.VISIBLE
            binding.run {
                // A fresh layout manager and adapter are set on each bind, so a recycled card
                // never keeps another item's sub-items.
                recyclerView.layoutManager = LinearLayoutManager(root.context)
                recyclerView.adapter = SubItemAdapter(subItems, fragmentManager)
            }
            updateExpandState(item)
            if(item.menuItems.isEmpty()) binding.root.setOnClickListener {
                // The event is logged only when tracking is on and an event name is set, with the
                // item id as a string.
                if (trackingEnabled && !eventName.isNullOrEmpty()) eventListener?.logFirebaseEvent(bundleOf("item" to item.id.toString()), eventName)
                val url = item.url
                if (url.isNullOrEmpty()) item.onclick.invoke() else (fragmentManager as? BaseFragment)?.openUrl(url)
            }
            // The divider's visibility records the current state, so each click flips it.
            else binding.root.setOnClickListener {
                item.expandedState = binding.divider.visibility != View.VISIBLE
                updateExpandState(item)
            }
        }
    }
}
