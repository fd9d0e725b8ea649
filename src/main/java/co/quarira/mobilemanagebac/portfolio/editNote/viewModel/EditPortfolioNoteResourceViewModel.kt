/*
 * Runs the add-or-edit note screen. It reads its ids from the saved state, and whether loggableId
 * is present decides four things: the title, whether an existing note is loaded, whether the email
 * option shows, and which coroutine saves. The screen and helpers call the handlers, and each one
 * publishes a new state as a copy. Saving needs a chosen gradient preset. Without one, neither the
 * done button nor a finished recording starts any work.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.portfolio.noteedit.CreateNoteCoroutine
import app.portfolio.noteedit.EditNoteCoroutine
import app.portfolio.noteedit.loadNoteResourceForEditing
import app.portfolio.noteedit.loadSettings
import app.portfolio.editNote.MoreOptionsDialogUiState
import org.threeten.bp.LocalDateTime
import app.audio.AudioPlayingHelper
import app.audio.AudioPlayingState
import portfolio.base.BaseEditPortfolioResourceViewModel
import secure.prefs.SecurePrefs
import app.portfolio.data.PortfolioResourceRepository
import app.config.TimeZoneConfigurationManager
import app.route.Empty
import app.route.ShowDateTime
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import zoom.SessionBoundary

/**
 * The starting state shows advanced options only to staff. It sets the added date to the current
 * moment in the configured time zone.
 */
class EditPortfolioNoteResourceViewModel(
    internal val portfolioResourceRepository: PortfolioResourceRepository,
    sharedPreferences: SecurePrefs,
    internal val resourceManager: ResourceHelper,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    rolesManager: UserRoleResolver,
    audioPlayingHelper: AudioPlayingHelper,
    audioRecordingHelper: AudioRecordingHelper,
    savedStateHandle: SavedStateHandle
) : BaseEditPortfolioResourceViewModel<EditPortfolioNoteResourceUiState>(
    audioPlayingHelper,
    audioRecordingHelper,
    resourceManager,
    EditPortfolioNoteResourceUiState(
        moreOptionsDialogUiState = MoreOptionsDialogUiState(
            advancedOptionsVisible = rolesManager.isStaff(),
            addedDateTime = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
        )
    )
) {

    override fun logEnterScreen() {
        analyticsTracker.logEnterScreenEnum(28)
    }

    /**
     * These keys are filled by whoever opens the screen. A missing loggableId means a new note is
     * being created.
     */
    internal val loggableId = savedStateHandle.get<Int>(LOGGABLE_ID_KEY)
    internal val studentId = savedStateHandle.get<Int>(STUDENT_ID_KEY)
    internal val programUid = savedStateHandle.get<String>(PROGRAM_UID_KEY)
    /**
     * This is worked out once, when the view model is built. It decides whether the email
     * notification option is shown.
     */
    private val isLoggable = loggableId != null
    /**
     * The job fields must be declared above the init block. If an initializer came after it, the
     * null would overwrite the job that initialize() just stored.
     */
    internal var loadProgramJob: Job? = null
    internal var loadNoteJob: Job? = null
    private var uploadAudioJob: Job? = null
    internal var audioPlayingData: AudioPlayingState? = null

    /**
     * Kotlin runs initializers in the order they are declared. This block must stay below the
     * saved-state properties, because initialize() reads them.
     */
    init {
        // A missing first name becomes an empty string.
        val userName = sharedPreferences.getString("user_first_name").orEmpty()
        setState { copy(userName = userName) }
        val toolbarTitle = if (loggableId != null) {
            resourceManager.getString(R.string.edit_note)
        } else {
            resourceManager.getString(R.string.add_note)
        }
        setState { copy(toolbarTitle = toolbarTitle) }
        initialize()
    }

    override fun initialize() {
        // Settings are only loaded when a program uid was passed in.
        if (programUid != null) {
            loadProgramJob = scope.launch { loadSettings() }
        }
        if (loggableId != null) {
            loadNoteJob = scope.launch { loadNoteResourceForEditing(resourceId = loggableId) }
        } else {
            // A new note starts with the students, parents and teachers privacy option selected.
            showParentsAndStudentsNotificationOptions()
        }
    }

    override fun onAudioReadyToSend(data: AudioRecordingReadyToSend) {
        uploadAudioDescription(data.uri)
    }

    override fun onAudioRecordingState(state: AudioRecordingState) {
        setState { copy(audioRecordingState = state) }
    }

    fun showParentsNotificationOptions() {
        // Exactly one of the three privacy flags is true. The email option is visible only while
        // creating a note.
        val moreOptionsState = state.moreOptionsDialogUiState.copy(
            privacyStudentsParentsTeachersSelected = false,
            privacyParentsTeachersSelected = true,
            privacyTeachersSelected = false,
            notificationViaEmailVisible = !isLoggable,
            notificationViaEmailDescription = resourceManager.getString(R.string.email_notification_parents_hint)
        )
        setState { copy(moreOptionsDialogUiState = moreOptionsState) }
    }

    fun showParentsAndStudentsNotificationOptions() {
        val moreOptionsState = state.moreOptionsDialogUiState.copy(
            privacyStudentsParentsTeachersSelected = true,
            privacyParentsTeachersSelected = false,
            privacyTeachersSelected = false,
            notificationViaEmailVisible = !isLoggable,
            notificationViaEmailDescription = resourceManager.getString(R.string.email_notification_parents_students_hint)
        )
        setState { copy(moreOptionsDialogUiState = moreOptionsState) }
    }

    fun showMoreOptions() {
        // Choosing teachers only hides the email option. It keeps the previous description.
        val moreOptionsState = state.moreOptionsDialogUiState.copy(
            privacyStudentsParentsTeachersSelected = false,
            privacyParentsTeachersSelected = false,
            privacyTeachersSelected = true,
            notificationViaEmailVisible = false
        )
        setState { copy(moreOptionsDialogUiState = moreOptionsState) }
    }

    fun uploadAudioDescription(uri: Uri) {
        // With no gradient chosen, nothing is launched and the recording's uri is not kept
        // anywhere.
        state.chosenGradientPreset?.let { gradient ->
            if (loggableId != null) {
                // The recorded audio uri is passed as imageUri. Each launch replaces the reference
                // in uploadAudioJob without cancelling the earlier job.
                uploadAudioJob = scope.launch { EditNoteCoroutine(viewModel = this@EditPortfolioNoteResourceViewModel, imageUri = uri, gradient = gradient)() }
            } else {
                uploadAudioJob = scope.launch { CreateNoteCoroutine(viewModel = this@EditPortfolioNoteResourceViewModel, imageUri = uri, gradient = gradient)() }
            }
        }
    }

    fun onNavigationButtonClick() = sendEvent(Empty())

    /** Saves the note with the chosen gradient; nothing happens until a gradient is chosen. */
    fun onDoneClick() {
        val gradient = state.chosenGradientPreset ?: return
        // Saving without new audio passes a null uri. It uses the same job field as the audio
        // upload.
        uploadAudioJob = scope.launch {
            if (loggableId != null) {
                EditNoteCoroutine(viewModel = this@EditPortfolioNoteResourceViewModel, imageUri = null, gradient = gradient)()
            } else {
                CreateNoteCoroutine(viewModel = this@EditPortfolioNoteResourceViewModel, imageUri = null, gradient = gradient)()
            }
        }
    }

    fun onNoteBodyTextChange(text: String) = setState { copy(noteBody = text) }

    fun onGradientPresetClick(gradientPreset: GradientPreset) = setState { copy(chosenGradientPreset = gradientPreset) }

    fun onMoreOptionsClick() = setState { copy(showMoreOptionsDialog = true) }

    fun onDismissMoreDialog() = setState { copy(showMoreOptionsDialog = false) }

    /** Opens the date picker on [currentValue], or on the added date the dialog shows. */
    fun onAddedDateClick(currentValue: LocalDateTime?, boundary: SessionBoundary) =
        sendEvent(ShowDateTime(currentValue ?: state.moreOptionsDialogUiState.addedDateTime, boundary))

    /** The picker's month is one-based. */
    fun onDateTimeUpdated(day: Int, month: Int, year: Int, hour: Int, minute: Int, type: SessionBoundary) {
        // Seconds are zero. LocalDateTime.of throws a DateTimeException for out-of-range values,
        // such as day 31 with month 4.
        val addedDateTime = LocalDateTime.of(year, month, day, hour, minute)
        // Only the added date changes, and the other dialog fields are kept. The boundary type is
        // not stored.
        setState { copy(moreOptionsDialogUiState = moreOptionsDialogUiState.copy(addedDateTime = addedDateTime)) }
    }

    fun onPrivacyStudentsParentsTeachersOptionClick() = showParentsAndStudentsNotificationOptions()

    fun onPrivacyParentsTeachersOptionClick() = showParentsNotificationOptions()

    fun onPrivacyTeachersOptionClick() = showMoreOptions()

    /**
     * Only the enabled flag changes. Whether the option is visible is still set by the privacy
     * handlers.
     */
    fun onNotificationViaEmailEnabledChange(enabled: Boolean) = setState {
        copy(moreOptionsDialogUiState = moreOptionsDialogUiState.copy(notificationViaEmailEnabled = enabled))
    }

    /** Stops the attached track and drops it from the note. */
    fun onAudioDescriptionRemoveClick() {
        // The track is stopped first, because once the state is cleared the track is no longer
        // referenced.
        audioPlayingHelper.stopTrack(state.audioDescriptionPlayingData)
        setState { copy(audioDescriptionPlayingData = null) }
    }

    companion object {

        /**
         * The types read from these keys are Int for loggable and student ids and String for
         * program uid. A value stored under a different type will not give these values.
         */
        const val LOGGABLE_ID_KEY = "KEY_LOGGABLE_ID"
        const val PROGRAM_UID_KEY = "KEY_PROGRAM_UID"
        const val STUDENT_ID_KEY = "KEY_STUDENT_ID"
    }
}
