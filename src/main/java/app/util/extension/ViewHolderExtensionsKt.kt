/*
 * Gives view holders direct access to their item view's context.
 */
package app.util.extension

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.context: Context get() = itemView.context
