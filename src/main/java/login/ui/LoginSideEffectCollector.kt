package login.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks

// Pointer input handler: a long press triggers the toolbar title long-click callback.
suspend fun LoginSideEffectCollector(scope: PointerInputScope, callbacks: LoginCallBacks) {
    scope.detectTapGestures(onLongPress = { callbacks.onToolbarTitleLongClick() })
}
