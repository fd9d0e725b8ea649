package co.quarira.mobilemanagebac.overview.parent.viewModel

import android.content.Context
import androidx.appcompat.app.b0_2
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.quickadd.StringUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.attendance.AttendanceCategoryMapper
import overview.parent.data.OverviewParentRepository
import obvato.TaskFilter
import app.config.TimeZoneConfigurationManager
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.TimeZoneParser
import overview.parent.ui.OverviewParentUiState
import org.threeten.bp.ZonedDateTime as t_2

class OverviewParentViewModel(
    savedStateHandle: SavedStateHandle,
    internal val context: Context,
    private val repository: OverviewParentRepository,
    internal val localDateTimeParser: TimeZoneParser,
    internal val resourceManager: ResourceHelper,
    internal val settings: AttendanceCategoryMapper,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
) : BaseViewModelCompose<OverviewParentUiState>(OverviewParentUiState()) {

    private val role = savedStateHandle.get<String>("KEY_ROLE").orEmpty()
    /**
     * Dashes become underscores so the value can be compared with "pa" and sent as the club name.
     */
    private val union = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    private val unionId = savedStateHandle.get<String>("KEY_UNION_ID")

    init {
        setState(
            getState().copy(
                title = if (union == "pa") {
                    StringUiData.Resource(R.string.parent_association)
                } else {
                    StringUiData.Resource(R.string.class_overview)
                }
            )
        )
        initialize()
    }

    internal suspend fun loadAllSections(scope: CoroutineScope) {
        // The menu is loaded before the remaining sections start
        scope.async { loadParentOverview() }.await()
        listOf(
            scope.async { loadClassTerm() },
            scope.async { loadTermSummary() },
            scope.async { loadTasks() },
        ).joinAll()
    }

    private suspend fun loadClassTerm() {
        if (union == "pa") return // no attendance request for the parent association
        // With no term chosen the term id is sent as 0, whereas the summary request sends null in
        // that case.
        repository.getTeacherClassesAttendance(role = role, club = union, clubId = unionId.orEmpty(), termId = getState().chosenTerm?.id ?: 0)
            .processResult(onSuccess = { setState(getState().copy(attendance = it)) })
    }

    private suspend fun loadTermSummary() {
        repository.getClassDetails(role = role, club = union, clubId = unionId.orEmpty(), termId = getState().chosenTerm?.id?.toString())
            .processResult(onSuccess = { setState(getState().copy(classDetails = it)) })
    }

    private suspend fun loadParentOverview() {
        if (union != "pa") {
            repository.getClassMenu(clubId = unionId.orEmpty())
                .processResult(onSuccess = { setState(getState().copy(classMenu = it)) })
        } else {
            repository.getPaMenu()
                .processResult(onSuccess = { setState(getState().copy(paMenu = it)) })
        }
    }

    private suspend fun loadTasks() {
        val selectedTerm = getState().chosenTerm?.let { item -> Term(item.id, item.name, item.startsOn, item.endsOn, item.dotColor) }
        val today = t_2.now(timeZoneConfigurationManager.getTimeZone())
        // The start bound is derived only when a term is chosen; with none it stays null and the
        // request is not limited from below.
        val actualToDate = selectedTerm?.let { term -> b0_2.F(TaskFilter.COMPLETED, term, today, timeZoneConfigurationManager.getTimeZone()) }?.let { d -> DateFormats.serverDateTimeFormatter.a(d) }
        // With no term chosen the end bound is today in the configured time zone, so only events
        // ending before now are asked for.
        val actualEndDate = if (selectedTerm != null) { b0_2.C(TaskFilter.COMPLETED, selectedTerm, today, timeZoneConfigurationManager.getTimeZone())?.let { d -> DateFormats.serverDateTimeFormatter.a(d) } } else { DateFormats.serverDateTimeFormatter.a(today) }
        // A missing or non-numeric union id becomes 0 rather than failing the request.
        repository.getGenericEvents(id = unionId?.toLongOrNull() ?: 0L, include = listOf("tasks"), sortOrder = "desc", startsAfterDate = actualToDate, endsBeforeDate = actualEndDate)
            .processResult(onSuccess = { setState(getState().copy(tasks = it)) })
    }

    /**
     * Sets loading before any section starts and clears it only after every section has finished,
     * successful or not; a fresh call to initialize starts another full load without cancelling
     * one in progress.
     */
    override fun initialize() { scope.launch { setState(getState().copy(loading = true)); loadAllSections(this); setState(getState().copy(loading = false)) } }
}
