package app.portfolio.noteactions

import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import mnn.MarkAsReadFunction
import mnn.MarkAsUnreadFunction
import mnn.MnnRepository
import mnn.StarFunction
import mnn.UnStarFunction

/**
 * The actions of a notification's more menu (read, unread, star, unstar), sent to the
 * notifications server. performAction reports whether the server accepted the change; markAsRead
 * calls back only when it did.
 */
class NotificationActionMoreUseCase(private val mnnRepository: MnnRepository) {

    /**
     * onDone runs only when the server accepts the change; a failure is dropped without a
     * callback.
     */
    suspend fun markAsRead(notificationId: Int, onDone: suspend () -> Unit) =
        performAction(notificationId, NoteActionType.MARK_AS_READ) { success -> if (success) onDone() }

    /**
     * The callback runs exactly once, with true only for a NetworkResult.Success.
     */
    suspend fun performAction(notificationId: Int, actionType: NoteActionType, callback: suspend (Boolean) -> Unit) {
        val result = when (actionType) {
            NoteActionType.MARK_AS_READ -> executeRequest { MarkAsReadFunction(mnnRepository, notificationId)() }
            NoteActionType.MARK_AS_UNREAD -> executeRequest { MarkAsUnreadFunction(mnnRepository, notificationId)() }
            NoteActionType.STAR -> executeRequest { StarFunction(mnnRepository, notificationId)() }
            NoteActionType.UNSTAR -> executeRequest { UnStarFunction(mnnRepository, notificationId)() }
        }
        callback(result is NetworkResult.Success)
    }

    companion object {
        /** Menu actions offered for a notification in the given section. */
        fun actionsFor(type: MessageFilter): List<NoteActionType> = when (type) {
            MessageFilter.UNREAD -> listOf(NoteActionType.MARK_AS_READ, NoteActionType.STAR)
            // Starred notifications offer only unstar, with no read or unread action.
            MessageFilter.STARRED -> listOf(NoteActionType.UNSTAR)
            MessageFilter.READ -> listOf(NoteActionType.MARK_AS_UNREAD, NoteActionType.STAR)
        }
    }
}
