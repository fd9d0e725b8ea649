package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.TimeZoneConfigurationManager
import app.timetables.data.TimetablesRepository
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse.ScheduleItem.PeriodsItem
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell.PeriodDayElements.PeriodElement
import co.quarira.mobilemanagebac.util.extension.parseDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * One page of the timetable week view: loads the week [DateFormats.referenceDate] plus the
 * page's position in weeks and lays it out as a table of weekdays by periods.
 */
class TimetablesWeekPageViewModel(
    savedStateHandle: SavedStateHandle,
    private val timetablesRepository: TimetablesRepository,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val localDateTimeParser: TimeZoneParser,
    private val resourceManager: ResourceHelper,
    rolesManager: UserRoleResolver,
    private val defaultDispatcher: CoroutineDispatcher,
) : BaseViewModelCompose<TimetablesWeekPageUiState>(TimetablesWeekPageUiState()) {

    /** A role passed in arguments wins over the user's own role. */
    private val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()

    /**
     * Page position n is the week n weeks after the reference date, so position 0 is the reference
     * date itself. This date is also what the request sends.
     */
    private val weekStart: LocalDate =
        DateFormats.referenceDate.plusWeeks((savedStateHandle.get<Int>("ARG_POSITION") ?: 0).toLong())

    private var timetablesJob: Job? = null

    init {
        // Each page loads as soon as its view model is created.
        loadData()
    }

    override fun loadData() {
        // Only the latest request may write the state.
        timetablesJob?.cancel()
        timetablesJob = scope.launch(defaultDispatcher) {
            updateState { copy(isLoading = true) }
            // Any failure of the request ends up as a null response.
            val response = runCatching {
                timetablesRepository.getTimetables(role, DateFormats.serverDateFormatter.format(weekStart))
            }.getOrNull()
            // When the response is null, the table already shown is kept. The loading flag is
            // cleared either way.
            updateState { copy(isLoading = false, table = response?.let(::toTable) ?: table) }
        }
    }

    private fun toTable(response: TimetablesResponse): Table {
        val today = LocalDate.now(timeZoneConfigurationManager.getTimeZone())
        // Days with a missing or unreadable date are dropped. Sorting puts the columns in date
        // order whatever order the response uses.
        val days = response.schedule.orEmpty().filterNotNull()
            .mapNotNull { item -> item.date.parseDate()?.let { it to item.periods.orEmpty().filterNotNull() } }
            .sortedBy { it.first }
        val locale = Locale.getDefault()

        val weekdays = days.map { (date, _) ->
            TableCell.Weekday(
                title = date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale),
                day = date.dayOfMonth.toString(),
                isToday = date == today,
            )
        }

        val excusals = response.attendanceExcusals.orEmpty().filterNotNull()
        val attendanceExcusals = mutableListOf<TableCell>()
        // Without excusals the row stays empty, and no placeholder is added.
        if (excusals.isNotEmpty()) {
            // The placeholder fills the period-number column so the excusal cells line up under
            // the days.
            attendanceExcusals.add(TableCell.PeriodNumber(number = "", isPlaceholder = true))
            var column = 0
            while (column < days.size) {
                val date = days[column].first
                // When several excusals cover a day, the first in the response wins.
                val excusal = excusals.firstOrNull { it.covers(date) }
                if (excusal == null) {
                    attendanceExcusals.add(TableCell.Empty)
                    column++
                } else {
                    // One cell spans every following day the same excusal covers.
                    var span = 1
                    // Example: an excusal from Monday to Wednesday over Monday to Friday columns
                    // gives a placeholder, one cell of weight 3, then Empty for Thursday and
                    // Friday.
                    while (column + span < days.size && excusal.covers(days[column + span].first)) span++
                    attendanceExcusals.add(excusal.toCell(span))
                    column += span
                }
            }
        }

        // Periods without a number are grouped under -1.
        val periodNumbers = days.flatMap { (_, periods) -> periods.map { it.period ?: -1 } }.distinct().sorted()
        val rows = periodNumbers.map { number ->
            val isHomeroom = days.any { (_, periods) ->
                periods.any { (it.period ?: -1) == number && it.type == PeriodsItem.PeriodType.HOMEROOM }
            }
            listOf<TableCell>(TableCell.PeriodNumber(number = if (number == -1) "" else number.toString(), isHomeroom = isHomeroom)) +
                days.map { (_, periods) ->
                    val elements = periods.filter { (it.period ?: -1) == number }.map { it.toElement(number) }
                    // Several lessons with the same number on one day share one cell.
                    if (elements.isEmpty()) TableCell.Empty else TableCell.PeriodDayElements(elements)
                }
        }
        return Table(weekdays = weekdays, attendanceExcusals = attendanceExcusals, rows = rows)
    }

    private fun TimetablesResponse.AttendanceExcusalsItem.covers(date: LocalDate): Boolean {
        // An excusal without a readable start covers no day. Without a readable end it covers only
        // its start day. Both ends are inclusive.
        val from = this.date.parseDate() ?: return false
        val to = endDate.parseDate() ?: from
        return !date.isBefore(from) && !date.isAfter(to)
    }

    private fun TimetablesResponse.AttendanceExcusalsItem.toCell(span: Int) = TableCell.CyreRia(
        attendanceId = id ?: -1,
        weight = span.toFloat(),
        submitted = localDateTimeParser.parseDateTime(createdAt),
        duration = resourceManager.getQuantityString(R.plurals.plurals_days, duration ?: 0),
        submittedBy = parent?.let { TableCell.CyreRia.SubmittedBy(it.fullName, it.initials, it.photoUrl) },
        reason = comment,
    )

    private fun PeriodsItem.toElement(number: Int) = PeriodElement(
        classId = classId?.toLong(),
        period = if (number == -1) "" else number.toString(),
        timePeriod = if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) "$startTime - $endTime" else null,
        subjectName = subjectName,
        location = location,
        teacher = teacher?.fullName,
        gradeName = gradeName,
        backgroundColors = backgroundColors.orEmpty().filterNotNull().map { it.toColorInt() },
        borderColor = borderColor?.toColorInt(),
        upcomingInfo = upcomingInfo?.count?.let { PeriodElement.UpcomingInfo(count = it.toString(), icon = upcomingInfo?.icon) },
        imageUrl = icon,
        clickable = if (classId != null) Unit else null,
    )

    /** An opaque colour from a "#RRGGBB" or "#RGB" text. */
    private fun String.toColorInt(): Int = parseColor()
}
