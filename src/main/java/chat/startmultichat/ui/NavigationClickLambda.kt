/*
 * Back-navigation handler that calls the fragment's navigateBack each time it is invoked.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment

class NavigationClickLambda(
    val fragment: StartMultiChatFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.navigateBack()
    }
}
