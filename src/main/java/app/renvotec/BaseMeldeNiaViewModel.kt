/*
 * Base view model for stream screens: it turns taps on stream entries, files, photos, events and
 * links into navigation and dialog events sent through sendEvent, and launches background work on
 * scope. Route arguments are read once from the SavedStateHandle, and each resulting id is reused
 * in every navigation event built here. Subclasses supply the stream data and context through the
 * abstract members, while the open hooks let them react around visit marking and loading. Most
 * handlers that open content first call processMarkingStreamAndResourceAsChecked, so viewing
 * content and recording the visit happen together.
 */
package app.renvotec

import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.SavedStateHandle
import app.analytics.AmplitudeLogger
import app.base.BaseViewModelCompose
import app.base.UiState
import app.data.resource.UnitResourceRepository
import app.events.model.ButtonLabel
import app.fenterio.FenteRioRepository
import app.network.NativeComponentsRepository
import app.network.ResourceActionsRepository
import app.route.ShowMoreActionsEvent
import app.route.NavigateToUrl
import app.renvotec.repository.MeldeNiaRepository
import app.renvotec.repository.StreamResourceType
import app.submission2.DocumentPreviewRepository
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem.Message.Attachment.Image
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import kotlinx.coroutines.launch
import fenterio.FenteRio
import menu.repository.IconsRepository
import popup.PopupActionHelper
import popup.PopupActionHelper.POPUP_ACTION_FACE_TO_FACE
import popup.PopupActionHelper.POPUP_ACTION_LINKS_FILES
import popup.PopupActionHelper.POPUP_ACTION_NOTES
import popup.PopupActionHelper.POPUP_ACTION_OSC_STUDY
import popup.PopupActionHelper.POPUP_ACTION_PHOTOS
import popup.PopupActionHelper.POPUP_ACTION_SELF_LESSON
import popup.PopupActionHelper.POPUP_ACTION_WEBSITE_OR_VIDEO
import renvotec.ClassUnitPair
import renvotec.ClassUnitRef

/**
 * Holds the shared repositories and helpers as internal properties, so other code in the module,
 * such as the coroutine helper classes that receive this view model, can reach them.
 */
abstract class BaseMeldeNiaViewModel<T : UiState>(
    internal val dataSource: FenteRioRepository,
    internal val streamRepository: MeldeNiaRepository,
    internal val nativeFeatures: ResourceActionsRepository,
    internal val unitResourceRepository: UnitResourceRepository,
    internal val iconsRepository: IconsRepository,
    internal val rteManager: RteManager,
    internal val resourceManager: ResourceHelper,
    internal val tracker: DocumentPreviewRepository,
    internal val nativeComponentsRepository: NativeComponentsRepository,
    internal val rolesManager: UserRoleResolver,
    savedStateHandle: SavedStateHandle,
    initialState: T
) : BaseViewModelCompose<T>(initialState) {

    /**
     * A missing route argument becomes an empty string rather than null, so this and the following
     * ids are always non-null.
     */
    val role: String = savedStateHandle.get<String>("KEY_ROLE") ?: ""

    val union: String = savedStateHandle.get<String>("KEY_UNION") ?: ""

    val unionId: String = savedStateHandle.get<String>("KEY_UNION_ID") ?: ""

    val unitId: String = savedStateHandle.get<String>("unit_id") ?: ""

    /**
     * Stays null until something assigns it; while it is null, emitActionItems sends nothing.
     */
    var actionItems: List<ActionItemResponse>? = null

    var selectedPosition: Int? = null

    /**
     * Set by onFileMoreClick so that a later choice from the file's dialog still knows which file
     * it applies to.
     */
    var selectedFile: FileResource? = null

    /**
     * Set by loadDialogItems before the menu is shown, so the entry a later menu choice applies to
     * is kept here.
     */
    var selectedStream: StreamResource? = null

    /**
     * May return null; navigateToAddResource then sends an empty stream id.
     */
    abstract fun getStreamContext(): FenteRio?

    abstract fun setReorderEnabled(enabled: Boolean)

    abstract fun getStreamItems(): List<StreamResource>

    abstract fun updateStreamItems(items: ArrayList<StreamResource>)

    abstract fun onStreamSelected(stream: StreamResource)

    abstract fun onResourceSelected(resource: StreamResource)

    abstract fun onReorderModeStarted()

    /**
     * Called synchronously just before the visit request is launched, and only for entries that
     * will be marked.
     */
    open fun onBeforeMarkChecked(stream: StreamResource) {
        /* intentionally empty */
    }

    /**
     * While this returns true, loadDialogItems leaves out the reorder entry.
     */
    open fun isStreamReorderable(): Boolean {
        return false
    }

    /**
     * Runs inside the launched coroutine after visitStreamAndResource has returned.
     */
    open fun onReady() {
        /* intentionally empty */
    }

    open fun onLoadingChanged(loading: Boolean) {
        /* intentionally empty */
    }

    /**
     * The more-menu items are loaded only for staff, both at construction and again whenever
     * initialize is called.
     */
    init {
        if (rolesManager.isStaff()) {
            scope.launch {
                LoadMoreMenuItems(this@BaseMeldeNiaViewModel)()
            }
        }
    }

    override fun initialize() {
        if (rolesManager.isStaff()) {
            scope.launch {
                LoadMoreMenuItems(this@BaseMeldeNiaViewModel)()
            }
        }
    }

    fun emitActionItems() {
        actionItems?.let { items ->
            sendEvent(ShowMoreActionsEvent(ScreenHelpers.toDialogItems(items, iconsRepository)))
        }
    }

    /**
     * An action with a null id is ignored, and ids that PopupActionHelper does not map to one of
     * the branches below fall through to Unit. Each handled branch logs its analytics action
     * before it sends the navigation event.
     */
    fun handleAddAction(actionItem: ActionItemResponse) {
        val actionId = actionItem.id ?: return
        when (PopupActionHelper.fromFeatureName(actionId)) {
            POPUP_ACTION_WEBSITE_OR_VIDEO -> {
                logScreenEvent(ActionType.ADD_UNIT_WEBSITE_OR_VIDEO)
                navigateToAddResource(StreamResourceType.WEBSITE)
            }
            POPUP_ACTION_LINKS_FILES -> {
                logScreenEvent(ActionType.ADD_LINK_UNIT_FILES)
                navigateToAddResource(StreamResourceType.FILES)
            }
            POPUP_ACTION_PHOTOS -> {
                logScreenEvent(ActionType.ADD_UNIT_PHOTOS)
                navigateToAddResource(StreamResourceType.PHOTOS)
            }
            POPUP_ACTION_NOTES -> {
                logScreenEvent(ActionType.ADD_UNIT_NOTE)
                navigateToAddResource(StreamResourceType.NOTES)
            }
            POPUP_ACTION_OSC_STUDY -> {
                logScreenEvent(ActionType.ADD_EXERCISE)
                navigateToAddResource(StreamResourceType.OSC_STUDY)
            }
            POPUP_ACTION_SELF_LESSON -> {
                logScreenEvent(ActionType.ADD_LESSON_EXPERIENCE)
                // Lesson and online-lesson actions skip navigateToAddResource and send the class
                // and unit ids directly, without a stream id.
                sendEvent(ClassUnitPair(unionId, unitId))
            }
            POPUP_ACTION_FACE_TO_FACE -> {
                logScreenEvent(ActionType.ADD_ONLINE_LESSON)
                sendEvent(ClassUnitRef(unionId, unitId))
            }
            else -> Unit
        }
    }

    fun onPhotoClicked(stream: StreamResource, selectedUrl: String) {
        // Entries without a resource or without photos give an empty list, and then nothing is
        // marked or sent.
        val photos = stream.resource
            ?.photos
            ?.map { photo ->
                Image(
                    name = photo.name.orEmpty(),
                    url = photo.url.orEmpty(),
                    token = ""
                )
            }
            .orEmpty()
        // indexOfFirst gives -1 when no url matches, and that value is passed on unchanged. For
        // example, with three photos where the second url equals selectedUrl, the index is 1.
        val selectedIndex = photos.indexOfFirst { it.url == selectedUrl }
        if (photos.isNotEmpty()) {
            processMarkingStreamAndResourceAsChecked(stream)
            sendEvent(IndexedObjectsAction(selectedIndex, photos))
        }
    }

    fun loadDialogItems(streamResource: StreamResource) {
        // Like and unlike are removed from the menu, so they never appear among the dialog
        // choices.
        val availableActions = streamResource.actions
            ?.filterNot { it.id == "like" || it.id == "unlike" }
        selectedStream = streamResource
        // Only the item whose source id is unstar is recoloured; every other item is kept as it
        // is.
        val menuItems = ScreenHelpers.toDialogItems(availableActions, iconsRepository)
            .map { item ->
                item.takeIf { it.source?.id == "unstar" }
                    ?.copy(iconColorRes = R.color.dark_yellow)
                    ?: item
            }
            .toCollection(ArrayList())
        // Staff get a reorder entry at the top when there is more than one item
        if (!isStreamReorderable() && rolesManager.isStaff() && getStreamItems().size > 1) {
            // Built locally with a synthetic id that onActionItemSelected matches to start reorder
            // mode. For example, a staff user viewing two items who is not already reordering sees
            // this entry first.
            val reorderAction = ActionItemResponse(
                "ACTION_REORDER_STREAM",
                resourceManager.getString(R.string.reorder_stream),
                ""
            )
            menuItems.add(
                0,
                DialogItemEntity(
                    reorderAction.title.orEmpty(),
                    source = reorderAction,
                    iconResId = R.drawable.ic_more
                )
            )
        }
        sendEvent(ActionItemsListAction(menuItems))
    }

    /**
     * A null resource ends the call at once, so even the url fallback is not used.
     */
    open fun onActionItemSelected(actionItem: ActionItemResponse, resource: StreamResource?) {
        if (resource == null) {
            return
        }
        when (actionItem.id) {
            "star" -> scope.launch {
                StarResourceCoroutine(resource, starred = true, viewModel = this@BaseMeldeNiaViewModel)()
            }
            "unstar" -> scope.launch {
                StarResourceCoroutine(resource, starred = false, viewModel = this@BaseMeldeNiaViewModel)()
            }
            "comments" -> {
                logScreenEvent(ActionType.COMMENTS)
                actionItem.url
                    ?.let(::NavigateToUrl)
                    ?.let(::sendEvent)
            }
            "remove_from_stream" -> {
                // The stream context is read before the coroutine starts, so the removal uses the
                // context as it was at the time of the tap.
                val streamContext = getStreamContext()
                logScreenEvent(ActionType.REMOVE_FROM_STREAM)
                // Removal is launched only when the entry has an id; otherwise it is logged but
                // nothing is removed.
                resource.id?.let { resourceId ->
                    scope.launch {
                        RemoveUnitResourceFromStreamCoroutine(
                            this@BaseMeldeNiaViewModel,
                            streamContext,
                            resourceId,
                            resource
                        )()
                    }
                }
            }
            "edit" -> {
                logScreenEvent(ActionType.EDIT)
                ClassUnitTypedAction(
                    unionId,
                    unitId,
                    resource.gid.orEmpty(),
                    resource.resourceType
                ).let(::sendEvent)
            }
            "delete" -> {
                logScreenEvent(ActionType.DELETE)
                // A null or blank title gives the generic confirmation text; otherwise the title
                // is formatted into the message.
                val message = if (resource.title.isNullOrBlank()) {
                    resourceManager.getString(R.string.you_about_to_delete_record_with_all_data)
                } else {
                    resourceManager.getFormattedString(
                        R.string.you_about_to_delete_with_all_data_s,
                        resource.title
                    )
                }
                sendEvent(SingleIdAction(message))
            }
            "ACTION_REORDER_STREAM" -> {
                logScreenEvent(ActionType.REORDER_MODE)
                onReorderModeStarted()
            }
            else -> actionItem.url?.let(::NavigateToUrl)?.let(::sendEvent)
        }
    }

    /**
     * The visit is recorded before the branch is chosen, so even an action label with no matching
     * branch still marks the entry.
     */
    fun handleEvent(stream: StreamResource, event: Event) {
        processMarkingStreamAndResourceAsChecked(stream)
        when (event.action) {
            ButtonLabel.SUBMIT -> sendEvent(NavigateToUrl(event.url.orEmpty()))
            // Open and gradebook take their url from the nested action with the matching id, not
            // from event.url; if that action is missing, nothing is sent.
            ButtonLabel.OPEN -> event.actions
                ?.find { it.id == "open" }
                ?.url
                ?.let { url -> sendEvent(NavigateToUrl(url)) }
            ButtonLabel.GRADE_BOOK -> event.actions
                ?.find { it.id == "gradebook" }
                ?.url
                ?.let { url -> sendEvent(NavigateToUrl(url)) }
            else -> Unit
        }
    }

    fun openEventLink(stream: StreamResource, event: Event) {
        processMarkingStreamAndResourceAsChecked(stream)
        sendEvent(NavigateToUrl(event.url.orEmpty()))
    }

    fun openFileLink(stream: StreamResource, file: FileResource) {
        processMarkingStreamAndResourceAsChecked(stream)
        sendEvent(NavigateToUrl(file.url.orEmpty()))
    }

    fun openLink(stream: StreamResource, url: String) {
        // Only website, exercise and video entries are marked as visited here; for other types the
        // link opens without marking.
        if (
            stream.resourceType == StreamResourceType.WEBSITE ||
            stream.resourceType == StreamResourceType.OSC_STUDY ||
            stream.resourceType == StreamResourceType.VIDEO
        ) {
            processMarkingStreamAndResourceAsChecked(stream)
        }
        // Exercise links are sent with the entry title as a UrlAction, while every other type uses
        // plain url navigation.
        if (stream.resourceType == StreamResourceType.OSC_STUDY) {
            sendEvent(
                UrlAction(
                    url = url,
                    title = stream.title.orEmpty()
                )
            )
        } else {
            sendEvent(NavigateToUrl(url))
        }
    }

    // Click handlers the stream screens' callbacks point at.

    fun onEditClick() {
        scope.launch { OnEditClick(this@BaseMeldeNiaViewModel)() }
    }

    fun onMoreMainClick() = emitActionItems()

    fun onMoreMainItemClick(actionItem: ActionItemResponse) = handleAddAction(actionItem)

    fun onLinkClick(stream: StreamResource, url: String) = openLink(stream, url)

    fun onFileClick(stream: StreamResource, file: FileResource) = openFileLink(stream, file)

    /** Remembers the file for the download and annotate choices and offers its actions. */
    fun onFileMoreClick(file: FileResource) {
        selectedFile = file
        sendEvent(ActionItemsAction(ScreenHelpers.toDialogItems(file.actions, iconsRepository)))
    }

    fun onEventClick(stream: StreamResource, event: Event) = openEventLink(stream, event)

    fun onEventActionButtonClick(stream: StreamResource, event: Event) = handleEvent(stream, event)

    fun onPhotoItemClick(stream: StreamResource, selectedUrl: String) = onPhotoClicked(stream, selectedUrl)

    fun onStreamResourceMoreClick(stream: StreamResource) = loadDialogItems(stream)

    /**
     * Parents never mark anything, and entries without a resource gid are skipped before
     * onBeforeMarkChecked is called.
     */
    fun processMarkingStreamAndResourceAsChecked(stream: StreamResource) {
        if (rolesManager.isParent()) {
            return
        }
        stream.resource?.gid?.let { gid ->
            onBeforeMarkChecked(stream)
            scope.launch {
                streamRepository.visitStreamAndResource(gid)
                onReady()
            }
        }
    }

    fun navigateToAddResource(resourceType: StreamResourceType) {
        // The stream id is the context id turned into a string, or an empty string when there is
        // no context or no id.
        val streamId = getStreamContext()?.id?.toString().orEmpty()
        ClassUnitResourceAction(
            classId = unionId,
            unitId = unitId,
            secondaryId = streamId,
            resourceType = resourceType
        )
            .let(::sendEvent)
    }

    /**
     * Each constant carries the name that getActionName reports to AmplitudeLogger, and several
     * names use a dotted prefix such as add or download.
     */
    enum class ActionType(private val value: String) : AmplitudeLogger.TriggerAction {
        ADD_TO_STREAM("add_to_stream"),
        REMOVE_FROM_STREAM("remove_from_stream"),
        LIKE("like"),
        UNLIKE("unlike"),
        STAR("star"),
        UNSTAR("unstar"),
        COMMENTS("comments"),
        EDIT("edit"),
        DELETE("delete"),
        REORDER_MODE("reorder_mode"),
        ADD_UNIT_WEBSITE_OR_VIDEO("add.unit_website_or_video"),
        ADD_LINK_UNIT_FILES("add.link_unit_files"),
        ADD_UNIT_PHOTOS("add.unit_photos"),
        ADD_UNIT_NOTE("add.unit_note"),
        ADD_LESSON_EXPERIENCE("add.lesson_experience"),
        ADD_ONLINE_LESSON("add.online_lesson"),
        ADD_EXERCISE("add.exercise"),
        DOWNLOAD_FILES("download.files"),
        ANNOTATE_FILES("annotate.files");

        override fun getActionName(): String {
            return value
        }
    }

    companion object {
        // Renumbers the items' positions starting at 1
        fun reindexRenvoTec(copy: ArrayList<StreamResource>): ArrayList<StreamResource> {
            return copy
                .mapIndexed { index, streamResource ->
                    streamResource.copy(position = index + 1)
                }.toCollection(arrayListOf())
        }
    }
}
