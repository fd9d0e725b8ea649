/*
 * Hosts a two-page inbox (chat roster and notification stream) in a ViewPager2 that the user
 * cannot swipe, embedded in a Compose screen, with tab and search state held in an activity-scoped
 * InboxViewModel. onCreateView builds the child fragments and the pager once, then passes click
 * and search lambdas to InboxContent through InboxCallBacks. Tab clicks update state and emit
 * SelectTabAction, which consumeEvent turns into a pager move. New-chat clicks emit ChatTab or
 * NotificationsTab, which consumeEvent turns into navigation. Search and filter handlers reach the
 * child fragments through fragmentMap.
 */
package co.quarira.mobilemanagebac.inbox.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseComposeFragment
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel
import app.ui2.ArgumentsParcelable
import app.roster.injection.ArchiveFilterDialog
import app.roster.injection.RoundedFilterDialog
import app.util.extension.isLandscape
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.launch
import notification.stream.ui.NotificationStreamFragment
import chat.roster.compose.ChatRosterToggleAction
import inbox.compose.BaseStateScreen
import inbox.compose.InboxPagerAdapter
import inbox.compose.InboxContent
import app.tabs3.ChatTab
import app.tabs3.Tab
import app.tabs3.NotificationsTab
import app.tabs3.SelectTabAction
import app.inbox.state.InboxUiState

class InboxFragment : BaseComposeFragment<InboxViewModel, InboxUiState>() {

    /**
     * Null until the first onCreateView, then kept, so a recreated view reuses the same pager and
     * pages.
     */
    var pager: ViewPager2? = null
    /**
     * Scoped to the activity, so the chosen tab and the search state outlive this fragment's view.
     */
    override val viewModel: InboxViewModel by activityViewModels()
    /**
     * Maps each tab to its page fragment; insertion order becomes the pager's page order.
     */
    private val fragmentMap = LinkedHashMap<Tab, BaseStateScreen<*, *>>()

    /**
     * super runs first; events matching none of the cases below are left to the base class.
     */
    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        when (event) {
            is SelectTabAction -> pager?.setCurrentItem(event.chosenTab.index, true)
            is ChatTab ->
                findNavController().navigate(R.id.StartMultiChatFragment, null, null)

            is NotificationsTab ->
                findNavController().navigate(R.id.StartPersonalChatFragment, null, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This guard builds the children and the pager once per fragment instance, not once per
        // view.
        if (fragmentMap.isEmpty()) {
            // Both children receive this fragment's own arguments bundle.
            fragmentMap[Tab.CHAT] = ChatRosterFragment().also { it.arguments = arguments }
            fragmentMap[Tab.NOTIFICATIONS] = NotificationStreamFragment().also { it.arguments = arguments }

            pager = ViewPager2(requireContext()).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // With swiping disabled, pages change only through setCurrentItem calls driven by
                // tab selection.
                it.isUserInputEnabled = false

                // Pages follow fragmentMap order, CHAT then NOTIFICATIONS, which must agree with
                // the Tab index passed to setCurrentItem.
                it.adapter = InboxPagerAdapter(
                    fragmentMap.values.toList(),
                    parentFragmentManager,
                    lifecycle
                )
                // Restores the tab stored in the view model, without animation.
                it.setCurrentItem(viewModel.state.chosenTab.index, false)
            }
        }

        // Search opens only when switching into CHAT from another tab while chatAvailable is set.
        // From NOTIFICATIONS with chatAvailable true, clicking CHAT gives searchOpened true.
        // Clicking CHAT while already on CHAT gives false.
        val onTabClick = { tab: Tab ->
            val search = tab == Tab.CHAT && viewModel.state.chosenTab != Tab.CHAT
                    && viewModel.chatAvailable
            viewModel.setState(viewModel.state.copy(chosenTab = tab, searchOpened = search))
            viewModel.sendEvent(SelectTabAction(tab))
        }
        // Sets chatAvailable, so a later switch back to CHAT reopens search, and clears any
        // previous query.
        val onSearchIconClick = {
            viewModel.chatAvailable = true
            viewModel.setState(
                viewModel.state.copy(
                    searchOpened = true,
                    searchText = TextFieldValue("")
                )
            )
        }
        // Special-role users and teachers get ChatTab, which consumeEvent sends to
        // StartMultiChatFragment. Everyone else gets NotificationsTab, which goes to
        // StartPersonalChatFragment.
        val onNewChatClick = {
            val rolesManager = viewModel.rolesManager
            if (rolesManager.isSpecialRoleId() || rolesManager.isTeacher()) {
                viewModel.sendEvent(ChatTab)
            } else
                viewModel.sendEvent(NotificationsTab)
        }
        // Does nothing unless the CHAT entry is a ChatRosterFragment.
        val onChatFilterClick = {
            val fragment = (fragmentMap[Tab.CHAT] as? ChatRosterFragment)
            if (fragment != null) {
                val value = viewModel.state.toolbarChatState.showArchived

                fragment.navigationHelper.logEnterScreenEnum(19)
                // Landscape uses ArchiveFilterDialog and portrait uses RoundedFilterDialog. Both
                // start from the current showArchived value and report toggles to the chat
                // fragment.
                val dialogFilter = if (isLandscape(fragment.activity)) {
                    ArchiveFilterDialog(
                        fragment.getString(R.string.show_archived_chats),
                        ChatRosterToggleAction(fragment),
                        value
                    )
                } else
                    RoundedFilterDialog(
                        fragment.getString(R.string.show_archived_chats),
                        ChatRosterToggleAction(fragment),
                        value
                    )
                // Shown on the chat fragment's child manager, so the dialog belongs to that page.
                dialogFilter.show(
                    fragment.childFragmentManager,
                    dialogFilter?.tag
                )
            }
        }
        val chatCallBacks = ChatCallBacks(
            onFilterClick = onChatFilterClick,
            onStartNewChatClick = onNewChatClick
        )
        val onNotificationFilterClick = {
            val fragment = (fragmentMap[Tab.NOTIFICATIONS])
            if (fragment is NotificationStreamFragment) {
            }
        }
        val onNotificationActionMenuClick = {
            val fragment = (fragmentMap[Tab.NOTIFICATIONS] as? NotificationStreamFragment)
            if (fragment != null) {
                // findNavController needs the fragment attached; if the page is not added, the
                // click does nothing.
                if (fragment.isAdded) {
                    val navController = fragment.findNavController()
                    // This local shadows the inbox view model, so the unread list, preferences and
                    // roles below come from the notification fragment.
                    val viewModel = fragment.viewModel
                    val items: MutableList<DialogItemEntity<ActionItemResponse>> = mutableListOf()

                    // Mark-all-as-read appears only when there are unread items. The preferences
                    // entry is always added, so the menu never opens empty.
                    if (viewModel.state.unreadList.isNotEmpty()) {
                        items.add(
                            DialogItemEntity(
                                source = ActionItemResponse("1", null, null),
                                smallIcon = true,
                                titleRes = R.string.mark_all_as_read,
                                iconResId = R.drawable.vector_check
                            )
                        )
                    }
                    // The third argument is a preferences address built from the stored shareHost
                    // value and the current role name.
                    items.add(
                        DialogItemEntity(
                            source = ActionItemResponse(
                                "2",
                                null,
                                "https://${viewModel.mbSharedPreferences.getString("shareHost")}/${viewModel.rolesManager.getRoleName()}/notifications/preferences"
                            ),
                            smallIcon = true,
                            titleRes = R.string.notification_preferences,
                            iconResId = R.drawable.ic_setting
                        )
                    )
                    navController.navigate(
                        ArgumentsParcelable(
                            R.id.actionDialogActionMenu,
                            bundleOf(
                                "ARG_ITEMS" to items,
                                "ARG_CANCELABLE" to true
                            )
                        )
                    )
                }
            }
        }
        val notificationCallBacks = NotificationCallBacks(
            onFilterClick = onNotificationFilterClick,
            onActionMenu = onNotificationActionMenuClick
        )
        // Clears chatAvailable so that switching back to CHAT does not reopen search, then empties
        // the query.
        val onSearchCloseClick: () -> Unit = {
            viewModel.chatAvailable = false
            viewModel.setState(
                viewModel.state.copy(
                    searchOpened = false,
                    searchText = TextFieldValue("")
                )
            )

            (fragmentMap[viewModel.state.chosenTab] as? ChatRosterFragment)?.run {
                val searchQuery: String? = ""

                // Inside run, viewModel resolves to the chat fragment's own view model, so its
                // roster is reloaded with an empty search text.
                with(viewModel) {
                    formData.setSearchText(searchQuery)
                    updateChatList()
                }
            }
        }
        // Keeps the untrimmed field value for display but filters with trimmed text: "  ana "
        // searches for "ana".
        val onSearchValueChange: (TextFieldValue) -> Unit = { value: TextFieldValue ->
            viewModel.setState(viewModel.state.copy(searchText = value))
            val query = value.text

            (fragmentMap[viewModel.state.chosenTab] as? ChatRosterFragment)
                ?.run {
                    viewModel.formData.setSearchText(query.trim())
                    // Each keystroke starts its own reload on the chat view model's scope.
                    viewModel.scope.launch {
                        viewModel.updateChatList()
                    }
                }
        }
        val backs = InboxCallBacks(
            onTabClick = onTabClick,
            onSearchIconClick = onSearchIconClick,
            onSearchCloseClick = onSearchCloseClick,
            onSearchValueChange = onSearchValueChange,
            chatCallBacks = chatCallBacks,
            notificationCallBacks = notificationCallBacks
        )

        // The pager built above is handed to InboxContent, which hosts it inside the composition.
        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FariaTheme {
                    InboxContent(
                        viewModel.state,
                        backs,
                        pager
                    )
                }
            }
        }
    }

    /**
     * The notification page's onResume is called directly whenever that page is added, and chat
     * settings are reloaded on every resume.
     */
    override fun onResume() {
        super.onResume()
        fragmentMap[Tab.NOTIFICATIONS]?.run {
            if (this.isAdded)
                this.onResume()
        }
        viewModel.loadChatSettings()
    }
}
