/*
 * Pairs a NotificationItem with its MessageFilter in one UiEvent, so both travel together.
 */
package notifications.stream

import app.base.UiEvent
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

class NotificationWithType(val notification: NotificationItem, val type: MessageFilter) : UiEvent
