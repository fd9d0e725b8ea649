/*
 * Backs a screen that adds or edits one unit stream resource of a given type: notes, photos,
 * files, website, video or OSC exercise. Arguments read from SavedStateHandle set the resource
 * type and whether an existing resource is being edited. From these, init picks the toolbar title,
 * either starts loading or marks the form ready, and applies the done-button rule. For OSC
 * exercises, a portal sign-in request fills oscUrl. All UI changes go through setState on one
 * VelriRaResourceUiState copy, and failures are sent as events.
 */
package co.quarira.mobilemanagebac.velriRaResource.viewModel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.data.resource.UnitResourceRepository
import files.FileTypeManager
import app.network.UriFileHelper
import app.route.ErrorMessage2
import app.stream.editor.VelriRaResourceUiState
import app.stream.editor.loadUnitResource
import app.renvotec.repository.MeldeNiaRepository
import app.renvotec.repository.StreamResourceType
import app.ui2.ResourceHelper
import app.ui2.RteManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import auth.PortalSignInAction
import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs

/**
 * Starts in a loading state with empty fields. The RTE host and the OSC user agent are taken once,
 * at construction.
 */
class VelriRaResourceViewModel(
    val rteManager: RteManager,
    val resourceManager: ResourceHelper,
    val unitResourceRepository: UnitResourceRepository,
    val meldeNiaRepository: MeldeNiaRepository,
    val contentHelper: UriFileHelper,
    val fileTypeManager: FileTypeManager,
    val mbSharedPreferences: SecurePrefs,
    private val authRepository: AuthRepository,
    context: Context,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<VelriRaResourceUiState>(
    VelriRaResourceUiState(
        loading = true,
        loadingTransparentBackground = false,
        toolbarTitle = "",
        doneButtonEnabled = true,
        type = StreamResourceType.NOTES,
        title = "",
        titleRequired = true,
        description = "",
        noteBody = "",
        rteHost = rteManager.shareHost,
        url = "",
        fileAssetList = emptyList(),
        showAdditionalOptions = false,
        addToUnitStreamEnabled = false,
        oscUrl = "",
        oscUserAgent = RentenixManager.AGENT_STRING(context),
        oscLoading = false,
        errorTitle = "",
        errorDescription = "",
        errorNoteBody = "",
        errorUrl = "",
        errorOsc = ""
    )
) {
    /**
     * A missing argument becomes an empty string, so later string building never sees null.
     */
    internal val classId: String = savedStateHandle.get<String>("KEY_CLASS_ID").orEmpty()
    internal val unitId: String = savedStateHandle.get<String>("KEY_UNIT_ID").orEmpty()
    val fenteRioId: String? = savedStateHandle.get<String>("KEY_LESSON_EXPERIENCE_ID")
    val unitResourceGid: String? = savedStateHandle.get<String>("KEY_UNIT_RESOURCE_GID")
    /**
     * Matches on each enum entry's type string. A missing or unknown value falls back to NOTES, so
     * a request for "photos" with no matching entry would open the note editor.
     */
    val resourceType: StreamResourceType = savedStateHandle.get<String>("KEY_RESOURCE_TYPE")
        ?.let { type -> StreamResourceType.values().find { it.type == type } } ?: StreamResourceType.NOTES
    /**
     * Edit mode depends only on whether the resource gid argument is present, not on its value.
     */
    val isEditMode = unitResourceGid != null
    val selectedUris = ArrayList<Uri>()
    var fileAssets: List<FileAsset> = emptyList()
    var classFiles: List<ClassFile> = emptyList()
    var selectedIds = ArrayList<Int>()
    var flashcardSetId: Int = 0
    var loadJob: Job? = null

    /**
     * Edit and add mode share the same type switch but use different title strings. WEBSITE and
     * VIDEO share one title in each mode, and any other type leaves the title empty.
     */
    init {
        val rdId: Int? = if (isEditMode) {
            when (resourceType) {
                StreamResourceType.PHOTOS -> R.string.edit_photos
                StreamResourceType.FILES -> R.string.edit_files
                StreamResourceType.WEBSITE-> R.string.edit_website_or_video
                StreamResourceType.VIDEO -> R.string.edit_website_or_video
                StreamResourceType.NOTES -> R.string.edit_note
                StreamResourceType.OSC_STUDY -> R.string.edit_osc_exercise
                else -> null
            }
        } else {
            when (resourceType) {
                StreamResourceType.PHOTOS -> R.string.add_photos
                StreamResourceType.FILES -> R.string.add_or_link_files
                StreamResourceType.WEBSITE -> R.string.add_website_or_video
                StreamResourceType.VIDEO -> R.string.add_website_or_video
                StreamResourceType.NOTES -> R.string.add_note
                StreamResourceType.OSC_STUDY -> R.string.add_osc_exercise
                else -> null
            }
        }
        rdId?.let { setState { copy(toolbarTitle = resourceManager.getString(it)) } }
        // In edit mode, loading stays true until loadUnitResource finishes. In add mode, the form
        // is shown at once with the resolved type and the extra options.
        if (isEditMode) scope.launch { loadUnitResource() }
        else setState { copy(loading = false, type = resourceType, showAdditionalOptions = true) }
        updateSaveEnabled()
        // OSC exercises request their sign-in URL right away, whether the screen is in add or edit
        // mode.
        if (resourceType == StreamResourceType.OSC_STUDY) processOscFlashcardSetUp()
    }

    override fun logEnterScreen() {
        // For example, PHOTOS is logged as "stream.edit.gallery". Any type not listed returns
        // early and logs nothing.
        val screen = when (resourceType) {
            StreamResourceType.WEBSITE -> "website"
            StreamResourceType.VIDEO -> "video"
            StreamResourceType.FILES -> "files"
            StreamResourceType.PHOTOS -> "gallery"
            StreamResourceType.NOTES -> "journal"
            StreamResourceType.OSC_STUDY -> "exercise"
            else -> return
        }
        analyticsTracker.logEnterScreenName("stream.edit.$screen")
    }

    /**
     * Runs the edit-mode load and the OSC setup again. Both also start in init.
     */
    override fun initialize() {
        if (isEditMode) scope.launch { loadUnitResource() }
        if (resourceType == StreamResourceType.OSC_STUDY) processOscFlashcardSetUp()
    }

    // Photos and files can only be saved once at least one attachment is present.
    fun updateSaveEnabled() = setState {
        // Reads fileAssetList from the current state, so it must be called again after attachments
        // change. For example, PHOTOS with an empty list gives false, while NOTES always gives
        // true.
        copy(
            doneButtonEnabled = if (resourceType == StreamResourceType.PHOTOS || resourceType == StreamResourceType.FILES)
                fileAssetList.isNotEmpty() else true
        )
    }

    /**
     * The host comes from the secure prefs key "shareHost". The path ends in new when adding, or
     * in the flashcard set id followed by edit when editing.
     */
    fun buildEditUrl(): String {
        val h = mbSharedPreferences.getString("shareHost")
        return if (isEditMode) "https://$h/teacher/classes/$classId/mobile_osc_flash_cards/$flashcardSetId/edit"
        else "https://$h/teacher/classes/$classId/mobile_osc_flash_cards/new"
    }

    fun processOscFlashcardSetUp() {
        // isLoading is set here but only the success path shows the web view; on error it is
        // cleared and an event is sent.
        setState { copy(oscLoading = true) }
        scope.launch {
            executeRequest(PortalSignInAction(authRepository)).doOnSuccess {
                // A null response body leaves oscUrl empty. oscLoading is not cleared on this
                // path.
                setState { copy(oscUrl = it.body()?.portalSignInUrl.orEmpty()) }
            }.doOnError {
                setState { copy(oscLoading = false) }
                // If the error has no message, the generic something-went-wrong string is shown
                // instead.
                sendEvent(ErrorMessage2(it.message ?: resourceManager.getString(R.string.something_went_wrong)))
            }
        }
    }
}
