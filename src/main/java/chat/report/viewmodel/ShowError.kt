/*
 * Event sent when report categories fail to load or are empty.
 */
package chat.report.viewmodel

import app.base.UiEvent

class ShowError : UiEvent
