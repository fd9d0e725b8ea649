/*
 * Turns a freshly loaded ChatRoom into screen state on ChatViewModel. It stores the room, derives
 * the title and subtitle from the room type, optionally restores the draft and starts message and
 * action loading, then sets the access banner from the current user's ban or the room status. Each
 * state change builds a new state with copy inside viewModel.updateState. Because the room is
 * stored first, the access checks at the end read the room passed in.
 */
package app.chat.viewmodel

import app.ui2.DateFormats
import chat2.ChatRoom
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.uiState.NonAccessibleState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.quickadd.StringUiData
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Applies a loaded room to the view model's state; when restoreDraft is true it also restores the
 * saved draft and starts loading messages and actions.
 */
class LoadChatRoomContinuation(
    private val viewModel: ChatViewModel,
    private val restoreDraft: Boolean
) {
    suspend operator fun invoke(chatRoom: ChatRoom) {
        // Assigned before anything else, because the access checks at the end read
        // viewModel.chatRoomState and not the chatRoom parameter.
        viewModel.chatRoomState = chatRoom
        // Used only in the group branch; a one-to-one room replaces the title with the matched
        // member's name.
        val chatRoomTitle = StringUiData.Value(chatRoom.title)
        viewModel.updateState {
            // ONE_TO_ONE rooms take their title and subtitle from one matched member; every other
            // room type takes the else branch with a member count.
            if (chatRoom.roomType == ChatRoom.RoomType.ONE_TO_ONE) {
                // In a one-to-one room the title is the other member's full name
                val chatTarget =
                    (chatRoom.members.find { it.fullName == chatRoom.title })
                // Set to the matched member's id, or -1 when no member's full name equals the room
                // title.
                viewModel.lastReadMessageId = chatTarget?.id ?: -1
                // When no member matches, the title becomes empty text and the subtitle an empty
                // string, because every part below is skipped.
                copy(
                    title = StringUiData.Value(chatTarget?.fullName ?: ""),
                    subtitle = StringUiData.Value(
                        buildString {
                            // Each subtitle part is added only when present, so any missing part
                            // leaves no gap; with all three set this gives "program role (grade)".
                            chatTarget?.programName?.let {
                                append(it)
                                append(" ")
                            }
                            chatTarget?.role?.let {
                                append(it)
                                append(" ")
                            }
                            // With programName "DP", role "Student" and gradeName "Year 12", the
                            // builder yields "DP Student (Year 12)".
                            chatTarget?.gradeName?.let {
                                append("(")
                                append(it)
                                append(")")
                            }
                        }
                    )
                )
            } else {
                // The member count shown is capped at 100, so a room with 250 participants reads
                // as 100 members.
                copy(
                    title = chatRoomTitle,
                    subtitle = StringUiData.Resource(
                        R.string._members_s,
                        arrayOf<StringUiData.Resource.Argument>(
                            StringUiData.Resource.Argument.IntValue(min(100, chatRoom.participants.size))
                        )
                    ),
                    membersButtonVisible = chatRoom.participants.isNotEmpty(),
                    openableMemberIds = chatRoom.members
                        .filter { it.url != null }
                        .mapNotNull { it.id }
                )
            }
        }
        // A draft is read per room, keyed as "<roomId>_message_draft"; a missing draft gives an
        // empty input.
        if(restoreDraft) {
            // The draft is keyed by the view model's roomId, not chatRoom.id, and it is put into
            // the state before resetInput runs.
            viewModel.updateState {
                copy(
                    message = viewModel.mbSharedPreferences.getString("${viewModel.roomId}_message_draft")
                        .orEmpty()
                )
            }
            viewModel.resetInput()
            // Messages and actions load in separate coroutines, so this method returns without
            // waiting for either.
            viewModel.scope.launch {
                // A new LoadMessagesCoroutine is built on this view model each time a room loads
                // with restoreDraft set.
                LoadMessagesCoroutine(viewModel)()
            }

            // Callbacks are cleared before actions reload, so the old room's callbacks do not
            // remain.
            viewModel.actionItems = listOf()
            viewModel.scope.launch {
                // Also launched without waiting, so the message load and the action load can
                // finish in either order.
                LoadActionsContinuation(viewModel).run()
            }
        }
        // Read back from the view model, which holds the room stored at the start; a null
        // currentUser skips the ban branch.
        val currentUser = viewModel.chatRoomState?.currentUser
        // A ban makes the room read-only only outside FOR_GROUP rooms, and it takes priority over
        // ARCHIVED and READ_ONLY.
        if(currentUser?.banned == true && viewModel.chatRoomState?.roomType != ChatRoom.RoomType.FOR_GROUP){
            // Formats bannedAt, or the current local time when bannedAt is null, with the shared
            // UI date formatter.
            val it = DateFormats.uiDateFormatter.format(currentUser?.bannedAt ?: org.threeten.bp.LocalDateTime.now())
            // An unknown banner gives an empty name rather than null.
            val target = currentUser?.bannedBy ?: ""
            viewModel.updateState {
                copy(nonAccessibleState = NonAccessibleState.Banned(target, it))
            }
        }else if(viewModel.chatRoomState?.status == ChatRoom.RoomStatus.ARCHIVED){
            // An archived room shows its updatedAt as the archive date.
            val it = DateFormats.uiDateFormatter.format(viewModel.chatRoomState?.updatedAt)
            viewModel.updateState {
                copy(nonAccessibleState = NonAccessibleState.Archived(it))
            }
        } else if (viewModel.chatRoomState?.status == ChatRoom.RoomStatus.READ_ONLY) {
            // READ_ONLY carries no name or date, only the default non-accessible state.
            viewModel.updateState {
                copy(nonAccessibleState = NonAccessibleState.Default)
            }
        }else{
            // Any other room clears a banner left over from an earlier room, because copy would
            // otherwise carry the old nonAccessibleState forward.
            viewModel.updateState {
                copy(nonAccessibleState = null)
            }
        }
    }
}
