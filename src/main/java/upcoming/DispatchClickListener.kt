/*
 * Turns an integer code plus two untyped arguments into one click action. Each branch casts the
 * arguments to the types its case expects and forwards the click: to an upcoming-item callback, to
 * a single-select screen that returns a choice, or to static helpers that also receive the clicked
 * view. Because the casts happen only inside onClick, a mismatched pair fails when the user taps,
 * not when the listener is built.
 */
package upcoming

import android.view.View

import androidx.cardview.widget.CardView

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectFragment
import com.pspdfkit.internal.document.processor.DocumentComparisonDialogImpl
import com.pspdfkit.internal.ui.dialog.stamps.StampGridLayout
import com.pspdfkit.preferences.PSPDFKitPreferences
import app.util.extension.setPreviousBackStackResult
import androidx.navigation.fragment.findNavController
import select.SelectItem

// Routes a click to one of several handlers, chosen by [force].
class DispatchClickListener(private val force: Int, private val incl: Any, private val schedule: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(force) {
            // Code 0 expects incl to be an ItemClickListener and schedule to be an UpcomingEntity,
            // and reports a tap on the whole row.
            0 -> {
                (incl as UpcomingViewHolder.ItemClickListener).onItemClick(schedule as UpcomingEntity)
            }
            1 -> {
                (incl as SingleSelectFragment).apply {
                    // Code 1 stores the chosen item's id on the previous back-stack entry under
                    // SINGLE_SELECT_ITEMS, then pops this fragment so that entry can read the
                    // result when it resumes.
                    val selectedListItem = (schedule as SelectItem).id
                    this.setPreviousBackStackResult(selectedListItem, "SINGLE_SELECT_ITEMS")
                    findNavController().popBackStack()
                }
            }
            2 -> {
                DocumentComparisonDialogImpl.h(incl as CardView, schedule as PSPDFKitPreferences, v)
            }
            else -> {
                // Every code other than 0, 1 or 2 lands here, so an unexpected value is handled as
                // this last case.
                StampGridLayout.StampsAdapter.ViewHolder.a(
                    incl as StampGridLayout.StampsAdapter.ViewHolder,
                    schedule as StampGridLayout,
                    v
                )
            }
        }
    }
}
