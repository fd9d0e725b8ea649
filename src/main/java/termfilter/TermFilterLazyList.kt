/*
 * Builds the term picker's lazy list content. For each academic year it adds a sticky header
 * showing the year's month-year span, then one row per term in that year. Rows have no keys and no
 * content types, and each row receives the selected term and the shared callbacks.
 */
package termfilter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterCallBacks
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.AcademicYear
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.util.extension.parseDate

internal class TermFilterLazyList(private val termsByYear:
        Map<AcademicYear?,List<TermItem>>,private val selectedItem: TermItem?,private val callbacks:
        TermFilterCallBacks) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    public override fun invoke(item: LazyListScope) {
        for ((key,value) in termsByYear) {
            // A missing year or an unparsable date yields an empty string here instead of null.
            val startDate = key?.startsOn.parseDate()?.format(DateFormats.dateFormatterMonthYear) ?: ""
            val endDate = key?.endsOn.parseDate()?.format(DateFormats.dateFormatterMonthYear) ?: ""
            // If start and end format differently, the title joins them as "start - end". When
            // only one side parsed, that side is used alone, and equal values are shown once.
            val title = if (startDate != endDate) {
                if (startDate.isEmpty()) {
                    endDate
                } else {
                    if (endDate.isNotEmpty()) startDate + " - " + endDate else startDate
                }
            } else startDate
            item.stickyHeader(null, null) { StickyHeaderContent(title) }
            // Passes value both as the rows and as the list used to find the last row, so corner
            // rounding starts over in each year group.
            item.items(value.size, null, LazyItemKeyLookup(value)) { index ->
                TermFilterItemContent(value, value, selectedItem, callbacks, index)
            }
        }
    }
}
