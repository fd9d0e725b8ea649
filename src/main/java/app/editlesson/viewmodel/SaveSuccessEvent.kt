/*
 * Singleton UiEvent sent by the save handler when saving succeeds.
 */
package app.editlesson.viewmodel

import app.base.UiEvent

internal object SaveSuccessEvent : UiEvent
