/*
 * Shows server validation messages on the resource form: the title, description and note body
 * errors are cleared first, then after a short pause the first message for each known field is
 * written into state.
 */
package app.stream.editor

import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel
import kotlinx.coroutines.delay

class ValidationErrorsCoroutine(private val viewModel: VelriRaResourceViewModel, private val errorsByField: Map<String, List<String>>) {
    suspend fun invoke() {
        var titleErr = ""
        var subtitleErr = ""
        var bodyErr = ""
        var urlErr = ""
        var flashCardsErr = ""

        viewModel.state = viewModel.state.copy(
            errorTitle = "",
            errorDescription = "",
            errorNoteBody = ""
        )

        errorsByField.forEach { (field, msgs) ->
            if (msgs.isNotEmpty()) {
                // Only the first message of each field is kept, with its first letter upper-cased;
                // unknown keys are ignored, and a field with an empty list keeps an empty error.
                val msg = msgs.first().capitalize()
                when (field) {
                    "title" -> titleErr = msg
                    "resource.body" -> bodyErr = msg
                    "resource.url" -> urlErr = msg
                    "resource.flash_cards" -> flashCardsErr = msg
                }
            }
        }

        // The final copy starts from whatever state holds after this pause.
        delay(100)

        viewModel.state = viewModel.state.copy(
            errorTitle = titleErr,
            errorDescription = subtitleErr,
            errorNoteBody = bodyErr,
            errorUrl = urlErr,
            errorOsc = flashCardsErr
        )
    }

}
