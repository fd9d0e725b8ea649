package app.renvotec.ui

import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks

@Composable
fun StreamListOpenContent(callbacks: MeldeNiaListCallbacks) {
    IconButton(
        onClick = remember(callbacks) { { callbacks.onMoreMainClick.invoke() } },
        content = StreamListComposables.moreIconContent
    )
}
