/*
 * Each invocation calls onLinkPreviewClick on the view model bound at construction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class LinkPreviewClickHandler(
    receiver: ChatViewModel
) : Function0<Unit> by (receiver::onLinkPreviewClick)
