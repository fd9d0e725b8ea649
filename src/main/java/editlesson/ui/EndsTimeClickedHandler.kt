package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import zoom.SessionBoundary as DateType
import org.threeten.bp.LocalDateTime
import app.route.DateTimeType

/**
 * End time clicks send a DateTimeType event, like start time clicks.
 */
class EndsTimeClickedHandler(private val viewModel: EditFenteRioViewModel) : (LocalDateTime, DateType?) -> Unit {
    override fun invoke(dateTime: LocalDateTime, dateType: DateType?) {
        // A null date type sends no event, so the click is ignored.
        dateType?.let { type ->
            viewModel.sendEvent(DateTimeType(dateTime, type))
        }
    }
}
