/*
 * Holds the binding for one scanned page row and colours its image by checked state. from()
 * inflates the scanned_item layout and looks up the image and number views. It then wraps them,
 * with the FrameLayout root, in a NavigationTitleBinding.
 */
package scan.list2

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NavigationTitleBinding
import co.quarira.mobilemanagebac.R
import co.quarira.scanner.ui.CheckableImageView
import inflation.ViewInflater
import viewutils.ViewLookup

class ScannedItemViewHolder(val binding: NavigationTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): ScannedItemViewHolder {
            val view = ViewInflater.inflate(parent, R.layout.scanned_item, parent, false)
            // Binds the item views, failing with the id of the first missing one
            var missingId = R.id.itemScanImage
            val itemScanImage = ViewLookup.findView(R.id.itemScanImage, view) as CheckableImageView?
            if (itemScanImage != null) {
                missingId = R.id.itemScanNumber
                val itemScanNumber = ViewLookup.findView(R.id.itemScanNumber, view) as AppCompatTextView?
                if (itemScanNumber != null) {
                    // The root must be a FrameLayout; any other root type throws
                    // ClassCastException here.
                    return ScannedItemViewHolder(
                        NavigationTitleBinding(view as FrameLayout, itemScanImage, itemScanNumber)
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        /**
         * Equals the view type 0 the adapter reports for every row, since it does not override
         * getItemViewType.
         */
        const val viewType = 0
    }

    /**
     * Reads the view's current isChecked, so call it after each toggle or checked assignment:
     * light blue when checked, transparent otherwise.
     */
    fun applyCheckedBackground(view: CheckableImageView) {
        view.setBackgroundColor(
            ContextCompat.getColor(view.context,
                if (view.isChecked) R.color.light_blue else android.R.color.transparent))
    }

}
