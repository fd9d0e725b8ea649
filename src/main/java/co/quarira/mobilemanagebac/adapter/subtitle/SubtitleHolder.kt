/*
 * ViewHolder for one subtitle row. It comes in a vertical or a horizontal layout, and both share
 * the itemSubtitleText checked text view. bind fills in the text, sets the checked state and wires
 * the click, and updateCurrent only recomputes the checked state.
 */
package co.quarira.mobilemanagebac.adapter.subtitle

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.adapter.listener.OnItemClickListener
import co.quarira.mobilemanagebac.data.entity.Subtitle
import co.quarira.mobilemanagebac.util.extension.inflate
import com.facebook.react.bridge.ReadableMap
import android.widget.CheckedTextView

/** The row's text view, shared by the vertical and horizontal subtitle layouts. */
private val View.itemSubtitleText: CheckedTextView
    get() = findViewById(R.id.itemSubtitleText)

class SubtitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Both factories inflate into parent; the two layouts must each contain the
         * itemSubtitleText id.
         */
        fun getVertical(parent: ViewGroup) = SubtitleHolder(parent.inflate(R.layout.item_subtitle))
        fun getHorizontal(parent: ViewGroup) = SubtitleHolder(parent.inflate(R.layout.item_horizontal_subtitle))
    }

    // The click passes the row's position and the subtitle's href to listener, not its text. Only
    // this row is checked here; unchecking the other rows is left to the listener.
    fun bind(subtitle: Subtitle, current: String, listener: OnItemClickListener<String>?) = itemView.apply {
        itemSubtitleText.text = subtitle.text
        // With no selection, the first entry is shown as checked.
        itemSubtitleText.isChecked = current == subtitle.href || (current == "" && adapterPosition == 0)
        setOnClickListener {
            listener?.onClick(adapterPosition, subtitle.href)
            itemSubtitleText.isChecked = true
        }
    }

    fun updateCurrent(map: ReadableMap, current: String) = itemView.apply {
        // Uses the same checked rule as bind, but reads href from a raw map; a null href becomes
        // "-".
        itemSubtitleText.isChecked = current == (map.getString("href") ?: "-") || (current == "" && adapterPosition == 0)
    }

}
