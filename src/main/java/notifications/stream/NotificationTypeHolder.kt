/*
 * Wraps a MessageFilter in a UiEvent, so a filter travels as an event.
 */
package notifications.stream

import app.base.UiEvent
import app.messages.filter.MessageFilter

class NotificationTypeHolder(val type: MessageFilter) : UiEvent
