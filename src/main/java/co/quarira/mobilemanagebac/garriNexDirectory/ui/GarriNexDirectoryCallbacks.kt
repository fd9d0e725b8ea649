/*
 * Bundles the directory screen's interaction handlers into one value, so the screen content
 * receives every click, search and selection callback together.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.ui

import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile

data class GarriNexDirectoryCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onDoneClick: () -> Unit,
    val onSearchCloseClick: () -> Unit,
    val onSearchValueChange: (String) -> Unit,
    val onFileClick: (ClassFile) -> Unit,
    val onFileSelectionChange: (ClassFile, Boolean) -> Unit,
    val onPathItemClick: (ClassFile) -> Unit,
    val onClearClick: () -> Unit
)
