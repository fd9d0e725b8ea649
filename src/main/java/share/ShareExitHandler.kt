/*
 * Dialog action that, when given false, deletes the local copy of each shared file and finishes
 * the activity; true does nothing.
 */
package share

import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import java.io.File

class ShareExitHandler(private val fragment: ShareFragment) : (Boolean) -> Unit {
    override fun invoke(isLast: Boolean) {
        if (!isLast) {
            fragment.viewModel.sharedFiles.forEach { file ->
                val path = file.fileUri.path
                // A URI without a path throws before the activity is finished.
                File(path!!).delete()
            }
            fragment.requireActivity().finish()
        }
    }
}
