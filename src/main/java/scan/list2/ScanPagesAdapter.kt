/*
 * Shows scanned pages as checkable thumbnails with one-based page numbers. ListAdapter diffs
 * submitted lists with ScannedItemDiffCallback, and each bind decodes the page file and sets the
 * checked state and background from the item. It then attaches a ScanItemClickListener that is
 * given the caller's OnItemCheckedListener.
 */
package scan.list2

import android.graphics.BitmapFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import scan.list.ScanItemClickListener
import scan.model.ScanPage

class ScanPagesAdapter(private val listener: OnItemCheckedListener) :
    ListAdapter<ScanPage, ScannedItemViewHolder>(ScannedItemDiffCallback()) {

    private val checkedPositions = mutableListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedItemViewHolder {
        return ScannedItemViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ScannedItemViewHolder, position: Int) {
        val item = getItem(position)
        val filePath = item.file?.getAbsolutePath(holder.itemView.context)
        // An inSampleSize of 2 halves each dimension, so a 2000x1500 scan decodes to 1000x750, a
        // quarter of the pixels.
        val scannedBitmap =
            BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = 2 })
        holder.binding.checkableImageView.apply {
            setImageBitmap(scannedBitmap)
            invalidate()
            isChecked = item.checked
            holder.applyCheckedBackground(this)
        }

        holder.itemView.setOnClickListener(
            ScanItemClickListener(
                holder.binding,
                holder,
                listener,
                item
            )
        )

        // A position listed here has its checked state flipped from item.checked, and the
        // background is reapplied to match.
        if (checkedPositions.contains(position)) {
            holder.binding.checkableImageView.apply {
                toggle()
                holder.applyCheckedBackground(this)
            }
        }

        holder.binding.tvTitle.setText((holder.adapterPosition + 1).toString())

    }
}
