/*
 * Drives a screen for posting reflection evidence (a journal entry, a file, scanned coursework,
 * photos, or a website or video link) against an activity the user picks. The reflection type and
 * experience kind come from saved-state arguments and decide the title strings, which inputs apply
 * and which repository call posts the evidence. Construction starts an activity load, and the user
 * must select one of those activities before any post runs. Picker, editor and result events go
 * out through sendEvent, and all input is kept in the shared immutable state, which each handler
 * replaces with a copy. After a successful post the state store is told which experience kind
 * received evidence.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.state.ViewStateHolder
import category.ExperienceKind
import category.Outcome
import category.toOutcome
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.valraVia.data.ExperienceActivitiesItem
import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.RteManager
import common.StateStore
import app.config.TimeZoneConfigurationManager
import app.network.UriFileHelper
import valraVia.coroutines.ReflectionType
import files.FileTypeManager
import kotlinx.coroutines.launch
import co.quarira.mobilemanagebac.login.data.executeRequest
import meldarix.reflection.data.getExperienceActivities
import meldarix.reflection.data.meldaRixAlbumEvidence
import meldarix.reflection.data.meldaRixFileEvidence
import meldarix.reflection.data.meldaRixWebsiteOrYouTubeEvidence
import app.route.NavigateToUrl
import app.ui.attach.AttachOption
import app.ui2.UrlValidator
import rte.EditorMode
import valraVia.coroutines.LimitExceeded
import valraVia.coroutines.processResultSuccessCoroutine
import meldarix.reflection.data.meldaRixJournalEvidence
import meldarix.reflection.data.postSlEvidence
import meldarix.reflection.data.ValraViaRepository
import org.threeten.bp.LocalDateTime

/**
 * The initial state is built in the super-constructor call, so reflectionType is already set when
 * the init block reads it; it falls back to JOURNAL when the argument is missing.
 */
class ValraViaViewModel(
    private val rteManager: RteManager,
    private val reflectionRepository: ValraViaRepository,
    private val resourceManager: ResourceHelper,
    private val contentHelper: UriFileHelper,
    private val fileStore: FileTypeManager,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val stateStore: StateStore,
    savedStateHandle: SavedStateHandle
) : ViewStateHolder<ValraViaUiState>(
    ValraViaUiState(
        rteManager.shareHost,
        savedStateHandle.get<ReflectionType>("ARG_REFLECTION_TYPE") ?: ReflectionType.JOURNAL
    )
) {

    /**
     * Read once from saved state and defaulting to CAS; it picks the title strings, how outcomes
     * are offered and sent, and which post call is used.
     */
    private val experienceType =
        savedStateHandle.get<ExperienceKind>("ARG_EXPERIENCE_TYPE") ?: ExperienceKind.CAS
    /**
     * Stays null until selectActivity runs; every posting path returns early without an error
     * message while it is null or has no id.
     */
    private var selectedActivity: ExperienceActivitiesItem? = null
    /**
     * Starts empty and is replaced only when the activity request succeeds, so the picker may get
     * an empty list.
     */
    private var activities: List<ExperienceActivitiesItem> = emptyList()

    init {
        // A scanned-coursework URI is attached before anything else; because the type is not
        // PHOTOS, it becomes the single file.
        savedStateHandle.get<Uri>("ARG_SCANNED_COURSEWORK_URI")?.let { addFiles(listOf(it)) }
        initialize()
        // For scanned coursework the title wraps the kind name, e.g. SA gives
        // post_experience_reflection with the sa string. Otherwise SL always gets its own title
        // whatever the reflection type, and any type not listed gets a null title.
        state = state.copy(
            title = if (state.reflectionType == ReflectionType.SCANNED_COURSEWORK)
                StringUiData.Resource(
                    id = R.string.post_experience_reflection,
                    arguments = arrayOf(
                        StringUiData.Resource.Argument.StringResource(
                            when (experienceType) {
                                ExperienceKind.CAS -> R.string.cas
                                ExperienceKind.SA -> R.string.sa
                                ExperienceKind.SL -> R.string.sl
                            }
                        )
                    )
                )
            else
                when {
                    experienceType == ExperienceKind.SL -> StringUiData.Resource(
                        R.string.post_experience_reflection_sl_title
                    )
                    state.reflectionType == ReflectionType.JOURNAL -> StringUiData.Resource(R.string.journal)
                    state.reflectionType == ReflectionType.FILE -> StringUiData.Resource(R.string.file)
                    state.reflectionType == ReflectionType.WEBSITE -> StringUiData.Resource(R.string.website)
                    state.reflectionType == ReflectionType.VIDEO -> StringUiData.Resource(R.string.video)
                    state.reflectionType == ReflectionType.PHOTOS -> StringUiData.Resource(R.string.photos)
                    else -> null
                },
            selectFromActivityTitle = StringUiData.Resource(
                when (experienceType) {
                    ExperienceKind.CAS -> R.string.select_an_experience
                    ExperienceKind.SA -> R.string.select_an_activity
                    ExperienceKind.SL -> R.string.select_a_service
                }
            ),
            urlTitleRes = when (state.reflectionType) {
                ReflectionType.WEBSITE -> R.string.website_url
                ReflectionType.VIDEO -> R.string.video_url
                else -> null
            },
        )
    }

    override fun initialize() {
        // The action button stays disabled until the request returns. The flag is cleared after
        // success or failure alike, because the reset follows the request and does not depend on
        // its result.
        state = state.copy(loadingAndActionButtonDisabled = true)
        scope.launch {
            // Null entries are dropped. On failure, activities keeps its previous value.
            executeRequest { reflectionRepository.getExperienceActivities(experienceType) }.doOnSuccess { activities = it.items.orEmpty().filterNotNull() }
            state = state.copy(loadingAndActionButtonDisabled = false)
        }
    }

    // For CAS, the activity's own outcomes are offered when the selected activity has no learning outcomes.
    private fun getOutcomeUiItems(item: ExperienceActivitiesItem): List<Outcome> {
        // This reads selectedActivity rather than item; selectActivity assigns it before calling
        // here, so both refer to the same activity.
        var outcomeItems =
            (selectedActivity?.learningOutcomes ?: emptyList()).filterNotNull().map { it.toOutcome() }
        if (experienceType == ExperienceKind.CAS) {
            val activityOutcomeItems =
                (item.educationalOutcomes ?: emptyList()).filterNotNull().map { it.toOutcome() }
            // Example: a CAS activity with no learning outcomes and two educational outcomes shows
            // those two; non-CAS kinds only ever show learning outcomes.
            outcomeItems = outcomeItems.ifEmpty { activityOutcomeItems }
        }
        return outcomeItems
    }

    fun selectActivity(activity: ExperienceActivitiesItem) {
        selectedActivity = activity
        state = state.copy(
            selectedActivityName = activity.name.orEmpty(),
            error = "",
            outcomes = getOutcomeUiItems(activity)
        )
    }

    fun addFiles(list: List<Uri>?) {
        // A null or empty pick changes nothing, not even the error.
        if (list.isNullOrEmpty()) return
        val files = list.map {
            val displayName = contentHelper.queryDisplayName(it)
            val fileType = fileStore.getFileType(displayName)
            val now = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
            FileAsset(
                fileName = displayName,
                fileType = fileType,
                uploadedAt = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
                uploadedAtText = resourceManager.getFormattedString(
                    R.string.uploaded_at_s,
                    DateFormats.uiDateFormatter.format(now),
                    DateFormats.uiTimeFormatter.format(now)
                ),
                uri = it
            )
        }

        // Photos are appended to those already attached. Other types keep only the first URI and
        // replace any earlier file.
        if (state.reflectionType == ReflectionType.PHOTOS) {
            state = state.copy(photos = state.photos.toMutableList().apply {
                addAll(files)
            }, error = "")
        } else {
            state = state.copy(
                file = files.firstOrNull(),
                error = ""
            )
        }
    }

    // For CAS activities without learning outcomes, the selected ids are sent as the second list,
    // or not at all when the activity has no outcomes of its own either.
    private fun getOutcomeIds(): OutcomeIds {
        // Example: a CAS activity with no learning outcomes but educational outcomes, with
        // outcomes 3 and 5 checked, gives OutcomeIds([], [3, 5]). An SA activity with the same
        // checks gives OutcomeIds([3, 5], []).
        val selectedOutcomes = state.outcomes.filter { it.checked }.map { it.id }
        var learningOutcomeIds: List<Int> = selectedOutcomes
        var otherOutcomeIds: List<Int> = emptyList()
        if (experienceType == ExperienceKind.CAS && selectedActivity?.learningOutcomes.isNullOrEmpty()) {
            otherOutcomeIds =
                if (selectedActivity?.educationalOutcomes.isNullOrEmpty()) emptyList() else selectedOutcomes
            learningOutcomeIds = emptyList()
        }
        return OutcomeIds(learningOutcomeIds, otherOutcomeIds)
    }

    fun validateAndPostJournalExperience() {
        val activity = selectedActivity ?: return
        val id = activity.id ?: return
        scope.launch {
            // Validate details
            val detailsRte = state.detailsRte
            // A blank details text stops the post with an error and leaves the button enabled.
            if (detailsRte.isBlank()) {
                state = state.copy(
                    error = resourceManager.getString(R.string.can_t_be_blank)
                )
                return@launch
            } else state = state.copy(loadingAndActionButtonDisabled = true)

            // SL evidence goes through a separate call that takes no experience kind argument.
            val result: NetworkResult<Unit> = if (experienceType == ExperienceKind.SL)
                executeRequest { reflectionRepository.postSlEvidence(detailsRte, getOutcomeIds(), id) }
            else
                executeRequest { reflectionRepository.meldaRixJournalEvidence(experienceType, getOutcomeIds(), detailsRte, id) }
            sendResult(result)
            // This is reached after success or failure, so the button is re-enabled either way.
            state = state.copy(loadingAndActionButtonDisabled = false)
        }
    }

    /** Posts the evidence of the screen's reflection type for the selected activity. */
    fun onAddClick() {
        when (state.reflectionType) {
            ReflectionType.JOURNAL -> validateAndPostJournalExperience()
            // Scanned coursework posts the same way as a picked file, using the single file in
            // state.
            ReflectionType.FILE, ReflectionType.SCANNED_COURSEWORK -> postWithActivity { id ->
                val file = state.file
                if (file == null) state = state.copy(error = resourceManager.getString(R.string.can_t_be_blank))
                else post { reflectionRepository.meldaRixFileEvidence(experienceType, file, getOutcomeIds(), id) }
            }
            ReflectionType.PHOTOS -> postWithActivity { id ->
                if (state.photos.isEmpty()) state = state.copy(error = resourceManager.getString(R.string.can_t_be_blank))
                else post { reflectionRepository.meldaRixAlbumEvidence(experienceType, state.photos, getOutcomeIds(), id) }
            }
            ReflectionType.WEBSITE, ReflectionType.VIDEO -> postWithActivity { id ->
                when (UrlValidator().validate(state.url)) {
                    UrlValidator.ValidationState.EMPTY ->
                        state = state.copy(error = resourceManager.getString(R.string.can_t_be_blank))
                    UrlValidator.ValidationState.INVALID_URL ->
                        state = state.copy(error = resourceManager.getString(R.string.invalid_url))
                    UrlValidator.ValidationState.VALID_URL -> post {
                        reflectionRepository.meldaRixWebsiteOrYouTubeEvidence(experienceType, state.url, getOutcomeIds(), state.reflectionType, id)
                    }
                }
            }
        }
    }

    // Runs only when an activity with an id is selected, like validateAndPostJournalExperience.
    private fun postWithActivity(block: suspend (activityId: Int) -> Unit) {
        // With no activity selected the click does nothing and shows no error.
        val id = selectedActivity?.id ?: return
        scope.launch { block(id) }
    }

    private suspend fun post(request: suspend () -> Unit) {
        state = state.copy(loadingAndActionButtonDisabled = true)
        // The loading flag brackets the request, and sendResult acts only on success, so a failed
        // post just re-enables the button.
        sendResult(executeRequest { request() })
        state = state.copy(loadingAndActionButtonDisabled = false)
    }

    fun onSelectActivityClick() {
        // The current selection is passed along with the loaded list, which may still be empty if
        // loading has not finished or failed.
        sendEvent(ValraViaEvent.ShowActivityPicker(state.selectFromActivityTitle, activities, selectedActivity))
    }

    fun onDetailsLinkClick(url: String) = sendEvent(NavigateToUrl(url))

    /** Opens the rich text editor on the current details. */
    fun onEditDetailsClick() {
        scope.launch {
            // The editor input is built from the current details text in STANDARD mode, with the
            // details string as its title.
            val input = rteManager.buildZalnoToInputData(state.detailsRte, EditorMode.STANDARD, resourceManager.getString(R.string.details))
            sendEvent(ValraViaEvent.OpenZalnoTo(input))
        }
    }

    /** Opens the file/scan picker; one file can be attached. */
    fun onUploadFileClick() {
        sendEvent(ValraViaEvent.ShowFilePhotoPickerDialog(listOf(AttachOption.FILE, AttachOption.SCAN)))
    }

    fun onRemoveFileClick(file: FileAsset) {
        // The current file is cleared only when the given asset equals it by ==; any other asset
        // is ignored.
        if (state.file == file) state = state.copy(file = null)
    }

    fun onUrlValueChanged(url: String) {
        // Editing the URL clears any shown error.
        state = state.copy(url = url, error = "")
    }

    /** Opens the camera/gallery picker; at most 10 photos can be attached, then the limit dialog shows. */
    fun onUploadPhotoClick() {
        // The limit is checked only here, against the count already attached. Example: with 9
        // photos the picker still opens, and with 10 LimitExceeded is sent instead.
        if (state.photos.size >= MAX_PHOTOS) sendEvent(LimitExceeded)
        else sendEvent(ValraViaEvent.ShowFilePhotoPickerDialog(listOf(AttachOption.PHOTO, AttachOption.IMAGE)))
    }

    fun onRemovePhotoClick(photo: FileAsset) {
        // List minus removes only the first element equal to photo.
        state = state.copy(photos = state.photos - photo)
    }

    fun onOutcomeCheckedChanged(outcome: Outcome, checked: Boolean) {
        // Outcomes are matched by id, so every entry with that id takes the new checked value.
        state = state.copy(outcomes = state.outcomes.map { if (it.id == outcome.id) it.copy(checked = checked) else it })
    }

    private suspend fun sendResult(result: NetworkResult<Unit>) {
        result.doOnSuccess {
            // The store is notified with this screen's experience kind before the shared success
            // handling runs.
            stateStore.notifyEvidencePosted(experienceType)
            processResultSuccessCoroutine()
        }
    }

    private companion object {
        /**
         * The photo count at which onUploadPhotoClick stops opening the picker.
         */
        const val MAX_PHOTOS = 10
    }
}
