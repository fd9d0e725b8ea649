/*
 * Inflates and binds one scanned-page cell: a downsampled image, its checked state with a matching
 * background color, and a 1-based number. A tap toggles the check, recolors the cell, reports the
 * adapter position and new state through SelectListener, then stores the state on the Page.
 */
package co.quarira.mobilemanagebac.ui.scan.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Page
import co.quarira.mobilemanagebac.ui.CheckableImageView

class ScanVH(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * The view is inflated without attaching to the parent, and the context defaults to the
         * parent's own.
         */
        fun get(parent: ViewGroup, context: Context = parent.context) =
            ScanVH(
                LayoutInflater.from(context).inflate(
                    R.layout.item_scan,
                    parent,
                    false
                )
            )
    }

    /**
     * The checked state comes first from page.isSelected, and the adapter's selected flag can then
     * only force it on; the call returns itemView.
     */
    fun bind(page: Page, selected: Boolean = false, listener: SelectListener? = null) =
        itemView.apply {

            val bitmapOptions = BitmapFactory.Options();
            // A sample size of 2 decodes at half width and height, so a 2000×3000 file becomes a
            // 1000×1500 bitmap with a quarter of the pixels.
            bitmapOptions.inSampleSize = 2
            itemView.findViewById<CheckableImageView>(R.id.itemScanImage).setImageBitmap(
                BitmapFactory.decodeFile(
                    page.enhancedImage?.getAbsolutePath(context),
                    bitmapOptions
                )
            )

            itemView.findViewById<CheckableImageView>(R.id.itemScanImage).invalidate()
            itemView.findViewById<CheckableImageView>(R.id.itemScanImage).isChecked =
                page.isSelected
            itemView.findViewById<CheckableImageView>(R.id.itemScanImage)
                .select()

            itemView.setOnClickListener {
                itemView.findViewById<CheckableImageView>(R.id.itemScanImage).run {
                    toggle()
                    select()
                    listener?.onSelected(adapterPosition, isChecked)
                    // The listener is called before the Page is updated, so during onSelected
                    // page.isSelected still holds the old value.
                    page.isSelected = isChecked
                }
            }
            // Setting, not toggling, means a page that is both flagged and in the selected list
            // stays checked.
            if (selected) itemView.apply {
                itemView.findViewById<CheckableImageView>(R.id.itemScanImage).run {
                    isChecked = true
                    select()
                }
            }
            itemView.findViewById<AppCompatTextView>(R.id.itemScanNumber)
                .apply {
                    // adapterPosition is read at bind time, so position 0 shows "1".
                    text = (adapterPosition + 1).toString()
                }
        }


    /**
     * Called after every isChecked change in this class, so the primary color marks a checked cell
     * and an unchecked one is transparent.
     */
    private fun CheckableImageView.select() {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isChecked) R.color.colorPrimary else android.R.color.transparent
            )
        )
    }

}
