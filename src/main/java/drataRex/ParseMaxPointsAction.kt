/*
 * Removes every non-digit from the entered text and stores the number as the assessment points;
 * empty text gives 0, and "12 pts" gives 12.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0
import timber.log.Timber

internal class ParseMaxPointsAction(val viewModel: EditTaskViewModel, val text: String) : Function0<Unit> {
    override fun invoke() {
        try {
            // Keep only the digits of the entered text
            val maxPointsValue =
                if (text.isEmpty()) 0 else """\D+""".toRegex().replace(text, "").toInt()
            viewModel.setState(
                viewModel.state
                    .copy(assessmentUiState = viewModel.getAssessmentUiState().copy(points = maxPointsValue))
            )
        } catch (e: NumberFormatException) {
            // Text with no digits, such as "abc", becomes empty and toInt throws, as does a number
            // too big for Int; state stays unchanged.
            Timber.e("Parse exception")
        }
    }
}
