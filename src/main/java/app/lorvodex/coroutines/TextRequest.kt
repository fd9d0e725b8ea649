/*
 * Defines a UI event that carries an optional, nullable text value.
 */
package app.lorvodex.coroutines

import app.base.UiEvent

class TextRequest(val value: String?) : UiEvent
