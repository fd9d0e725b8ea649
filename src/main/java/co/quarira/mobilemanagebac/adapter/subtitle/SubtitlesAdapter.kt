/*
 * RecyclerView adapter over a React Native ReadableArray of subtitle maps. It keeps the selected
 * href in current and rebinds every row when a row is clicked, so exactly the matching row shows
 * as checked.
 */
package co.quarira.mobilemanagebac.adapter.subtitle

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.adapter.listener.OnItemClickListener
import co.quarira.mobilemanagebac.data.entity.Subtitle
import com.facebook.react.bridge.ReadableArray
import java.util.HashMap

class SubtitlesAdapter(var array: ReadableArray, var layoutManager: GridLayoutManager?, var current: String, var listener: OnItemClickListener<String>? = null) : RecyclerView.Adapter<SubtitleHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout manager's orientation, and VERTICAL when there is no layout
        // manager.
        return layoutManager?.orientation ?: RecyclerView.VERTICAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        RecyclerView.VERTICAL -> SubtitleHolder.getVertical(parent)
        else                  -> SubtitleHolder.getHorizontal(parent)
    }

    override fun getItemCount() = array.size()

    override fun onBindViewHolder(holder: SubtitleHolder, position: Int) {
        // The wrapped listener stores the chosen href and refreshes every row to move the check
        // mark. Only then does it forward the click to the outer listener.
        holder.bind(getItem(position), current, object : OnItemClickListener<String> {
            override fun onClick(pos: Int, item: String) {
                current = item
                notifyItemRangeChanged(0, itemCount)
                listener?.onClick(pos, item)
            }
        })
    }

    fun getItem(position: Int) = Subtitle.map(array.getMap(position))

    /**
     * Gives -1 when no entry's href equals current, or when entries are not converted to HashMap.
     */
    fun currentPosition() = array.toArrayList().indexOfFirst { (it as? HashMap<*, *>)?.get("href") == current }

    /**
     * Replaces the data and the selection together, then redraws every row.
     */
    fun updateData(array: ReadableArray, current: String) {
        this.array = array
        this.current = current
        notifyDataSetChanged()
    }

}
