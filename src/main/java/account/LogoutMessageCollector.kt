/*
 * Shows a dialog warning that a coursework submission is ongoing, with the given value formatted
 * into the message. Cancel is handled by AccountDialogListener, and logout by DialogClickListener
 * with code 0 and the fragment.
 */
package account

import androidx.core.content.res.ResourcesCompat
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LogoutMessageCollector(private val fragment: AccountFragment) {

    fun emit(value: String) {
        with(fragment) {
            // Because it is not cancelable, back press or an outside tap cannot dismiss it, so one
            // of the two buttons must be chosen.
            MaterialAlertDialogBuilder(requireContext())
                .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme))
                .setCancelable(false)
                .setTitle(R.string.coursework_submission)
                .setMessage(getString(R.string.logout_coursework_submission_ongoing_s, value))
                .setNegativeButton(R.string.cancel, AccountDialogListener())
                .setPositiveButton(
                    R.string.logout,
                    DialogClickListener(0, this)
                )
                .show()
        }
    }
}
