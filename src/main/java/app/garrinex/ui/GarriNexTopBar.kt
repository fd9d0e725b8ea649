/*
 * Builds the top app bar for linking existing files. It has a back button, a search field and one
 * trailing check action. Back, search text changes and search closing go straight to the matching
 * callbacks, and the check icon calls onDoneClick.
 */
package app.garrinex.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import garrinex.ui.GarriNexDirectoryUiState
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryCallbacks
import kotlinx.collections.immutable.persistentListOf

class GarriNexTopBar(
    private val callbacks: GarriNexDirectoryCallbacks,
    private val uiState: GarriNexDirectoryUiState,
) {
    @Composable
    fun Content() {
        AppTopAppBarWithSearchState(
            title = stringResource(R.string.link_existing_files),
            showSearch = true,
            onBackClick = callbacks.onNavigationButtonClick,
            onSearchChange = callbacks.onSearchValueChange,
            onCloseSearch = callbacks.onSearchCloseClick,
            showBack = true,
            actions = persistentListOf<@Composable () -> Unit>(
                {
                    // Only the tint follows doneButtonEnabled, and the button takes clicks in
                    // either state. OnDoneClickFunction checks the same flag and does nothing
                    // while it is false.
                    val tintColor = if (uiState.doneButtonEnabled) LocalThemeColors.current.primary else LocalThemeColors.current.disabled
                    IconButton(
                        onClick = {
                            callbacks.onDoneClick()
                        },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.vector_check),
                            contentDescription = stringResource(R.string.add),
                            tint = tintColor
                        )
                    }
                },
            ),
        )
    }
}
