/*
 * Forwards a click to the callback's URL handler with the action item's url, and does nothing when
 * that url is null.
 */
package upcoming

import android.view.View

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse

class ActionItemClickListener(private val td: ActionItemResponse, private val ex: UpcomingViewHolder.ItemClickListener, view: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        td.url?.let { ex.onUrlClick(it) }
    }
}
