/*
 * Binds one Page row. It decodes the page's enhanced image at reduced size into a checkable image,
 * shows the row's 1-based position, and gives the image the primary-color background while it is
 * checked. Tapping the row toggles the check, reports the adapter position and new state to the
 * SelectListener, and stores the state on the Page. The check comes from page.isSelected, and a
 * true selected argument forces it on.
 */
package co.quarira.mobilemanagebac.ui.activities.scan.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Page
import co.quarira.mobilemanagebac.ui.CheckableImageView

import kotlinx.android.synthetic.main.item_scan.view.*

class ScanVH(view: View) : RecyclerView.ViewHolder(view) {


    fun bind(page: Page,selected :Boolean =false, listener: SelectListener? =null):View {

        return itemView.apply {

            val filename = page.enhancedImage?.getAbsolutePath(context)
            val options = BitmapFactory.Options()
            // Decodes at half width and half height, so a 2000x1500 image becomes 1000x750, a
            // quarter of the pixels.
            options.inSampleSize = 2
            val bitmap = BitmapFactory.decodeFile(filename, options)
            itemScanImage.setImageBitmap(bitmap)
            itemScanImage.invalidate()
            // Reset from the page on each bind because a recycled view still holds the previous
            // page's check.
            itemScanImage.isChecked = page.isSelected
            select(itemScanImage)
            // Replaced on each bind, so a tap acts on the page currently bound to this view.
            setOnClickListener {
                val icon = itemView.itemScanImage
                icon.toggle()
                select(icon,)
                // adapterPosition is read at tap time, so it reflects any moves made since the
                // bind.
                listener?.onSelected(pos = adapterPosition, selected = icon.isChecked)
                page.isSelected= icon.isChecked
            }
            // Sets the check. If page.isSelected is already true, the check stays on.
            if(selected){
                itemView.itemScanImage.isChecked = true
                select(itemView.itemScanImage)
            }
            // Position 0 shows "1". A move refreshes these numbers through the range rebind in
            // ItemTouchCallback.
            itemScanNumber.text  = (adapterPosition+1).toString()
        }
    }


    companion object{
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the row itself. The
         * context defaults to the parent's.
         */
        fun get(parent: ViewGroup, context: Context = parent.context): ScanVH =
            LayoutInflater.from(context).inflate(R.layout.item_scan, parent, false).apply{

            }.run {
                ScanVH(this)
            }

    }

    // Uses a transparent background while unchecked.
    private fun select(icon: CheckableImageView) {
        icon.setBackgroundColor(
            ContextCompat.getColor(
                icon.context,
                if (icon.isChecked) R.color.colorPrimary else android.R.color.transparent
            )
        )
    }

}
