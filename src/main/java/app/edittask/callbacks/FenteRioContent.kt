package app.editTask.callbacks

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import kotlin.jvm.functions.Function4
import app.ui.components.LabelledItemRow
import app.fragment.inject.ComposeDialogFragment
import y0.Composer

/**
 * Draws one lesson experience choice in a selection dialog for the edit task screen.
 */
class FenteRioContent(
    private val fragment: EditTaskFragment,
    private val item: FenteRioItem
) : Function4<FenteRioItem, ComposeDialogFragment, Composer, Int, Unit> {

    override fun invoke(
        fenteRio: FenteRioItem,
        dialog: ComposeDialogFragment,
        composer: Composer,
        changed: Int
    ) {
        // Null while the fragment is detached; then the row shows no date range and no clock icon.
        val formattedDateRange = fragment.context?.let {
            fenteRio.formatDateRange(it, fragment.localDateTimeParser)
        }
        val onClick = FenteRioSelectHandler(dialog, fragment, fenteRio)
        val dateRangeRowContent = g1.b_2.b(
            composer,
            -676904545,
            FenteRioDateContent(fragment, fenteRio)
        )
        val optionalRowContent = g1.b_2.b(
            composer,
            -130511904,
            FenteRioRowContent(fenteRio, item, changed, dialog, fragment)
        )
        val title = fenteRio.title.orEmpty()
        // This start and the J() call below bracket a group, so the optional icon call keeps the
        // composition slots in line across recompositions.
        composer.u(-1771048588)
        // The clock icon appears only when there is a date range to put beside it.
        val icon = if (formattedDateRange != null) {
            n2.d_2.a(R.drawable.vector_clock_line, composer, 0)
        } else null
        composer.J()
        LabelledItemRow(
            null,
            onClick,
            fenteRio,
            dateRangeRowContent,
            optionalRowContent,
            title,
            null,
            icon,
            formattedDateRange,
            composer,
            changed shl 6 and 0x380 or 0x1006c00,
            65
        )
    }
}
