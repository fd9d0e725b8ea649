/*
 * Holds the inflated binding for one scan tile. Its applyCheckedBackground paints a checkable
 * image blue_600 when it is checked and transparent when it is not, and the adapter calls it after
 * each state change.
 */
package scan.list

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScanItemBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.scan.ui.CheckableImageView

internal class ScanViewHolder(binding: ScanItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: ScanItemBinding

    init {
        this.binding = binding
    }

    companion object {
        fun applyCheckedBackground(checkable: CheckableImageView) {
            val context: Context = checkable.getContext()
            val colorRes: Int =
                if (checkable.isChecked) R.color.blue_600 else android.R.color.transparent
            // ContextCompat turns the color resource into a color value using the view's context.
            checkable.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
