/*
 * Backs the overview screen for a class, or for the parent association when the union is "pa", and
 * keeps its data in a single UI state. The role, union and unionId come from the saved state and
 * decide which requests run. At creation the title is set, and then initialize loads the page: the
 * menu first, then attendance, details and tasks side by side. Each request's result goes to a
 * matching handler on success. The loaders read chosenTerm from the current state, so each reload
 * uses whichever term is chosen at that moment, and user actions turn into events.
 */
package co.quarira.mobilemanagebac.overview.parent.viewModel

import android.content.Context
import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.quickadd.StringUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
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
import co.quarira.mobilemanagebac.login.data.executeRequest
import overview.parent.data.classAttendanceLambda
import overview.parent.data.classDetailsLambda
import overview.parent.data.classMenuLambda
import overview.parent.data.paMenuLambda
import overview.parent.data.genericEventsLambda
import overview.parent.ui.getClassAttendanceLambda
import overview.parent.ui.getClassDetailsLambda
import overview.parent.ui.getClassMenuLambda
import overview.parent.ui.getClassMenuUpdateLambda
import overview.parent.ui.getGenericEventsLambda
import overview.parent.ui.onFilterResultLambda
import overview.parent.ui.refreshDataCoroutine
import overview.parent.ui.ClassDetailsPair
import overview.parent.ui.RoleUnionNote
import overview.parent.ui.TermSelection
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import org.threeten.bp.ZonedDateTime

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
     * Hyphens become underscores before any comparison or request, so "a-b" is sent as "a_b". A
     * missing key gives an empty union, which takes the class branch everywhere.
     */
    private val union = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    /**
     * Stays nullable. The menu, attendance and details requests send an empty string for null,
     * while loadTasks turns null or a non-numeric id such as "12a" into group 0.
     */
    private val unionId = savedStateHandle.get<String>("KEY_UNION_ID")

    init {
        // The title is chosen once, here, from the union and never changes after that.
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

    /**
     * Returns only after all four jobs have finished, because the first is awaited and the rest
     * are joined. This lets the caller clear its loading flag after everything is done.
     */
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
        // With no term chosen, termId is 0 here, whereas the details request below sends an empty
        // string instead.
        executeRequest { repository.classAttendanceLambda(role = role, union = union, unionId = unionId.orEmpty(), termId = getState().chosenTerm?.id ?: 0) }
            .processResult(onSuccess = { getClassAttendanceLambda(it) })
    }

    private suspend fun loadTermSummary() {
        executeRequest { repository.classDetailsLambda(role = role, union = union, unionId = unionId.orEmpty(), termId = getState().chosenTerm?.id?.toString().orEmpty()) }
            .processResult(onSuccess = { getClassDetailsLambda(it) })
    }

    private suspend fun loadParentOverview() {
        // Class and association menus use different endpoints and different success handlers.
        if (union != "pa") {
            executeRequest { repository.classMenuLambda(unionId = unionId.orEmpty()) }
                .processResult(onSuccess = { getClassMenuLambda(it) })
        } else {
            executeRequest { repository.paMenuLambda() }
                .processResult(onSuccess = { getClassMenuUpdateLambda(it) })
        }
    }

    private suspend fun loadTasks() {
        // The chosen term is copied into a Term so the ScreenHelpers date helpers can take it.
        val selectedTerm = getState().chosenTerm?.let { item -> Term(item.id, item.name, item.startsOn, item.endsOn, item.dotColor) }
        val today = ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
        // Start of the task window for the COMPLETED filter. With no term it stays null, and an
        // empty startTime is sent.
        val actualToDate = selectedTerm?.let { term -> ScreenHelpers.taskQueryStart(TaskFilter.COMPLETED, term, today, timeZoneConfigurationManager.getTimeZone()) }?.let { d -> DateFormats.serverDateTimeFormatter.format(d) }
        // With no term, the end is the current time in the configured zone. With a term, a null
        // from taskQueryEnd also becomes an empty endTime.
        val actualEndDate = if (selectedTerm != null) { ScreenHelpers.taskQueryEnd(TaskFilter.COMPLETED, selectedTerm, today, timeZoneConfigurationManager.getTimeZone())?.let { d -> DateFormats.serverDateTimeFormatter.format(d) } } else { DateFormats.serverDateTimeFormatter.format(today) }
        // Only "tasks" events are asked for, newest first.
        executeRequest { repository.genericEventsLambda(groupId = unionId?.toLongOrNull() ?: 0L, eventTypes = listOf("tasks"), orderDir = "desc", startTime = actualToDate.orEmpty(), endTime = actualEndDate.orEmpty()) }
            .processResult(onSuccess = { getGenericEventsLambda(it) })
    }

    /** Pull-to-refresh: reloads every section under the refreshing flag. */
    fun refreshData() {
        scope.launch { refreshDataCoroutine(this@OverviewParentViewModel, this) }
    }

    /** Reloads every section for the term just chosen in the term filter. */
    internal suspend fun updateTerm() = coroutineScope { onFilterResultLambda(this) }

    /** Opens the term filter with the class's terms and the one chosen now. */
    fun onTermClick() {
        // The event carries a snapshot of the term list and the current choice taken at click
        // time.
        sendEvent(TermSelection(getState().termList, getState().chosenTerm))
    }

    /**
     * The assessment grades entry opens the class's assessment charts (as LorvoTraNavigator routes
     * it); any other entry opens its url.
     */
    fun onMenuItemClick(item: MenuEntity) {
        // Entries other than assessment grades that have no url do nothing.
        if (item.id == "assessment_grades") sendEvent(RoleUnionNote(role, union, unionId))
        else item.url?.let { sendEvent(NavigateToUrl(it)) }
    }

    /** Opens the class details shown in the header. */
    fun onHeaderClick() {
        sendEvent(ClassDetailsPair(getState().classDetails, union))
    }

    /**
     * Loading is set before and cleared after loadAllSections, so the flag covers every section.
     * It is not cleared if the call throws.
     */
    override fun initialize() { scope.launch { setState(getState().copy(loading = true)); loadAllSections(this); setState(getState().copy(loading = false)) } }
}
