/*
 * A UI event whose only payload is a single string value.
 */
package roster.action

import app.base.UiEvent

class StringEvent(val value: String) : UiEvent
