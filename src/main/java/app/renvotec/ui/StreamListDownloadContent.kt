package app.renvotec.ui

import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks

@Composable
fun StreamListDownloadContent(callbacks: MeldeNiaListCallbacks) {
    IconButton(
        onClick = remember(callbacks) { { callbacks.onEditClick.invoke() } },
        content = StreamListComposables.editIconContent
    )
}
