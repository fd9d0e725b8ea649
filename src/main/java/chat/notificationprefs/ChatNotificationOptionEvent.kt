/*
 * Event carrying the push preference that a chat room was saved with.
 */
package chat.notificationprefs

import app.base.UiEvent
import chat2.PushPreference

class ChatNotificationOptionEvent(val option: PushPreference) : UiEvent
