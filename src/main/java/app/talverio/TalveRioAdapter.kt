/*
 * RecyclerView adapter that shows a fixed list of TalveRioEntity items, one FrameTextBinding row
 * each, with mark as primary text and score as secondary text.
 */
package app.talverio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameTextBinding
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

class TalveRioAdapter(
    private val entities: List<TalveRioEntity>,
    ) :
    RecyclerView.Adapter<TalveRioAdapter.TalveRioViewHolder>() {
        override fun getItemCount(): Int = entities.size

    /**
     * Rows are recycled, so both texts are overwritten on every bind to avoid showing a previous
     * item's values.
     */
    override fun onBindViewHolder(holder: TalveRioViewHolder, position: Int) {
        holder.binding.run {
            entities[position].let {
                primaryText.text = it.mark
                secondaryText.text = it.score
            }
        }
    }

    /**
     * Passing false lets RecyclerView attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalveRioViewHolder {
        return TalveRioViewHolder(
            FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class TalveRioViewHolder(val binding: FrameTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
