/*
 * Shows a full-screen text editor under a toolbar that has a back arrow and a single done action.
 * The title, text and placeholder all come from NorvoTraUiState. Back, done and every text change
 * are forwarded to the NorvoTraCallBacks passed in. The done icon is the shared composable from
 * DoneIconHolder, which is passed straight into the IconButton.
 */
package app.norvotra.injection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.norvoTra.ui.NorvoTraCallBacks
import co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraUiState
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import app.deadline.compose.TemplateTextField
import app.ui.theme.LocalThemeColors

// Callbacks that do nothing
private val callBacks = NorvoTraCallBacks(
    onDoneClick = { },
    onNavigationButtonClick = { },
    onTextChange = { }
)

/**
 * The callBacks parameter shadows the file-level private value of the same name, so every
 * reference inside this function uses the caller's callbacks.
 */
@Composable
internal fun NorvoTraScreen(uiState: NorvoTraUiState, callBacks: NorvoTraCallBacks) {

    Scaffold(
        backgroundColor = LocalThemeColors.current.backgroundColor,
        topBar = {
            topAppBarFariaWithSearchState(
                title = uiState.toolbarTitle,
                showBack = true,
                onBackClick = callBacks.onNavigationButtonClick,
                actions = listOf<@Composable () -> Unit>({
                    // The actions list holds exactly one composable, this done button. Its content
                    // is the prebuilt DoneIconLambda rather than an inline Icon.
                    IconButton(
                        onClick = callBacks.onDoneClick,
                        content = DoneIconHolder.DoneIconLambda
                    )
                })
            )
        }
    ) { paddingValue ->
        Box(
            modifier = Modifier.padding(paddingValue)
        ) {
            // The field fills the Box, with a vertical form margin and horizontal side padding.
            // Its value comes from uiState.text, and edits are sent out through onTextChange.
            TemplateTextField(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        vertical = dimensionResource(R.dimen.form_vertical_margin),
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ),
                text = uiState.text,
                onValueChange = callBacks.onTextChange,
                placeholder = uiState.hint
            )
        }
    }
}
