/*
 * Shows a non-cancelable alert whose title and message come from the pair's first and second
 * values. Enable hands the click to DialogClickListener with 0 and the fragment; Cancel has no
 * listener, so it only dismisses the dialog.
 */
package overview.observers

import androidx.core.content.res.ResourcesCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal suspend fun collectPermissionDialog(fragment: OverviewFragment, dialogPair: Pair<String, String>) {
    MaterialAlertDialogBuilder(fragment.requireContext())
        .setBackground(
            ResourcesCompat.getDrawable(
                fragment.resources,
                R.drawable.bg_rounded_white,
                fragment.requireContext().theme
            )
        )
        .setCancelable(false)
        .setTitle(dialogPair.first)
        .setMessage(dialogPair.second)
        .setPositiveButton(R.string.enable, DialogClickListener(0, fragment))
        .setNegativeButton(R.string.cancel, null)
        .show()
}
