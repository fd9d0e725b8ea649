/*
 * Shows a snackbar for each value the presenter's codesView flow emits, reading the value as a
 * string resource id.
 */
package app.ui.base

import app.util.extension.showFragmentSnackbar

open class BaseViewModelObserver(private val _fragment: BaseFragment) {

    suspend fun observe() {
        _fragment.presenter?.apply {
            codesView?.collect { value ->
                _fragment.showFragmentSnackbar(_fragment.getString(value))
            }
        }
    }
}
