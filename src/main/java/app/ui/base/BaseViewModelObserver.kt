package app.ui.base

import app.util.extension.MessageUtils
import flows.collectFlow

open class BaseViewModelObserver(private val _fragment: BaseFragment) {

    suspend fun observe() {
        _fragment.presenter?.apply {
            // Each emitted value is used as a string resource id for the snackbar text.
            codesView?.collectFlow { value ->
                MessageUtils.showFragmentSnackbar(_fragment, _fragment.getString(value))
            }
        }
    }
}
