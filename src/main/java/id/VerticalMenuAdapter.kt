/*
 * Shows menu entries as tappable cards with a title, icon and optional badge. Views are looked up
 * and checked once per holder. Each bind sets the text, image and badge, and attaches a click that
 * logs an optional analytics event and then either runs the item's onclick or opens its url with
 * the item's args as replacements.
 */
package id

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AmplitudeLogger
import app.ui.binding.VerticalCardBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import app.util.extension.loadImage
import androidx.core.os.bundleOf
import app.ui.base.BaseFragment

/**
 * fragmentManager is used only to open urls, and only when it is a BaseFragment.
 */
class VerticalMenuAdapter(
    val items: ArrayList<MenuItemEntity>,
    val fragmentManager: Fragment?,
    val trackingEnabled: Boolean,
    val eventName: String?,
    val eventListener: AmplitudeLogger?
) : RecyclerView.Adapter<VerticalMenuAdapter.CardViewHolder>() {
    inner class CardViewHolder(val itemBinding: VerticalCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vertical_card, parent, false)
        // A missing required child view throws with its resource name, so a broken layout fails
        // when the holder is created.
        fun missingId(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val flBadge = view.findViewById<FrameLayout>(R.id.flBadge) ?: throw missingId(R.id.flBadge)
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon) ?: throw missingId(R.id.ivIcon)
        val tvBadge = view.findViewById<TextView>(R.id.tvBadge) ?: throw missingId(R.id.tvBadge)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle) ?: throw missingId(R.id.tvTitle)
        return CardViewHolder(
            VerticalCardBinding(
                view as CardView,
                flBadge,
                ivIcon,
                tvBadge,
                tvTitle
            )
        )
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        // For example, name "Tasks" with two menu items and no subtitle shows "Tasks (2)"; a
        // non-empty subtitle replaces the count.
        val title = if(item.subtitle.isNullOrEmpty()){
            if(item.menuItems.isEmpty()){
                item.name
            }else{
                item.name + " (${item.menuItems.size})"
            }
        }else {
            "${item.name} ${item.subtitle}"
        }
        holder.itemBinding.tvTitle.text = title

        item.icon?.also { holder.itemBinding.ivIcon.loadImage(it, null) }

        // A null badge hides it, 0 shows a bullet dot, and any other value shows the number, so 5
        // shows "5".
        val badge = item.badgeCount
        if(badge == null){
            holder.itemBinding.flBadge.visibility = View.GONE
        }else{
            if(badge == 0){
                holder.itemBinding.flBadge.visibility = View.VISIBLE
                holder.itemBinding.tvBadge.text = "\u2022"
            }else{
                holder.itemBinding.flBadge.visibility = View.VISIBLE
                holder.itemBinding.tvBadge.text = item.badgeCount.toString()
            }
        }
        holder.itemBinding.root.setOnClickListener {
            if (trackingEnabled && !eventName.isNullOrEmpty()) {
                eventListener?.logFirebaseEvent(bundleOf("item" to item.id.toString()), eventName)
            }
            val url = item.url
            // A null or empty url means the item's onclick runs and nothing is opened; opening
            // needs the fragment to be a BaseFragment, otherwise the click does nothing more.
            if (url.isNullOrEmpty()) item.onclick.invoke() else {
                @Suppress("UNCHECKED_CAST") // the args go into the bundle as strings, nulls included
                val args = item.args as List<Pair<String, String>>?
                (fragmentManager as? BaseFragment)?.openUrl(url, replacements = args)
            }
        }
    }

}
