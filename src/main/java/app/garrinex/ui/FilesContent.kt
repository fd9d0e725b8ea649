/*
 * Lays out the directory screen body inside the scaffold's padding: a folder path header on top,
 * then an area showing one of four things. These are a loading indicator, an empty-folder message,
 * a no-search-results message or the file list. GarriNexDirectoryUiState flags pick which one
 * appears, and every click goes through the shared callbacks.
 */
package app.garrinex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import garrinex.ui.GarriNexDirectoryUiState
import app.ui.components.EmptyState
import app.ui.components.StatusBadgeSection
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryCallbacks

class FilesContent(
    private val uiState: GarriNexDirectoryUiState,
    private val callbacks: GarriNexDirectoryCallbacks,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        Column(Modifier.fillMaxSize().padding(paddingValues)) {
            FolderPathHeader(uiState.folderLevel, uiState.folderPath, callbacks)
            // weight(1f) lets the header keep its own height while this box takes all the height
            // left in the column.
            Box(Modifier.weight(1f)) {
                // Branches are tested top to bottom, so isLoading wins over isEmpty and isEmpty
                // over isEmptySearch when several are true. The list shows only when all three are
                // false.
                when {
                    uiState.isLoading -> {
                        StatusBadgeSection()
                    }
                    uiState.isEmpty -> {
                        EmptyState(
                            icon = painterResource(2131231590),
                            title = stringResource(R.string.no_files_found),
                            description = uiState.emptyDescription,
                        )
                    }
                    uiState.isEmptySearch -> {
                        // The no-result title is formatted with the current search query as its
                        // argument, and the message is a fixed string.
                        EmptyState(
                            icon = painterResource(2131231594),
                            title = stringResource(R.string.search_no_result_title, uiState.searchQuery),
                            description = stringResource(R.string.search_no_result_message_short),
                        )
                    }
                    else -> {
                        FileListContent(
                            files = uiState.fileListState,
                            callbacks = callbacks,
                        )
                    }
                }
            }
        }
    }
}
