/*
 * Backs a screen that edits or creates a resource attached to a task event, with all form data
 * held in an EditTaskResourceUiState inside the inherited _state flow. The event id is read once
 * from the saved state handle, and construction immediately calls the inherited loadResource. The
 * overrides give the base view model the state updates and network calls it needs: fetching the
 * stream resource, filling the form from it, and submitting it. On submit, the current
 * resourceType and isNew flags select one of eight repository calls, which receive the trimmed
 * title and body. API validation errors are mapped back onto per-field error strings.
 */
package co.quarira.mobilemanagebac.editResource.task.viewModel

import androidx.activity.b0_2
import androidx.lifecycle.SavedStateHandle
import baseresource.BaseResourceViewModel
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import content.ContentHelper
import editor.ResourceManager
import editor.RteManager
import edittaskresource.EditTaskResourceUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resourcetype.ResourceType
import streamresource.StreamResourceRepository
import taskresource.EditTaskResourceRepository
import validation.ValidationMessageJoiner

/**
 * ViewModel for editing a task resource.
 */
class EditTaskResourceViewModel(
    rteManager: RteManager,
    resourceManager: ResourceManager,
    private val streamResourceRepository: StreamResourceRepository,
    private val editResourceRepository: EditTaskResourceRepository,
    contentHelper: ContentHelper,
    activityHelper: b0_2,
    savedStateHandle: SavedStateHandle,
) : BaseResourceViewModel<EditTaskResourceUiState>(
    rteManager = rteManager,
    resourceManager = resourceManager,
    contentHelper = contentHelper,
    activityHelper = activityHelper,
    savedStateHandle = savedStateHandle,
    initialState = EditTaskResourceUiState(
        true,
        false,
        "",
        true,
        ResourceType.NOTES,
        "",
        false,
        "",
        "",
        rteManager.getEditorContent(),
        "",
        emptyList(),
        "",
        "",
        "",
        "",
    ),
) {
    /**
     * Falls back to an empty string when the key is absent, and every repository call below passes
     * it unchanged, so a missing key sends an empty event id.
     */
    private val eventId: String = savedStateHandle.get<String>("KEY_EVENT_ID") ?: ""

    /**
     * Declared after eventId so that field is already set when loadResource runs, because Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    init {
        loadResource()
    }

    override fun resetResourceContent() {
    }

    override fun updateLoadingState(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    override fun updateFiles(files: ArrayList<FileAsset>) {
        _state.update { it.copy(files = files) }
    }

    override fun updateSubmitState(isEnabled: Boolean, isDirty: Boolean) {
        _state.update {
            it.copy(
                isSubmitEnabled = isEnabled,
                isDirty = true
            )
        }
    }

    override fun updateMessage(message: String) {
        _state.update { it.copy(message = message) }
    }

    override fun resetCreateMode() {
        // Disables submit and copies the inherited resourceType into the state, so the UI shows
        // the type the view model is working with.
        _state.update { it.copy(isSubmitEnabled = false, resourceType = resourceType) }
    }

    /**
     * Trims only the returned copy, so "  Essay  " is submitted as "Essay" while the state keeps
     * the text exactly as typed.
     */
    fun getTrimmedTitle(): String = _state.value.title.trim()

    fun getTrimmedBody(): String = _state.value.body.trim()

    override fun getFiles(): List<FileAsset> = _state.value.files

    /**
     * Gets the description of the resource.
     */
    override fun getDescription(): String = _state.value.description

    override fun isLoading(): Boolean = _state.value.isLoading

    /**
     * Handles validation errors from API responses.
     * Shows the first message of each known field on the matching input.
     */
    override fun handleValidationErrors(validationErrors: Map<String, List<String>>) {
        // Runs in a coroutine so the delay below does not block the caller; this method returns
        // before the new errors reach the state.
        coroutineScope.launch {
            var titleError = ""
            var bodyError = ""
            var urlError = ""

            // Clear previous errors before applying the new ones
            _state.update {
                it.copy(
                    titleError = "",
                    descriptionError = "",
                    bodyError = ""
                )
            }

            // Uses only the first message of each field and skips empty lists. Fields other than
            // the three listed are ignored, so {"title": ["a", "b"], "name": ["c"]} sets only
            // titleError, from "a".
            validationErrors.entries.forEach { (field, messages) ->
                if (messages.isNotEmpty()) {
                    val joinedMessage = ValidationMessageJoiner.join(messages.first())
                    when (field) {
                        "title" -> titleError = joinedMessage
                        "resource.body" -> bodyError = joinedMessage
                        "resource.url" -> urlError = joinedMessage
                    }
                }
            }

            // The pause between clearing and setting lets collectors see the blank errors first.
            // Because of this, a repeated identical error still shows up as a new change rather
            // than an equal value.
            delay(100)
            _state.update {
                // descriptionError is always left empty, since no API field maps to it.
                it.copy(
                    titleError = titleError,
                    descriptionError = "",
                    bodyError = bodyError,
                    urlError = urlError
                )
            }
        }
    }

    override fun getAnalyticsEvent() {
        // Any other type, such as the initial NOTES, returns without logging anything.
        val resourceName = when (resourceType) {
            ResourceType.WEBSITE -> "website"
            ResourceType.VIDEO -> "video"
            ResourceType.FILES -> "files"
            ResourceType.GALLERY -> "gallery"
            ResourceType.JOURNAL -> "journal"
            ResourceType.EXERCISE -> "exercise"
            else -> return
        }
        // For example, a gallery resource logs "task_resource.edit.gallery".
        analytics.logEvent("task_resource.edit.$resourceName")
    }

    /**
     * Returns null for types that have no branch, such as NOTES. Otherwise it returns the
     * repository's result, built from a single snapshot of the state.
     */
    override suspend fun submitResource(): NetworkResult<Unit>? {
        val currentState = _state.value
        val title = getTrimmedTitle()
        val body = getTrimmedBody()

        return when (resourceType) {
            ResourceType.WEBSITE, ResourceType.VIDEO -> {
                // Only the submit variants receive resourceId, with null sent as an empty string.
                // The update and save variants are identified by event and parent id alone.
                if (isNew) {
                    editResourceRepository.submitLinkResource(
                        eventId = eventId,
                        parentId = parentId,
                        resourceId = resourceId ?: "",
                        body = body,
                        title = title,
                        url = currentState.url.trim(),
                    )
                } else {
                    // The url is trimmed here directly, while title and body are trimmed by the
                    // helpers above.
                    editResourceRepository.updateLinkResource(
                        eventId = eventId,
                        parentId = parentId,
                        body = body,
                        title = title,
                        url = currentState.url.trim(),
                    )
                }
            }

            ResourceType.FILES -> {
                if (isNew) {
                    // Sends the state's files together with the inherited classFiles and images.
                    // The update variant below sends classFiles but no images.
                    editResourceRepository.submitFilesResource(
                        eventId = eventId,
                        parentId = parentId,
                        resourceId = resourceId ?: "",
                        body = body,
                        title = title,
                        files = currentState.files,
                        classFiles = classFiles,
                        images = images,
                    )
                } else {
                    editResourceRepository.updateFilesResource(
                        eventId = eventId,
                        parentId = parentId,
                        body = body,
                        title = title,
                        files = currentState.files,
                        classFiles = classFiles,
                    )
                }
            }

            ResourceType.GALLERY -> {
                if (isNew) {
                    editResourceRepository.submitGalleryResource(
                        eventId = eventId,
                        parentId = parentId,
                        resourceId = resourceId ?: "",
                        body = body,
                        title = title,
                        files = currentState.files,
                        images = images,
                    )
                } else {
                    // For an existing gallery, the state's files are passed as the images
                    // argument. A new gallery instead passes files and the inherited images
                    // separately.
                    editResourceRepository.saveGalleryResource(
                        eventId = eventId,
                        parentId = parentId,
                        body = body,
                        title = title,
                        images = currentState.files,
                    )
                }
            }

            ResourceType.JOURNAL -> {
                if (isNew) {
                    // The description is sent exactly as stored, without the trimming applied to
                    // title and body.
                    editResourceRepository.submitTextResource(
                        eventId = eventId,
                        parentId = parentId,
                        resourceId = resourceId ?: "",
                        body = body,
                        title = title,
                        description = currentState.description,
                    )
                } else {
                    editResourceRepository.saveTextResource(
                        eventId = eventId,
                        parentId = parentId,
                        body = body,
                        title = title,
                        description = currentState.description,
                    )
                }
            }

            else -> null
        }
    }

    /**
     * Fetches a stream resource from network.
     */
    override suspend fun fetchStreamResource(
        resourceId: String,
        parentId: String,
    ): NetworkResult<StreamResource> {
        // Pairs the caller's resource and parent ids with this view model's eventId.
        return streamResourceRepository.fetchStreamResource(
            resourceId = resourceId,
            eventId = eventId,
            parentId = parentId,
        )
    }

    /**
     * Handles the case when a stream resource is successfully loaded.
     */
    override fun onStreamResourceLoaded(streamResource: StreamResource, files: List<FileAsset>) {
        // Loaded data starts with submit disabled. A null title, description, body or url becomes
        // an empty string, and null content leaves both body and url empty.
        _state.update {
            it.copy(
                isSubmitEnabled = false,
                resourceType = resourceType,
                title = streamResource.title.orEmpty(),
                description = streamResource.description.orEmpty(),
                body = streamResource.content?.body.orEmpty(),
                url = streamResource.content?.url.orEmpty(),
                files = files,
            )
        }
    }

}
