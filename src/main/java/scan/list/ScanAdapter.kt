/*
 * Shows scanned pages as checkable thumbnails and keeps each page's checked flag in step with its
 * tile. Binding decodes the enhanced image at a smaller size and restores the stored checked state
 * and background. It also sets a click that toggles the tile, reports the new state and the
 * position to the optional listener, and writes that state back onto the page. Tiles are numbered
 * from one.
 */
package scan.list

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ScanItemBinding
import scan.model.ScanPage

internal class ScanAdapter(private val listener: ScanItemListener?) :
    ListAdapter<ScanPage, ScanViewHolder>(ScanDiffCallback()) {
    private var selectedPositions: MutableList<Int> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanViewHolder {
        val binding: ScanItemBinding =
            ScanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScanViewHolder, position: Int) {
        // A position listed in selectedPositions has its checked state flipped one more time after
        // the stored state is applied.
        val zoom: Boolean = selectedPositions.contains(position)

        val item: ScanPage = getItem(position)
        val holder2: ScanItemListener? = listener

            val path: String? = item.enhancedImage?.getAbsolutePath(holder.itemView.context)
            val opt: BitmapFactory.Options = BitmapFactory.Options()
            // With a sample size of 2, every second pixel is read in each direction, so a 2000 by
            // 1600 image becomes a 1000 by 800 bitmap that uses a quarter of the memory.
            opt.inSampleSize = 2
            val bmp: Bitmap? = BitmapFactory.decodeFile(path, opt)
            
            holder.binding.checkIcon.setImageBitmap(bmp)
            holder.binding.checkIcon.invalidate()
            holder.binding.checkIcon.setChecked(item.getChecked())

            ScanViewHolder.applyCheckedBackground(holder.binding.checkIcon)

            holder.itemView.setOnClickListener(View.OnClickListener {
                val checkable = holder.binding.checkIcon
                checkable.toggle()
                ScanViewHolder.applyCheckedBackground(holder.binding.checkIcon)
                // Notify the listener of the new checked state
                holder2?.onItemChecked(holder.adapterPosition, holder.binding.checkIcon.isChecked)

                // Keep the checked state on the page
                item.setChecked(holder.binding.checkIcon.isChecked)
            })
            
            
            // Apply selected state
            if (zoom) {
                val checkable = holder.binding.checkIcon
                checkable.toggle()
                ScanViewHolder.applyCheckedBackground(holder.binding.checkIcon)
            }
            
            holder.binding.label.setText((holder.adapterPosition + 1).toString())
        
    }

}
