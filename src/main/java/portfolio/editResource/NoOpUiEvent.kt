/*
 * A UI event carrying no data, where only its type is delivered.
 */
package portfolio.editResource

import app.base.UiEvent

class NoOpUiEvent : UiEvent
