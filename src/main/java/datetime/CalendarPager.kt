package datetime

import co.quarira.mobilemanagebac.util.BaseConst
import org.threeten.bp.LocalDate

/**
 * Maps calendar pager pages to days: page 0 is [BaseConst.CALENDAR_START_DATE], each page one day
 * later (the inverse of getDayDifferenceFromStartDate).
 */
object CalendarPager {
    /**
     * A negative page gives a day before the start date; there is no bounds check.
     */
    fun dayForPage(page: Int): LocalDate = BaseConst.CALENDAR_START_DATE.plusDays(page.toLong())
}
