/*
 * Event sent when the chosen reason matches no loaded category.
 */
package chat.report.viewmodel

import app.base.UiEvent

class ShowMissingCategory : UiEvent
