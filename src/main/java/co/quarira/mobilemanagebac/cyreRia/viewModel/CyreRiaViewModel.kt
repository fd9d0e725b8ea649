/*
 * Runs an excusal form screen. On creation it fills the UI state from editing arguments in the
 * SavedStateHandle, or from defaults when there are none, then loads existing excusals to work out
 * which days are already taken. Those days replace selectedDays only after a successful response,
 * so reads before then see an empty list. Server validation errors become one-shot error events.
 */
package co.quarira.mobilemanagebac.cyreRia.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import app.config.TimeZoneConfigurationManager
import cyreRia.CyreRiaEditingData
import cyreRia.CyreRiaUiState
import co.quarira.mobilemanagebac.util.extension.parseDate
import kotlinx.coroutines.launch
import attendance.excusal.data.CyreRiaRepository
import app.ui2.ResourceHelper
import app.route.ErrorMessage
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class CyreRiaViewModel(
    internal val excusalApi: CyreRiaRepository,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<CyreRiaUiState>(initialState = CyreRiaUiState()) {

    /**
     * Every day covered by a loaded excusal except the edited one's start date; replaced as a
     * whole on each successful load.
     */
    internal var selectedDays = emptyList<LocalDate>()

    val durationLabels: ArrayList<String>

    internal val editingId: Int

    private val initialDate: LocalDate?

    init {
        // One label for each count from 1 to 12 days; index 0, the one-day label, is the default
        // duration.
        durationLabels = (1..12).mapTo(ArrayList(10)) { day ->
            resourceManager.getQuantityString(R.plurals.plurals_days, day)
        }
        val editingArgs = savedStateHandle.get<CyreRiaEditingData>("ARG_EDITING_DATA")
        // -1 marks a new excusal rather than an edit.
        editingId = editingArgs?.id ?: -1
        val title =
                if (editingArgs == null) R.string.attendance_excusal else R.string.edit_attendance_excusal
        val date = editingArgs?.day ?: LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
        val duration = editingArgs?.duration ?: durationLabels[0]
        val reason = editingArgs?.reason ?: ""
        setState { copy(titleRes = title, day = date, duration = duration, reason = reason) }
        // Kept so that initialize() skips the same date as the first load; null for a new excusal,
        // so no date is skipped.
        initialDate = editingArgs?.day?.toLocalDate()
        loadExcusals(initialDate)
    }

    override fun initialize() = loadExcusals(initialDate)

    /**
     * Only the "date" key is handled: its first message is capitalised and sent, and an empty list
     * sends a generic error instead. Other keys are ignored.
     */
    fun applyValidationEntries(entries: Map<String, List<String>>) {
        for ((name, validations) in entries) {
            when (name) {
                "date" ->
                    validations.firstOrNull()
                            ?.replaceFirstChar(Char::titlecase)
                            ?.let(::ErrorMessage)
                            ?.let(::sendEvent)
                            ?: sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun loadExcusals(skipDate: LocalDate?) {
        // The request is bounded from 14 days before today to one month after, in the configured
        // time zone. Loading is cleared once it returns, whatever the result, before processResult
        // runs.
        setState { copy(loading = true) }
        scope.launch {
            val start = LocalDate.now(timeZoneConfigurationManager.getTimeZone()).minusDays(14L).toString()
            val end = LocalDate.now(timeZoneConfigurationManager.getTimeZone()).plusMonths(1L).toString()
            executeRequest {
                excusalApi.getCyreRia(
                        startDate = start,
                        endDate = end
                )
            }.also { setState { copy(loading = false) } }.processResult { data ->
                val excusedDays: ArrayList<LocalDate> = ArrayList()
                data.items?.forEach { item ->
                    if (item == null || item.date.isNullOrEmpty()) return@forEach
                    val date = item.date.parseDate() ?: return@forEach
                    // Skipping the edited excusal's own date keeps its days free in the calendar
                    // while it is being changed.
                    if (skipDate != null) if (skipDate == date) return@forEach
                    // A null duration counts as 0, which the loop below treats as one day; a
                    // duration of 3 from day D adds D, D+1 and D+2.
                    val duration = item.duration ?: 0
                    // The start day is always marked, even without a duration
                    for (i in 0..<maxOf(duration, 1)) {
                        excusedDays.add(date.plusDays(i.toLong()))
                    }
                }
                this@CyreRiaViewModel.selectedDays = excusedDays
            }
        }
    }
}
