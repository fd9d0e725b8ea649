/*
 * Emits the text on messages from a coroutine whose failures reach postException.
 */
package app.basevm

fun BaseViewModel.showMsg(msg: String) {
    launchInSafeViewModelScope {
        messages.emit(msg)
    }
}
