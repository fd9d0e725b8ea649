/*
 * Bridges the fragment's view model to the shared class details screen: each composition reads the
 * view model's current state and hands it, with these callbacks, to ClassDetailsContent.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui

import androidx.compose.runtime.Composable
import app.classdetails.ClassDetailsContent

/**
 * Compose content of [ClassDetailsFragment]: renders the view model's current state.
 */
internal class ClassDetailsComposable(
    private val fragment: ClassDetailsFragment,
    private val callbacks: ClassDetailsCallbacks
) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel

        ClassDetailsContent(
            state = viewModel.state,
            callbacks = callbacks
        )
    }
}
