/*
 * Invoking it only moves the share view model's state to REQUEST_INITPAGE.
 */
package share

import co.quarira.mobilemanagebac.external.activities.share.ShareViewModel

class LoadInitPageCoroutine(val viewModel: ShareViewModel) {

    operator fun invoke() {
        viewModel.state.value = ShareState.REQUEST_INITPAGE
    }
}
