package portfolio.comments.coroutines

import android.text.format.DateUtils
import app.audio.AudioPlayingState
import app.chat.ui.ChatMessageAction
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.portfolio.comments.data.PortfolioComment
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import app.ui2.DateFormats
import popup.PopupData
import java.util.LinkedList

/**
 * Overview: Coroutine class that converts the raw [PortfolioComment] list into a list of chat [ChatItem]s.
 * It processes messages in reverse index order and interleaves date headers and timestamps automatically.
 *
 * When [running]: Iterates the comment list in reverse. For each comment it parses the `createdAt` timestamp,
 * emits a date header (Today / Yesterday / formatted date) whenever the date boundary changes, and then converts the
 * comment content — audio blob data via [AudioPlayingHelper], emoji reactions from their user ID lists,
 * the first Open Graph link preview if present, and edit/delete menu actions — into a single [ChatItem.Message].
 *
 * Arguments:
 * - [viewModel] – the owning [CommentsViewModel]; used for preferences, date parsing, the audio helper, and roles.
 * - [comments] – the raw list of portfolio comments, in server order.
 *
 * Outcome: Returns a [LinkedList] of [ChatItem]s ready to submit
 */
internal class MapToChatItemsCoroutine(private val viewModel: CommentsViewModel, private val comments: List<PortfolioComment>) {

    /**
     * Iterating from the last index and pushing each item to the head leaves messages in server
     * order, with each date header after the messages of its date. Example: [A on Monday, B on
     * Tuesday] gives [A, Monday, B, Tuesday].
     */
    suspend fun run(): LinkedList<ChatItem> {
        val list = LinkedList<ChatItem>()
        var lastDate: String? = null
        var lastWhen: Long? = null
        var lastComment: PortfolioComment? = null

        // Read once per call and shared by every sender in the list.
        val shareToken = viewModel.mbSharedPreferences.getString("shareToken").orEmpty()
        val canDelete = viewModel.rolesManager.isTeacher()
        val userId = viewModel.currentUserId
        for (index in comments.lastIndex downTo 0) {
            val comment = comments[index]
            var isSubSequent = false
            var audioPlaying: AudioPlayingState? = null
            comment.audioMessage?.let { audioMessage ->
                audioPlaying = viewModel.audioPlayingHelper.createData(
                    url = audioMessage.url.orEmpty(),
                    duration = audioMessage.blob?.metadata?.duration
                )
            }
            var timeText = ""
            // An unparsable createdAt leaves timeText empty, adds no header and keeps lastDate and
            // lastWhen, though the comment still becomes lastComment.
            viewModel.localDateTimeParser.parseZone(comment.createdAt)?.let { date ->
                val currentTime = date.toInstant().toEpochMilli()
                val formattedDate = date.format(DateFormats.weekdayDateFormatter)
                // Dates are compared as formatted strings, so a header is added only when the day
                // text changes from the previously processed comment.
                if (lastDate != formattedDate) {
                    val item = when {
                        DateUtils.isToday(currentTime) -> ChatItem.DateAsRes(R.string.today)
                        // Shifting forward one day and testing isToday detects yesterday.
                        DateUtils.isToday(currentTime.plus(DateUtils.DAY_IN_MILLIS)) -> ChatItem.DateAsRes(R.string.yesterday)
                        else -> ChatItem.DateAsText(formattedDate)
                    }
                    list.push(item)
                    lastDate = formattedDate
                }
                timeText = date.format(DateFormats.uiTimeAmPmFormatter)
                // lastComment is the comment at index + 1. The message is subsequent when both
                // authors match and lastWhen is within 300000 ms (5 minutes) either side of this
                // one. Example: a current time of 10:00:00 and a lastWhen of 10:04:00 give a gap
                // of 240000 ms, which passes.
                isSubSequent = lastComment?.let { it.author?.id == comment.author?.id } == true &&
                        lastWhen?.let { it >= currentTime.minus(300000) && it <= currentTime.plus(300000) } == true
                lastWhen = currentTime
            }
            val canReact = comment.canReact ?: false
            // Reactions missing either the emoji or the user ids are dropped; the count is the
            // number of user ids.
            val reactions = comment.reactions?.filterNotNull()?.mapNotNull { emoji ->
                val reaction = emoji.reaction
                val userIds = emoji.userIds
                if (reaction != null && userIds != null) {
                    ChatItem.Message.Reaction(
                        id = reaction,
                        emoji = reaction,
                        count = userIds.size,
                        isUserReacted = userIds.contains(userId),
                        clickable = canReact
                    )
                } else {
                    null
                }
            }.orEmpty()
            var popupAction = mutableListOf<ChatMessageAction>()
            // Audio comments never get EDIT, but the same permission still grants DELETE below.
            if ((canDelete || (comment.author?.id?.toLong() == userId)) && comment.audioMessage == null) {
                popupAction.add(ChatMessageAction.EDIT)
            }
            if (canDelete || comment.author?.id?.toLong() == userId)
                popupAction.add(ChatMessageAction.DELETE)
            val metadata = comment.data?.ogMetadata?.firstOrNull()?.let { item ->
                ChatItem.Message.LinkPreview(
                    url = item.url.orEmpty(),
                    favicon = item.favicon.orEmpty(),
                    title = item.title.orEmpty(),
                    description = item.description.orEmpty(),
                    image = item.image.orEmpty(),
                )
            }
            list.push(
                ChatItem.Message(
                    isGrouped = isSubSequent,
                    id = comment.id ?: -1,
                    audioPlayingData = audioPlaying,
                    pinned = false,
                    text = comment.message.orEmpty(),
                    sender = ChatItem.Message.Sender(
                        id = comment.author?.id?.toString().orEmpty(),
                        name = comment.author?.fullName.orEmpty(),
                        initials = comment.author?.initials.orEmpty(),
                        isOnline = false,
                        imageUrl = comment.author?.photoUrl,
                        token = shareToken
                    ),
                    time = timeText,
                    linkPreview = metadata,
                    images = listOf(),
                    files = listOf(),
                    accessLabelList = listOf(),
                    reactions = reactions,
                    popupData = PopupData(
                        canReact = canReact,
                        actions = popupAction
                    )
                )
            )
            lastComment = comment
        }

        return list
    }
}
