/*
 * Handles back presses, enabled from creation: on a document scan URL it asks before leaving,
 * otherwise it closes the activity at once.
 */
package share

import android.graphics.Color
import androidx.activity.OnBackPressedCallback
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import dialogs.showDialogWithShowListener

class ShareBackPressCallback(private val fragment: ShareFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // A null result counts as false, so the activity just finishes.
        if (fragment.viewModel.isDocumentScanUrl() == true) {
            // Its red discard choice runs DiscardExitHandler, which deletes the shared files
            // before finishing.
            showDialogWithShowListener(fragment.context, null, fragment.getString(R.string.doc_not_uploaded), fragment.getString(R.string.back_to_review), null, fragment.getString(R.string.discard_doc), Color.RED, DiscardExitHandler(fragment))
        } else {
            fragment.requireActivity().finish()
        }
    }
}
