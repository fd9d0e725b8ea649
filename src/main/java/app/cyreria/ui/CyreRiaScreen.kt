/*
 * Composable form screen that wraps a scrolling column in a scaffold whose top bar shows the title
 * and navigates back. The column holds an optional date card, a duration row, a reason card and a
 * save button, with validation errors taken from the UI state. All content comes from
 * CyreRiaUiState and all user actions go to CyreRiaCallbacks. The screen's only local state is its
 * scroll states and a remembered focus-clearing lambda. Focus is cleared on a tap in the column,
 * from the reason form's close action and before saving.
 */
package app.cyreria.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cyreRia.CyreRiaUiState

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

import app.ui.components.ActionButton
import app.ui.components.Card
import app.ui.components.RequiredFieldLabel
import common.Separator
import app.ui.components.SectionSpacer
import app.ui.components.SettingsListItem
import app.ui.components.ValidationError

import app.ui.theme.LocalThemeColors

import app.deadline.compose.LabeledIconButton
import app.ui.components.LoadingIndicator

@Composable
fun CyreRiaScreen(
    uiState: CyreRiaUiState,
    callbacks: CyreRiaCallbacks,
) {
    val colors = LocalThemeColors.current

    Scaffold(
        topBar = {
            LabeledIconButton(
                text = stringResource(uiState.titleRes),
                onClick = callbacks.onNavigationBackClick,
            )
        },
        backgroundColor = colors.background,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
        ) {
            val focusManager = LocalFocusManager.current
            // Remembered without keys, so one lambda bound to the focus manager from the first
            // composition is reused by the tap handler, the reason form and the save button.
            val clearFocus = remember<() -> Unit> { { focusManager.clearFocus() } }

            // Keyed on Unit, so the tap detector starts once and is not restarted on
            // recomposition.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // A tap outside the fields drops the focus.
                        detectTapGestures(onTap = { clearFocus() })
                    }
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                // Created inside the column and used only as the offset argument of the validation
                // errors, not as the Box's scroll state.
                val scrollState = rememberScrollState()
                // Copied to a local so the null check below smart-casts it for DayLabelContent;
                // with no day, the whole date section is left out.
                val day = uiState.day

                if (day != null) {
                    RequiredFieldLabel(text = stringResource(R.string.date), isRequired = true)

                    SectionSpacer()

                    Card {
                        DayLabelContent(day = day, callbacks = callbacks)
                    }

                    ValidationError(text = uiState.errorDurationAndDay, offset = scrollState)
                }

                SettingsListItem(
                    title = stringResource(R.string.duration),
                    label = uiState.duration,
                    onClick = callbacks.onDurationClick,
                    showChevron = true,
                )

                // Rendered whether or not the date section is shown.
                ValidationError(text = uiState.errorDurationAndDay, offset = scrollState)

                Separator()

                RequiredFieldLabel(text = stringResource(R.string.reason), isRequired = true)

                SectionSpacer()

                Card {
                    ExcusalFormContent(
                        attendanceState = uiState,
                        attendanceCallbacks = callbacks,
                        closeAction = clearFocus,
                    )
                }

                ValidationError(text = uiState.errorReason, offset = scrollState)

                // Focus is cleared before onSaveClick runs.
                ActionButton(
                    text = stringResource(R.string.save),
                    onClick = {
                        clearFocus()
                        callbacks.onSaveClick()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.padding_in_section)),
                )
            }

            // Declared after the Column, so it is drawn over the form and fills the whole Box.
            if (uiState.loading) {
                LoadingIndicator(Modifier.align(Alignment.Center), Modifier.matchParentSize())
            }
        }
    }
}
