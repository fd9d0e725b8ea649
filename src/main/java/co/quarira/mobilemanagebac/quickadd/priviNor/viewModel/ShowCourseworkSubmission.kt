/*
 * Event sent for a COURSEWORK_SUBMISSION target, carrying the scanned file's Uri.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.viewModel

import android.net.Uri
import app.base.UiEvent

data class ShowCourseworkSubmission(
    val uri: Uri
) : UiEvent
