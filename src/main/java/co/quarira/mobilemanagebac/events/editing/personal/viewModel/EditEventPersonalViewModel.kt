/*
 * Holds and edits the form state for creating or editing a personal event. In edit config it loads
 * the event through PersonalEventFetcher and fills the form. Otherwise it loads the duration list
 * and sets a start time from the current clock. Field edits go through showDialog, which marks the
 * form as changed before it applies them. Zoom pairing, meeting creation, note editing and saving
 * are handed to effect classes that receive this view model. One-off actions such as dialogs and
 * navigation are emitted with sendEvent instead of being stored in the state.
 */
package co.quarira.mobilemanagebac.events.editing.personal.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.TimeZoneConfigurationManager
import app.event2.EventCategory
import app.event2.EventRepository
import app.event2.PersonalEventFetcher
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import app.utils.ActionListUtils
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch
import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity
import dates.dateTimeValueFormat
import norronor.effects.SaveEventFlow
import norronor.effects.ZoomPairingRedirectCheck
import norronor.effects.ZoomPairingErrorHandler
import norronor.effects.ZoomPairingResponseHandler
import norronor.EditePersonalEventRepository
import org.threeten.bp.LocalDateTime
import zoom.MeetingLinkType
import zoom.ZoomPairingUrlFetcher
import zoom.ZoomRepository
import norronor.effects.ChooseItemEffect
import norronor.effects.CreateZoomMeetingTask
import norronor.effects.DismissEffect
import norronor.effects.EditNotesTask
import norronor.effects.EnabledFlag
import norronor.effects.ErrorState
import norronor.effects.ResetEffect
import norronor.effects.SetNameAction
import norronor.effects.SetOfflineStateAction
import personalevent.Terminated
import zoom.SessionBoundary
import java.util.Locale

/**
 * The initial state is a blank, non-all-day, offline form with the default non-all-day duration
 * and an empty duration list, so the screen can render before initUiState fills anything in.
 */
class EditEventPersonalViewModel(
    rolesManager: UserRoleResolver,
    private val eventRepository: EventRepository,
    private val eventUtils: ActionListUtils,
    internal val resourceManager: ResourceHelper,
    internal val remoteSource: ZoomRepository,
    internal val preferences: EditePersonalEventRepository,
    val rteManager: RteManager,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<EditEventPersonalUiState>(
    initialState = EditEventPersonalUiState(
        dateTime = null, errorName = "", errorDateTime = "", errorLocation = "", name = "", location = "",
        locationKind = MeetingLinkType.OFFLINE, notesRte = "", allDay = false,
        duration = eventUtils.getDefaultDuration(resourceManager, false),
        durationDialogList = emptyList(),
        loading = false, showCancelDialog = false, wasChanged = false, rteHost = rteManager.shareHost
    )
) {
    var editMode: Boolean = false

    /**
     * True when the "config" argument contains "edit" anywhere in it; a missing argument gives
     * false, which selects the create branch.
     */
    internal val isEditConfig: Boolean = savedStateHandle.get<String>("config")?.contains("edit") ?: false
    /**
     * The role from the navigation arguments wins; without it the resolver's current role name is
     * used, and an empty string if that is null too.
     */
    internal val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()
    /**
     * An absent id becomes an empty string rather than null, and is passed unchanged to the fetch
     * in edit config.
     */
    internal val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()

    /**
     * Fetches the Zoom pairing URL and routes the result to the response or error handler, both
     * built around this view model. Being suspend, it runs in the caller's coroutine.
     */
    suspend fun submit() {
        executeRequest { ZoomPairingUrlFetcher(remoteSource)() }
            .doOnSuccess(ZoomPairingResponseHandler(this@EditEventPersonalViewModel)::handle)
            .doOnError(ZoomPairingErrorHandler(this@EditEventPersonalViewModel)::handle)
    }

    //region UPDATE HEADER

    fun updateHeader(
        locationError: String,
        timeError: String,
        titleError: String,
    ) {
        // All three error messages are overwritten together, so a caller must pass every one of
        // them again. loading is set false to end the spinner shown while a request ran.
        stateFlow.value = stateFlow.value.copy(
            errorName = titleError,
            errorDateTime = timeError,
            errorLocation = locationError,
            loading = false
        )
    }

    //endregion

    //region INIT

    override fun initialize() {
        // Re-runs the same setup that the init block performs.
        initUiState()
    }

    /**
     * Picks one of two branches: load an existing event asynchronously, or prepare a new one
     * synchronously.
     */
    fun initUiState() {
        if (isEditConfig) {
            scope.launch {
                // The spinner is set before the request; only the onSuccess block below sets it
                // back to false.
                stateFlow.value = stateFlow.value.copy(loading = true)

                // The event's own duration is used if present, otherwise the default for its
                // all-day flag. The location kind is uppercased with the root locale, and any
                // name that matches no MeetingLinkType falls back to OFFLINE.
                processResult(
                    result = executeRequest(
                        block = PersonalEventFetcher(
                            eventRepository = eventRepository,
                            role = role,
                            eventId = eventId,
                            eventCategory = EventCategory.PERSONAL_EVENT
                        )
                    ),
                    onSuccess = { response ->
                        val duration = response.duration?.let { eventUtils.getDuration(it.toInt(), resourceManager) } ?: eventUtils.getDefaultDuration(resourceManager, response.allDay)
                        val locale = Locale.ROOT
                        val locationKind = response.locationKind?.uppercase(locale)
                        stateFlow.value = stateFlow.value.copy(
                            dateTime = response.startAt,
                            name = response.name.orEmpty(),
                            location = response.location.orEmpty(),
                            locationKind = MeetingLinkType.values().firstOrNull { it.name == locationKind } ?: MeetingLinkType.OFFLINE,
                            notesRte = response.notes.orEmpty(),
                            allDay = response.allDay,
                            duration = duration,
                            durationDialogList = eventUtils.getDurationList(resourceManager, response.allDay),
                            loading = false,
                        )
                    }
                )
            }
        } else {
            // The list is built for the current allDay value, which is still false from the
            // initial state.
            loadFilters()

            // The current time is taken in the configured time zone rather than the device
            // default, so the default start matches the time zone used when saving.
            val currentDate = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
            // The start is moved forward by the number of minutes the helper returns for the
            // current minute, so only the minute field feeds the rounding.
            stateFlow.value = stateFlow.value.copy(
                dateTime = currentDate.plusMinutes(androidx.appcompat.app.ScreenHelpers.minutesToNextHalfHour(currentDate.minute))
            )
        }
    }

    //endregion

    //region FILTER LISTS

    fun loadFilters() {
        // The duration options differ for all-day and timed events, so the list follows the allDay
        // value held in the state when this is called.
        stateFlow.value = stateFlow.value.copy(
            durationDialogList = eventUtils.getDurationList(resourceManager, stateFlow.value.allDay),
        )
    }

    //endregion

    fun showDialog(onSubmit: (() -> Unit)?) {
        // The form is marked changed before onSubmit runs, so the callback already sees it set.
        stateFlow.value = stateFlow.value.copy(wasChanged = true)
        // A null callback still counts as a change, so a dialog can mark the form dirty without
        // applying an edit.
        onSubmit?.invoke()
    }

    /** Same path as system back: asks before discarding unsaved changes. */
    fun onCancel() = sendEvent(EnabledFlag(true))

    /**
     * ErrorState is emitted as a one-off event and is not written into the form state.
     */
    fun onAdd() = sendEvent(ErrorState)

    fun onCreateZoomMeeting() {
        // The task receives the view model, so it can read and update the state itself.
        scope.launch { CreateZoomMeetingTask(this@EditEventPersonalViewModel)() }
    }

    /**
     * Clearing Zoom goes through showDialog, so switching back to offline counts as an unsaved
     * change.
     */
    fun onClearZoomMeeting() = showDialog(SetOfflineStateAction(this))

    fun onChangeName(name: String) = showDialog(SetNameAction(this, name))

    fun onEditNotes() {
        scope.launch { EditNotesTask(this@EditEventPersonalViewModel)() }
    }

    fun onLocationChange(location: String) = showDialog { setState { copy(location = location) } }

    fun onAllDayClicked(allDay: Boolean) = showDialog { setState { copy(allDay = allDay) } }

    fun onDateClicked(dateTime: LocalDateTime, boundary: SessionBoundary) = sendEvent(DismissEffect)

    fun onTimeClicked(dateTime: LocalDateTime, boundary: SessionBoundary) = sendEvent(ResetEffect)

    /**
     * Passes the current option list together with the selected duration, so the picker can open
     * with that choice marked.
     */
    fun onDurationClicked() = sendEvent(ChooseItemEffect(state.durationDialogList, state.duration))

    /**
     * Only hides the dialog; the edited fields and wasChanged stay as they are.
     */
    fun cancelDialogCancelClicked() = setState { copy(showCancelDialog = false) }

    /**
     * Terminated is sent as an event; no state is reset here before leaving.
     */
    fun cancelDialogDiscardClicked() = sendEvent(Terminated)

    /** Re-reads the Zoom pairing, e.g. on return from pairing, and selects Zoom once paired. */
    fun checkZoomStatus() {
        scope.launch { ZoomPairingRedirectCheck(this@EditEventPersonalViewModel)() }
    }

    /** Sends the form as a personal event, the reverse of what loading an event fills in. */
    fun saveUserEvent() {
        // The duration is stored as its code and the location kind as its label. A null dateTime
        // leaves startAt null, and any other value is formatted with the configured time zone.
        val entity = PersonalEventEntity(
            duration = state.duration.code,
            notes = state.notesRte,
            name = state.name,
            allDay = state.allDay,
            location = state.location,
            locationKind = state.locationKind.label,
            startAt = state.dateTime?.let { dateTimeValueFormat(it, timeZoneConfigurationManager) },
        )
        // The flow is given the view model as well as the entity, so it can update the state while
        // saving runs.
        scope.launch { SaveEventFlow(this@EditEventPersonalViewModel, entity).run() }
    }

    /**
     * Placed after the property declarations because Kotlin runs initializers in order:
     * isEditConfig, role and eventId must already be set when initUiState reads them.
     */
    init {
        initUiState()
    }
}
