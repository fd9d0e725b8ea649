/*
 * Builds a paged list of upcoming or completed entries and publishes each PagingData into
 * AllaLioPageUiState. Saved navigation arguments fix the section kind, role and union filter when
 * the ViewModel is built. The init block then starts one Pager whose factory picks the paging
 * source by section kind. Errors are logged, and each new page stream clears loading before it
 * replaces the state.
 */
package co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.StateViewModel
import app.event2.EventMapper
import app.event2.EventRepository
import app.route.Dismiss
import app.submission3.SubmissionUploadManager
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import secure.prefs.SecurePrefs
import screen.PageInitializedEvent
import tasks.paging.CompletedPagingSource
import tasks.paging.UpcomingPagingSource
import allalio.data.CompletedRepository
import allalio.data.UpcomingRepository
import filter.FilterType
import filter.SectionKind
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

internal class AllaLioPageViewModel(
    savedStateHandle: SavedStateHandle,
    rolesManager: UserRoleResolver,
    private val upcomingRepository: UpcomingRepository,
    val eventRepository: EventRepository,
    private val completedRepository: CompletedRepository,
    val submissionUploadManager: SubmissionUploadManager,
    val mbSharedPreferences: SecurePrefs,
    val eventMapper: EventMapper?,
    private val localDateTimeParser: TimeZoneParser,
    private val context: Context
) : StateViewModel<AllaLioPageUiState>(initialState = AllaLioPageUiState()) {

    /**
     * The "page" argument is required: if it is absent the constructor throws, so the ViewModel
     * never exists without a section kind.
     */
    val pageType = savedStateHandle.get<SectionKind>("page") ?: throw IllegalArgumentException("argument page was not supplied")
    /**
     * Uses the saved "KEY_ROLE" first, then the resolver's roleName, then an empty string, so role
     * is never null.
     */
    val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.roleName ?: ""
    /**
     * Hyphens become underscores before this is used as the upcoming filter key, for example
     * "class-group" becomes "class_group". A missing value gives an empty key.
     */
    val union = (savedStateHandle.get<String>("KEY_UNION") ?: "").replace("-","_")
    val unionId = savedStateHandle.get<String>("KEY_UNION_ID")
    var selected: UpcomingEntity? = null

    /**
     * This is read inside the Pager factory, so a change takes effect only when a new PagingSource
     * is created.
     */
    var filterTypes: List<FilterType> = emptyList()

    init {
        scope.launch {
            Pager(PagingConfig(pageSize = 8)) {
                val types = filterTypes.map { it.apiPath }
                if (pageType ==  SectionKind.UPCOMING) UpcomingPagingSource(
                    items = types,
                    repository = upcomingRepository,
                    role = role,
                    filterKey = union,
                    filterValue = unionId.orEmpty(),
                    dateTimeParser = localDateTimeParser,
                    rolesManager = rolesManager,
                    context = context
                )
                else CompletedPagingSource(
                    items = types,
                    repository = completedRepository,
                    role = role,
                    dateTimeParser = localDateTimeParser,
                    context = context
                )
            }.flow.cachedIn(viewModelScope)
                .catch { error ->
                    Timber.e(error)
                    // Every failure is logged, but only an IOException closes the screen, and any
                    // error ends this collection.
                    if (error is IOException) sendEvent(Dismiss())
                }
                .collectLatest {
                    hideLoading()
                    // Each emitted PagingData replaces the whole items field of the current state.
                    setState(getState().copy(items = it))
                }
        }
    }

    override fun initialize() {
        sendEvent(PageInitializedEvent())
    }
}
