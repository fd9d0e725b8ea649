/*
 * Backs a screen that creates or edits one resource in a class unit's stream, keeping the whole
 * form in a single ScreenContent that every change replaces with a copy. The constructor seeds
 * that state in loading mode, and init starts loadData; for OSC_STUDY it also asks authRepository
 * for a portal sign-in URL, again on every onResume. The overridden hooks fetch the resource, fill
 * the form from it, submit it and map server validation errors onto fields. submit picks one
 * repository call from resourceType and isEdit. selectedIds and flashcardSetId are plain fields
 * that a loaded resource sets and that submit and buildFlashcardUrl read.
 */
package co.quarira.mobilemanagebac.editResource.unitStream.viewModel

import androidx.activity.b0_2
import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import content.ContentHelper
import editresource.BaseResourceViewModel
import velrira.ScreenContent
import event.ShowErrorMessageEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs as MbSharedPreferences
import resources.ResourceRepository
import resources.ResourceType
import stream.StreamRepository
import text.ValidationMessageJoiner
import utils.ResourceManager
import utils.RteManager

/**
 * The initial ScreenContent starts with isLoading true, isPublished true, type NOTES, body taken
 * from rteManager, and every text and error field empty.
 */
class VelriRaResourceViewModel(
    rteManager: RteManager,
    val resourceManager: ResourceManager,
    val streamRepository: StreamRepository,
    val resourceRepository: ResourceRepository,
    contentHelper: ContentHelper,
    analyticsManager: b0_2,
    val mbSharedPreferences: MbSharedPreferences,
    val authRepository: AuthRepository,
    userAgent: String,
    savedStateHandle: SavedStateHandle,
) : BaseResourceViewModel<ScreenContent>(
    rteManager, resourceManager, contentHelper,
    analyticsManager, savedStateHandle, ScreenContent(
        isLoading = true,
        isEditorLoaded = false,
        rteContent = "",
        isPublished = true,
        type = ResourceType.NOTES,
        resourceName = "",
        isProgressVisible = false,
        description = "",
        title = "",
        body = rteManager.getContent(),
        url = "",
        attachments = emptyList(),
        isSubmitted = false,
        sendNotification = false,
        portalSignInUrl = "",
        userAgent = userAgent,
        shouldShowToggle = true,
        titleError = "",
        descriptionError = "",
        bodyError = "",
        urlError = "",
        flashError = ""
    )
) {

    /**
     * Read from saved state and "" when absent; every repository call and fetchResource use this
     * value.
     */
    val unitId: String = savedStateHandle["KEY_UNIT_ID"] ?: ""
    /**
     * Stays null when the key is missing; create calls in submit send it as "" in that case.
     */
    val fenteRioId: String? = savedStateHandle["KEY_LESSON_EXPERIENCE_ID"]
    /**
     * Item ids that EXERCISE submits; updateResourceState replaces the whole list on load.
     */
    var selectedIds = arrayListOf<Int>()
    /** The id of the flashcard set the loaded resource holds; 0 until a resource is loaded. */
    var flashcardSetId = 0

    /**
     * Both getters trim, so submit never sends leading or trailing spaces in title or description.
     */
    fun getTitleText(): String = currentState.title.trim()
    fun getDescriptionText(): String = currentState.description.trim()

    override fun setPublished(isPublished: Boolean) =
        setState(currentState.copy(isPublished = isPublished))

    override fun setAttachments(attachments: ArrayList<FileAsset>) =
        setState(currentState.copy(attachments = attachments))

    override fun setRteContent(content: String) =
        setState(currentState.copy(rteContent = content))

    /**
     * Clears loading and stamps the current resourceType along with isSubmitted = true.
     */
    override fun markSubmitted() =
        setState(currentState.copy(isLoading = false, type = resourceType, isSubmitted = true))

    override fun updateToggles(isLoading: Boolean, isEditorReady: Boolean) =
        setState(currentState.copy(isLoading = isLoading, isEditorLoaded = true))

    /**
     * Kotlin runs initializers in textual order, so unitId, fenteRioId, selectedIds and
     * flashcardSetId are already assigned when loadData runs.
     */
    init {
        loadData()
        if (resourceType == ResourceType.OSC_STUDY) processOscFlashcardSetUp()
    }

    override fun logScreenView() {
        // The when yields the screen name; for any other type, such as NOTES or OSC_STUDY, the
        // else branch returns and nothing is logged.
        val screenName = when (resourceType) {
            ResourceType.OSC_WEBSITE -> "website"
            ResourceType.OSC_VIDEO -> "video"
            ResourceType.FILES -> "files"
            ResourceType.GALLERY -> "gallery"
            ResourceType.OSC_JOURNAL -> "journal"
            ResourceType.EXERCISE -> "exercise"
            else -> return
        }
        // For example, a GALLERY resource logs "stream.edit.gallery".
        analytics.logScreen("stream.edit.$screenName")
    }

    /**
     * Only OSC_STUDY repeats the sign-in on resume, so its portal URL is requested afresh each
     * time the screen returns.
     */
    override fun onResume() {
        if (resourceType == ResourceType.OSC_STUDY) processOscFlashcardSetUp()
    }

    fun processOscFlashcardSetUp() {
        // The progress flag is set to true here; the error branch sets it back to false, and on
        // success it stays on while the flashcard page loads.
        setState(currentState.copy(isProgressVisible = true))
        viewModelScope.launch {
            // On success the portal URL is stored, or "" when the response has no body.
            authRepository.signIn()
                .onSuccess { response ->
                    setState(
                        currentState.copy(
                            portalSignInUrl = response.body()?.portalSignInUrl ?: "",
                            shouldShowToggle = true
                        )
                    )
                }
                .onError { throwable ->
                    setState(currentState.copy(isProgressVisible = false))
                    // The throwable's message is shown when present; otherwise the localized
                    // fallback string is used.
                    emitEvent(
                        ShowErrorMessageEvent(
                            throwable.message
                                ?: resourceManager.getString(R.string.something_went_wrong), true
                        )
                    )
                }
        }
    }

    /**
     * Edit points at the loaded set, e.g. classId "12" and flashcardSetId 34 give
     * ".../teacher/classes/12/mobile_osc_flash_cards/34/edit"; create ends in "/new".
     */
    fun buildFlashcardUrl(): String {
        val baseUrl = mbSharedPreferences.getString("shareHost")
        return if (isEdit)
            "https://$baseUrl/teacher/classes/$classId/mobile_osc_flash_cards/$flashcardSetId/edit"
        else
            "https://$baseUrl/teacher/classes/$classId/mobile_osc_flash_cards/new"
    }

    /**
     * Edit calls send resourceId and create calls send fenteRioId, each as "" when null.
     * Only create calls pass sendNotification. Types not listed here, such as NOTES or OSC_STUDY,
     * return null.
     */
    override suspend fun submit(): NetworkResult<Unit>? {
        // Snapshotting once makes attachments, body and sendNotification come from the same state.
        val state = currentState
        return when (resourceType) {
            // Website and video share the link endpoints; only they send the trimmed url.
            ResourceType.OSC_WEBSITE, ResourceType.OSC_VIDEO -> if (isEdit) {
                streamRepository.updateLink(
                    classId, unitId, resourceId ?: "",
                    getDescriptionText(), getTitleText(), currentState.url.trim()
                )
            } else {
                streamRepository.createLink(
                    classId, unitId, fenteRioId ?: "",
                    getDescriptionText(), getTitleText(), currentState.url.trim(), state.sendNotification
                )
            }

            // FILES edits also send deletedAttachments; both branches pass linkedClassFiles, which
            // GALLERY does not.
            ResourceType.FILES -> if (isEdit) {
                streamRepository.updateFiles(
                    classId, unitId, resourceId ?: "",
                    getDescriptionText(), getTitleText(), deletedAttachments, state.attachments, linkedClassFiles
                )
            } else {
                streamRepository.createFiles(
                    classId, unitId, fenteRioId ?: "",
                    getDescriptionText(), getTitleText(), state.sendNotification, state.attachments, linkedClassFiles
                )
            }

            ResourceType.GALLERY -> if (isEdit) {
                streamRepository.updateGallery(
                    classId, unitId, resourceId ?: "",
                    getDescriptionText(), getTitleText(), deletedAttachments, state.attachments
                )
            } else {
                streamRepository.createGallery(
                    classId, unitId, fenteRioId ?: "",
                    getDescriptionText(), getTitleText(), state.sendNotification, state.attachments
                )
            }

            ResourceType.OSC_JOURNAL -> if (isEdit) {
                streamRepository.updateJournal(
                    classId, unitId, resourceId ?: "",
                    getDescriptionText(), getTitleText(), state.body
                )
            } else {
                streamRepository.createJournal(
                    classId, unitId, fenteRioId ?: "",
                    getDescriptionText(), getTitleText(), state.body, state.sendNotification
                )
            }

            // EXERCISE sends selectedIds in place of any body, url or attachments.
            ResourceType.EXERCISE -> if (isEdit) {
                streamRepository.updateExercise(
                    classId, unitId, resourceId ?: "",
                    getDescriptionText(), getTitleText(), selectedIds
                )
            } else {
                streamRepository.createExercise(
                    classId, unitId, fenteRioId ?: "",
                    getDescriptionText(), getTitleText(), selectedIds, state.sendNotification
                )
            }

            else -> null
        }
    }

    /**
     * The unit comes from saved state rather than a parameter, so fetches always target unitId.
     */
    override suspend fun fetchResource(
        classId: String,
        screenType: String,
    ): NetworkResult<StreamResource> = resourceRepository.fetch(classId, unitId, screenType)

    /**
     * For example, {"title": ["a", "b"], "resource.url": []} sets titleError from "a" only and
     * leaves urlError "" because empty lists are skipped.
     */
    override fun handleValidationErrors(validationErrors: Map<String, List<String>>) {
        viewModelScope.launch {
            var titleError = ""
            val descriptionError = ""
            var bodyError = ""
            var urlError = ""
            var flashError = ""

            // urlError and flashError are not cleared here; they keep old values until the write
            // after the pause.
            setState(currentState.copy(titleError = "", descriptionError = "", bodyError = ""))

            validationErrors.forEach { (field, messages) ->
                if (messages.isNotEmpty()) {
                    // Only the first message of each field is formatted; later ones are dropped.
                    val combinedError = ValidationMessageJoiner.format(messages.first())
                    // Any key besides these four is ignored.
                    when (field) {
                        "title" -> titleError = combinedError
                        "resource.body" -> bodyError = combinedError
                        "resource.url" -> urlError = combinedError
                        "resource.flash_cards" -> flashError = combinedError
                        else -> {}
                    }
                }
            }

            // The new errors are applied after a short pause following the reset above
            delay(100)
            // All five error fields are overwritten together, so a field absent from the map ends
            // up "".
            setState(
                currentState.copy(
                    titleError = titleError,
                    descriptionError = descriptionError,
                    bodyError = bodyError,
                    urlError = urlError,
                    flashError = flashError
                )
            )
        }
    }

    override fun getBody(): String = currentState.body

    override fun getAttachments(): List<FileAsset> = currentState.attachments

    override fun isPublished() = currentState.isPublished

    override fun updateResourceState(resource: StreamResource, attachments: List<FileAsset>) {
        // ArrayList(...) copies the list, so later edits to selectedIds leave the resource
        // untouched; null itemIds give an empty list.
        selectedIds = ArrayList(resource.resource?.itemIds ?: emptyList())
        // A missing inner resource or id leaves 0, as before loading.
        flashcardSetId = resource.resource?.id ?: 0

        // isSubmitted goes back to false and loading ends; missing name, description, title or url
        // become "".
        setState(
            currentState.copy(
                isLoading = false,
                type = resourceType,
                resourceName = resource.name ?: "",
                description = resource.description ?: "",
                title = resource.resource?.title ?: "",
                url = resource.resource?.url ?: "",
                attachments = attachments,
                isSubmitted = false
            )
        )
    }
}
