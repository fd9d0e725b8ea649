/*
 * Click listener that ignores the clicked view and passes its fixed entity to the callback's
 * open-in-app handler.
 */
package upcoming

import android.view.View

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity

class EntityClickListener(private val event: UpcomingEntity, private val model: UpcomingViewHolder.ItemClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        model.onOpenInAppClick(event)
    }
}
