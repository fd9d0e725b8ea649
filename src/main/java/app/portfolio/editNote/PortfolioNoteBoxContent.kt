/*
 * Lays out the note editor fields, a loading badge and the more-options bottom sheet inside one
 * constrained box. The editor's height is capped only when the available height exceeds an
 * orientation-based threshold. All displayed data comes from the passed state, and user input goes
 * back through the two callback objects.
 */
package app.portfolio.editNote

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.components.statusBadge
import co.quarira.mobilemanagebac.portfolio.editNote.ui.EditPortfolioNoteResourceCallBacks
import co.quarira.mobilemanagebac.portfolio.editNote.ui.MoreOptionsDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceUiState

@Composable
fun PortfolioNoteBoxContent(
    state: EditPortfolioNoteResourceUiState,
    noteCallbacks: EditPortfolioNoteResourceCallBacks,
    moreOptionsCallbacks: MoreOptionsDialogCallbacks
) {
    BoxWithConstraints {
        // The threshold is 720 in landscape and 600 otherwise, and the cap below uses the same
        // pair of values.
        val defaultModifier = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
            720.toFloat() else 600.toFloat()
        val landscapeModifier = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
            720.toFloat() else 600.toFloat()
        val modifier = Modifier
            .run {
                // maxHeight comes from BoxWithConstraints. For example, portrait with 800dp
                // available gets heightIn(max = 600.dp), while landscape with 400dp stays
                // unconstrained.
                if (maxHeight.value > defaultModifier)
                    heightIn(max = landscapeModifier.dp) else this
            }

        Box(modifier = modifier,
            contentAlignment = Alignment.TopStart) {
            NoteEditorFields(
                state.userName,
                state.noteBody,
                state.chosenGradientPreset,
                state.gradientPresetList,
                noteCallbacks
            )
        }
        // Drawn after the box so it stacks above the editor; its background shows unless
        // loadingTransparentBackground is set.
        if (state.loading) statusBadge(showBackground = !state.loadingTransparentBackground)
        // Always composed; showMoreOptionsDialog decides whether the sheet is shown.
        MoreOptionsBottomSheet(
            state.showMoreOptionsDialog,
            state.moreOptionsDialogUiState,
            state.audioRecordingState,
            state.audioItem,
            moreOptionsCallbacks
        )
    }
}
