/*
 * Lays out the attendance excusal screen from a TimetablesCyreRiaUiState and sends user actions to
 * TimetablesCyreRiaCallbacks. The top bar shows a back button and, through SnackbarContent, a
 * delete action. The body scrolls vertically and shows the excusal details in a rounded surface,
 * followed by an edit button. Edit and delete both appear only when showEditAndDeleteButtons is
 * true. A loading overlay covers the content while loading is true. The screen holds no state of
 * its own apart from the scroll position.
 */
package app.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui.TimetablesCyreRiaCallbacks
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.components.ActionButton
import app.ui.components.AppTopAppBar
import app.ui.components.RoundedSurface
import app.ui.components.SectionSpacer
import androidx.compose.ui.res.dimensionResource
import timetables.attendance.excusal.TimetablesCyreRiaUiState
import loading.LoadingOverlay
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors

/**
 * The screen for editing or viewing details of an attendance excusal
 */
@Composable
fun CyreRiaScreen(
    uiState: TimetablesCyreRiaUiState,
    callbacks: TimetablesCyreRiaCallbacks
) {
    val themeColors = LocalThemeColors.current
    val screenBg = themeColors.background // Theme background
    
    // The search inputs get an empty TextFieldValue and a click handler that does nothing. The
    // only action slot is SnackbarContent, which renders nothing when the edit and delete buttons
    // are hidden.
    Scaffold(
        backgroundColor = screenBg,
        topBar = {
            val title = stringResource(R.string.attendance_excusal)
            AppTopAppBar(
                title = title,
                showBack = true,
                onBackClick = callbacks.onNavigationBackClick,
                searchText = TextFieldValue(),
                onSearchIconClick = {},
                actions = listOf<@Composable () -> Unit>({ SnackbarContent(uiState, callbacks) })
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(R.dimen.general_padding_vertical)
                )
            ) {
                // heightIn keeps the details card at least 44dp tall, even when
                // ExcusalDetailsContent renders little or nothing.
                RoundedSurface(
                    modifier = Modifier.heightIn(min = 44.dp)
                ) {
                    ExcusalDetailsContent(uiState)
                }

                SectionSpacer()

                if (uiState.showEditAndDeleteButtons) {
                    ActionButton(
                        text = stringResource(R.string.edit_attendance_excusal),
                        onClick = callbacks.onEditClick,
                        modifier = Modifier.fillMaxWidth(),
                        leadingIcon = painterResource(R.drawable.vector_edit)
                    )
                }
            }

            // Overlay covering the whole content while loading
            if (uiState.loading) {
                // This sits after the Column inside the same Box, so it draws on top of the
                // content. matchParentSize sizes it to the Box without making the Box any larger.
                LoadingOverlay(
                    Modifier.align(Alignment.Center),
                    Modifier.matchParentSize()
                )
            }
        }
    }
}
