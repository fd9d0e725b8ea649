/*
 * Passes a start-date click to the view model as a ShowDateTime event with its boundary.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import zoom.SessionBoundary
import org.threeten.bp.LocalDateTime
import app.route.ShowDateTime

class StartsDateClickedHandler(private val viewModel: EditFenteRioViewModel) : (LocalDateTime, SessionBoundary?) -> Unit {
    override fun invoke(dateTime: LocalDateTime, dateType: SessionBoundary?) {
        // When the boundary is null, nothing is sent, so the picker never opens for that click.
        dateType?.let { type ->
            viewModel.sendEvent(ShowDateTime(dateTime, type))
        }
    }
}
