/*
 * Renders an icon button with the menu icon that, on tap, calls the list callbacks' menu handler.
 */
package app.renvotec.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks

@Composable
fun StreamListFilterContent(callbacks: MeldeNiaListCallbacks) {
    // This is keyed on callbacks, so the same lambda is kept across recompositions and is rebuilt
    // only when the callbacks object changes.
    val onFilterClick = remember(callbacks) { { callbacks.onMenuClick.invoke() } }

    IconButton(onClick = onFilterClick, content = StreamListComposables.menuIconContent)
}
