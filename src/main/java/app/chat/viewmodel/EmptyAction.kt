/*
 * UI event with no fields or data of its own.
 */
package app.chat.viewmodel

import app.base.UiEvent

class EmptyAction : UiEvent
