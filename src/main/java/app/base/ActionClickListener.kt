/*
 * Dispatches a dialog button press on an integer code: each code casts the stored target to the
 * type it expects and performs one action on it, so the target must match the code or the cast
 * throws.
 */
package app.base

import android.content.DialogInterface
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity

// Shared dialog click handler: [action] selects what is done with [target].
class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val target: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action) {
            0 -> {
                val fragment = target as BaseViewModelFragment<*, *>
                fragment.viewModel.initialize()
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            1 -> {
                (target as OverviewFragment).refreshData()
            }
            // Code 2 treats the target as an optional callback: a null target makes the press do
            // nothing, otherwise it is called with true.
            2 -> {
                (target as ((Boolean) -> Unit)?)?.invoke(true)
            }
            else -> {
                (target as ScanningActivity).finish()
            }
        }
    }
}
