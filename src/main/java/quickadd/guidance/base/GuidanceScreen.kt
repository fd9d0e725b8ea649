/*
 * Draws the guidance screen from GuidanceUiState. A top bar shows the guidance title and wires the
 * back callback. Below it, a vertically scrolling box holds a card that renders the rich-text
 * description. While loading is true, a small spinner is drawn centered in the same box. Apart
 * from the remembered scroll position, all content and actions come from uiState and callbacks.
 */
package quickadd.guidance.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.deadline.compose.LabeledIconButton
import app.ui.components.Card
import app.ui.components.RteViewerPanel
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.guidance.ui.GuidanceCallbacks
import co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceUiState

@Composable
fun GuidanceScreen(uiState: GuidanceUiState, callbacks: GuidanceCallbacks) {
    // Theme colors are read once from the composition local, and they supply both the background
    // and the spinner's accent.
    val colors = LocalThemeColors.current
    Scaffold(
        topBar = {
            LabeledIconButton(uiState.type.titleWithGuidance(), callbacks.onNavigationBackClick)
        },
        backgroundColor = colors.background
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // The card and the panel inside it use the same horizontal padding dimension, so the
            // text is inset twice from the screen edge.
            Card(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(id = R.dimen.general_padding_vertical)
                ),
            ) {
                RteViewerPanel(
                    notesRte = uiState.description,
                    host = uiState.rteHost,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                            vertical = dimensionResource(id = R.dimen.form_vertical_margin)
                        )
                )
            }
            // The spinner comes after the card in the Box, so it draws on top of the card while
            // the card stays visible.
            if (uiState.loading) {
                // The padding follows size in the modifier chain, so it eats into the 24.dp area
                // and the ring draws within 20.dp.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(size = 24.dp)
                        .align(Alignment.Center)
                        .padding(2.dp),
                    strokeWidth = 2.dp,
                    color = colors.accent
                )
            }
        }
    }
}
