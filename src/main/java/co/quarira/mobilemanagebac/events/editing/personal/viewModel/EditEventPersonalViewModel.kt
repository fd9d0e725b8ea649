package co.quarira.mobilemanagebac.events.editing.personal.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.LocaleHelper
import app.config.TimeZoneConfigurationManager
import app.event2.EventCategory
import app.event2.EventRepository
import app.event2.PersonalEventFetcher
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import app.utils.ActionListUtils
import co.quarira.mobilemanagebac.login.data.executeRequest
import j30.y_2
import kotlinx.coroutines.launch
import norronor.effects.ZoomPairingErrorHandler
import norronor.effects.ZoomPairingResponseHandler
import norronor.EditePersonalEventRepository as PersonalEventRepository
import org.threeten.bp.LocalDateTime as g_2
import zoom.MeetingLinkType
import zoom.ZoomPairingUrlFetcher
import zoom.ZoomRepository
import java.util.Locale

/**
 * Holds the create/edit form state for a personal event. The initial state uses the share host as
 * the URL, the non-all-day default duration and an empty duration list until loading fills it.
 */
class EditEventPersonalViewModel(
    rolesManager: UserRoleResolver,
    private val eventRepository: EventRepository,
    private val eventUtils: ActionListUtils,
    internal val resourceManager: ResourceHelper,
    internal val remoteSource: ZoomRepository,
    internal val preferences: PersonalEventRepository,
    val rteManager: RteManager,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<EditEventPersonalUiState>(
    initialState = EditEventPersonalUiState(
        url = rteManager.shareHost,
        duration = eventUtils.getDefaultDuration(resourceManager, false),
        durationDialogList = emptyList()
    )
) {
    var editMode: Boolean = false

    /**
     * When the "config" entry is absent, the screen opens in create mode.
     */
    internal val isEditConfig: Boolean = savedStateHandle.get<String>("config")?.let { y_2.n0(it, "edit", false) } ?: false
    /**
     * A role passed through saved state wins. Otherwise the resolver's role name is used, or an
     * empty string if that is null.
     */
    internal val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()
    /**
     * Empty when no event id was passed. It is only read on the edit path.
     */
    internal val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()

    suspend fun submit() {
        executeRequest(
            request = ZoomPairingUrlFetcher(remoteSource)
        )
            .onSuccess(ZoomPairingResponseHandler(this@EditEventPersonalViewModel))
            .onError(ZoomPairingErrorHandler(this@EditEventPersonalViewModel))
    }

    //region UPDATE HEADER

    fun updateHeader(
        headerSubtitle: String,
        headerText: String,
        headerTitle: String,
    ) {
        // Clears isLoading as well, so a header update also ends the loading indicator.
        uiState.value = uiState.value.copy(
            headerTitle = headerTitle,
            headerSubtitle = headerSubtitle,
            headerText = headerText,
            isLoading = false
        )
    }

    //endregion

    //region INIT

    override fun initialize() {
        initUiState()
    }

    fun initUiState() {
        // Edit mode fills the form from the stored event. Create mode starts from the current date
        // with duration choices for a non-all-day event.
        if (isEditConfig) {
            scope.launch {
                // isLoading is set before the request. It is cleared only by the success branch
                // below or by updateHeader.
                uiState.value = uiState.value.copy(isLoading = true)

                // The event's own duration is used if present, otherwise the default for its
                // all-day flag. The location kind is uppercased with the saved app language
                // locale, and any name that matches no MeetingLinkType falls back to OFFLINE.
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
                        val locale = Locale.forLanguageTag(LocaleHelper.getSavedLanguage())
                        val locationKind = response.locationKind?.uppercase(locale)
                        uiState.value = uiState.value.copy(
                            dateTime = response.startAt,
                            name = response.name.orEmpty(),
                            location = response.location.orEmpty(),
                            locationKind = MeetingLinkType.values().firstOrNull { it.name == locationKind } ?: MeetingLinkType.OFFLINE,
                            notesRte = response.notes.orEmpty(),
                            isAllDay = response.allDay,
                            duration = duration,
                            durationDialogList = eventUtils.getDurationList(resourceManager, response.allDay),
                            isLoading = false,
                        )
                    }
                )
            }
        } else {
            // isAllDay is still its initial value here, so the duration choices are built for that
            // value.
            loadFilters()

            val currentDate = g_2.now(timeZoneConfigurationManager.getTimeZone())
            uiState.value = uiState.value.copy(
                dateTime = currentDate.T(androidx.appcompat.app.b0_2.A(currentDate.c.c))
            )
        }
    }

    //endregion

    //region FILTER LISTS

    fun loadFilters() {
        uiState.value = uiState.value.copy(
            durationDialogList = eventUtils.getDurationList(resourceManager, uiState.value.isAllDay),
        )
    }

    //endregion

    fun showDialog(onSubmit: (() -> Unit)?) {
        // The cancel dialog flag is raised before onSubmit runs, so the callback already sees it
        // set.
        uiState.value = uiState.value.copy(showCancelDialog = true)
        onSubmit?.invoke()
    }

    /**
     * Both this block and initialize() call initUiState, and each call repeats the setup.
     */
    init {
        initUiState()
    }
}
