/*
 * Hosts a Compose screen of chat members. onCreateView builds a ComposeView, reads an optional
 * title resource from the arguments, and wires click callbacks to the view model or to back
 * navigation. Events go to the base class first, and then NavigateToUrl events open the URL they
 * carry.
 */
package co.quarira.mobilemanagebac.chat.chatMembers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import app.base.BaseComposeFragment
import app.base.UiEvent
import app.route.NavigateToUrl

import chatMembers.ChatMembersFragmentContent
import chatMembers.MemberEmailLongClickRef
import chatMembers.MemberItemClickRef
import chatMembers.MemberNameLongClickRef

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersUiState
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel

class ChatMembersFragment : BaseComposeFragment<ChatMembersViewModel, ChatMembersUiState>() {

    /**
     * Fragment-scoped view model, created lazily on first access and kept across configuration
     * changes.
     */
    override val viewModel by viewModels<ChatMembersViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying it
            // to the fragment's view lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Falls back to the member plural resource both when the arguments are null and when
            // the key is missing.
            val titleRes = arguments?.getInt("ARG_TITLE_RES", R.plurals.plurals_member_s) ?: R.plurals.plurals_member_s
            val callbacks = ChatMembersCallbacks(
                onMemberItemClick = MemberItemClickRef(viewModel),
                onNavigationBackClick = ::navigateBack,
                onNameLongClick = MemberNameLongClickRef(viewModel),
                onEmailLongClick = MemberEmailLongClickRef(viewModel)
            )
            setContent {
                ChatMembersFragmentContent(
                    fragment = this@ChatMembersFragment,
                    title = titleRes,
                    callbacks = callbacks
                )
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is NavigateToUrl -> openUrl(event.url, event.navType, event.params, event.extras)
        }
    }
}
