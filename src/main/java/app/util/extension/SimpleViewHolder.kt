/*
 * Plain ViewHolder around an item view that only this module can construct.
 */
package app.util.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView)
