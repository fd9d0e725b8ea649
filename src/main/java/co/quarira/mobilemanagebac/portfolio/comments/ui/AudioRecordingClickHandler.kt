/*
 * Shows a snackbar hint that recording needs a long press, by setting the hold-to-record string
 * resource on the comments state for each plain tap.
 */
package co.quarira.mobilemanagebac.portfolio.comments.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import co.quarira.mobilemanagebac.quickadd.StringUiData

class AudioRecordingClickHandler(private val model: CommentsViewModel) : () -> Unit {

    override fun invoke() {
        model.updateState {
            copy(showSnackbarMessageUiData = StringUiData.Resource(R.string.hold_to_record))
        }
    }
}
