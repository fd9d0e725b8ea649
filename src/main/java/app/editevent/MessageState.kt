/*
 * A UI event carrying one message string, which may be null.
 */
package app.editevent

import app.base.UiEvent

class MessageState(val message: String?) : UiEvent
