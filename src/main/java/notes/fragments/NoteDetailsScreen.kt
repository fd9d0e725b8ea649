/*
 * Renders the note details page as a top bar with a back action and a scrollable column showing
 * the note body centered over a gradient. Data flows one way: the gradient colors and note text
 * come in through NoteDetailsUiState, and back clicks go out through NoteDetailsCallBacks.
 */
package notes.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.SectionSpacer
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.noteDetails.ui.NoteDetailsCallBacks
import co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsUiState

@Composable
fun NoteDetailsScreen(
    uiState: NoteDetailsUiState,
    callBacks: NoteDetailsCallBacks
) {
    // Theme values are read once from composition locals and reused for the top bar, the page
    // background and the text color.
    val colors = LocalThemeColors.current
    val typography = LocalTypography.current

    Scaffold(
        topBar = {
            AppTopAppBarWithSearchState(
                title = stringResource(id = R.string.note_details),
                showBack = true,
                onBackClick = callBacks.onNavigationButtonClick
            )
        },
        backgroundColor = colors.background
    ) { innerPadding ->
        val backgroundColors = uiState.gradientList?.takeIf { it.isNotEmpty() }
            ?: listOf(
                Color(colors.textDisabled.value),
                Color(colors.textDisabled.value)
            )

        // backgroundColors falls back to textDisabled twice when gradientList is null or empty, so
        // the brush then paints a flat disabled-color fill; a non-empty list is used as given.
        val gradientBrush = Brush.linearGradient(backgroundColors)

        // background comes before padding, so the gradient fills the whole area including
        // innerPadding, while the scrolling content stays inside the padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(gradientBrush)
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
        ) {
            // Spacers above and below keep the body text off the column's top and bottom edges.
            SectionSpacer()

            // The text is drawn in the screen background color so it stands out against the
            // gradient, and it is centered both as a block and line by line.
            Text(
                text = uiState.noteBody,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    ),
                color = colors.background,
                textAlign = TextAlign.Center,
                style = typography.headingMedium
            )

            SectionSpacer()
        }
    }
}
