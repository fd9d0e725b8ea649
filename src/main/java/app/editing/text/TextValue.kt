/*
 * A UI event carrying one non-null text string.
 */
package app.editing.text

import app.base.UiEvent

class TextValue(val text: String) : UiEvent
