/*
 * Emits the int code on codes from a coroutine whose failures reach postException.
 */
package app.basevm

fun BaseViewModel.showMsg(code: Int) {
    launchInSafeViewModelScope {
        codes.emit(code)
    }
}
