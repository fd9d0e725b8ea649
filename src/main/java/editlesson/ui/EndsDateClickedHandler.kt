/*
 * Passes a date-click to the view model as a ShowDateTime event that carries the clicked value and
 * its session boundary.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import zoom.SessionBoundary
import org.threeten.bp.LocalDateTime
import app.route.ShowDateTime

class EndsDateClickedHandler(private val viewModel: EditFenteRioViewModel) : (LocalDateTime, SessionBoundary?) -> Unit {
    override fun invoke(dateTime: LocalDateTime, dateType: SessionBoundary?) {
        // When no boundary is given, no event is sent and the click does nothing.
        dateType?.let { type ->
            viewModel.sendEvent(ShowDateTime(dateTime, type))
        }
    }
}
