/*
 * Event sent after a report succeeds, carrying the reported message's id.
 */
package chat.report.viewmodel

import app.base.UiEvent

class ReportSubmitted(val reportId: Long) : UiEvent
