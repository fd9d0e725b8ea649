/*
 * Forwards each reported scroll index to the view model's pagination object through
 * onPositionChanged.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment

class ScrollLambda(
    val fragment: StartMultiChatFragment
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        fragment.viewModel.pagination.onPositionChanged(index)
    }
}
