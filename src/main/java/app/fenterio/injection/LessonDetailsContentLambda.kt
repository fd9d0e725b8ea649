package app.fenterio.injection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsCallbacks
import components.LoadingIndicator
import torretia.FenteRioDetailsUiState

/**
 * Composable body for the lesson details screen, called with the scaffold's inner padding; all
 * shown fields come from the single state snapshot passed in.
 */
class LessonDetailsContentLambda(
    private val callbacks: FenteRioDetailsCallbacks,
    private val state: FenteRioDetailsUiState
) : Function3<PaddingValues, Composer?, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer?,
        changed: Int
    ) {
        // The padding keeps the content clear of the scaffold's bars; top-start alignment keeps
        // the sections anchored while the indicator overlays them.
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            LessonDetailsSections(
                fenteRioTitle = state.fenteRioTitle,
                dateTimeHolder = state.dateTimeHolder,
                tagListSnapshot = state.tagListSnapshot,
                durationTime = state.durationTime,
                teacherNotes = state.teacherNotes,
                description = state.description,
                rteHost = state.rteHost,
                callbacks = callbacks
            )
            // Drawn after the sections so it sits on top of them inside the Box; the sections stay
            // composed while loading.
            if (state.loading) {
                LoadingIndicator()
            }

        }
    }
}
