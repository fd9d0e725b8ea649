/*
 * Composable body that takes padding values, applies them to a top-start Box and fills the Box
 * with LessonDetailsSections built from one FenteRioDetailsUiState. The state is captured at
 * construction, so showing newer state needs a new instance. While loading, the indicator is drawn
 * after the sections, which puts it on top of them.
 */
package app.fenterio.injection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsCallbacks
import app.ui.components.LoadingIndicator
import kotlinx.collections.immutable.persistentListOf
import torretia.FenteRioDetailsUiState

class LessonDetailsContentLambda(
    private val callbacks: FenteRioDetailsCallbacks,
    private val state: FenteRioDetailsUiState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            LessonDetailsSections(
                lessonTitle = state.fenteRioTitle,
                dateToTime = state.dateTimeHolder,
                labels = state.tagListSnapshot ?: persistentListOf(),
                category = state.durationTime.orEmpty(),
                notes = state.teacherNotes,
                description = state.description,
                htmlValue = state.rteHost,
                callbacks = callbacks
            )
            if (state.loading) {
                LoadingIndicator()
            }

        }
    }
}
