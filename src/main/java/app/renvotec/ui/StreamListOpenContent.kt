/*
 * Renders an icon button with the "more" icon that, on tap, calls the callbacks' onMoreMainClick
 * handler.
 */
package app.renvotec.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks

@Composable
fun StreamListOpenContent(callbacks: MeldeNiaListCallbacks) {
    // The lambda is remembered with callbacks as its key, so the button keeps one click handler
    // until that object is replaced.
    IconButton(
        onClick = remember(callbacks) { { callbacks.onMoreMainClick.invoke() } },
        content = StreamListComposables.moreIconContent
    )
}
