/*
 * Declares a UI event type that carries no data.
 */
package app.chat.viewmodel

import app.base.UiEvent

class ChatEventEmpty : UiEvent
