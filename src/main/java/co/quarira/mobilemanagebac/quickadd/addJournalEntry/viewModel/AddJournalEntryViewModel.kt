/*
 * Backs the screen for adding a journal entry. It seeds its UI state from saved navigation
 * arguments, then loads template settings for the entry id and maps them into outcome and
 * connection models. URIs become FileAsset records stamped in the configured time zone and are
 * appended to photos or files depending on the attachment type. Connection toggles, rich text
 * results and limit checks each update the state through setState with a copied state object.
 * Construction adds any scanned URI first and then starts the settings load.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel

import app.ui2.UrlValidator
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.state.ViewStateHolder
import app.config.TimeZoneConfigurationManager
import app.network.UriFileHelper
import app.route.ErrorMessage2
import app.ui2.DateFormats
import app.ui2.RteManager
import app.ui2.ResourceHelper
import common.TextFormatter
import category.Outcome
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse
import utils.replaceItem
import files.FileTypeManager
import quickadd.journal.DefaultJournalHandler
import quickadd.journal.JournalAttachmentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

/**
 * The initial state takes its type from ARG_TYPE, falling back to JOURNAL, and its share host from
 * rteManager; every text field starts empty, every list starts empty and the final flag is false.
 */
class AddJournalEntryViewModel(
    val rteManager: RteManager,
    val journalSettingsRepository: ApiServiceHolder,
    val resourceManager: ResourceHelper,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val contentHelper: UriFileHelper,
    val fileHelper: FileTypeManager,
    val uploadHelper: TextFormatter,
    val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewStateHolder<AddJournalEntryUiState>(
    initialState = AddJournalEntryUiState(
        savedStateHandle.get<JournalAttachmentType>("ARG_TYPE") ?: JournalAttachmentType.JOURNAL,
        rteManager.shareHost,
        "", "", "", "", emptyList(), "", "", "", "", "", emptyList(), "", emptyList(), emptyList(), false
    )
) {
    /**
     * Falls back to -1 when ARG_ID is absent, and that value is still sent to the settings
     * request.
     */
    val entryId = savedStateHandle.get<Int>("ARG_ID") ?: -1
    /**
     * Stays null until a settings load succeeds.
     */
    var templateTitle: String? = null
    val urlValidator = UrlValidator()

    /**
     * The scanned URI is added before initialize runs, so it lands in the list chosen by the
     * ARG_TYPE already held in the initial state.
     */
    init {
        val scannedUri = savedStateHandle.get<Uri>("ARG_SCANNED_COURSEWORK_URI")
        if (scannedUri != null) {
            addAttachments(listOf(scannedUri))
        }
        initialize()
    }

    override fun logEnterScreen() {
        // Screen ids follow the attachment type's declaration order
        when (state.type.ordinal) {
            // Each logged value is the ordinal plus 4, so ordinal 2 logs 6; ordinals above 4 log
            // nothing.
            0 -> analyticsTracker.logEnterScreenEnum(4)
            1 -> analyticsTracker.logEnterScreenEnum(5)
            2 -> analyticsTracker.logEnterScreenEnum(6)
            3 -> analyticsTracker.logEnterScreenEnum(7)
            4 -> analyticsTracker.logEnterScreenEnum(8)
        }
    }

    override fun initialize() {
        scope.launch {
            setState(state.copy(loadingAndActionButtonDisabled = true))
            val result = journalSettingsRepository.getPblTemplateJournalSettings(entryId)
            processResult(result, onSuccess = { settings ->
                templateTitle = settings.title
                val activeOutcomes = (settings.projectJournalOutcomes ?: emptyList()).filterNotNull().map {
                    // Null entries are dropped, a missing id becomes -1 and a missing title
                    // becomes an empty string.
                    Outcome(it.id ?: -1, it.title ?: "", "", "", false)
                }
                val connectionModels = (settings.projectConnections ?: emptyList()).filterNotNull().map { setting ->
                    JournalConnection(
                        id = setting.id ?: -1,
                        title = setting.title ?: "",
                        kind = setting.kind ?: PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind.CHECK_BOXES,
                        options = (setting.projectConnectionOptions ?: emptyList()).filterNotNull().map { opt ->
                            JournalConnection.ConnectionOption(opt.id ?: -1, opt.title ?: "", false)
                        }
                    )
                }
                setState(state.copy(outcomes = activeOutcomes, connections = connectionModels))
            })
            setState(state.copy(loadingAndActionButtonDisabled = false))
        }
    }

    fun toggleConnectionOption(connection: JournalConnection, option: JournalConnection.ConnectionOption, checked: Boolean) {
        // Checkbox groups change only the tapped option. Any other kind is exclusive: options A
        // (checked) and B, with B checked true, become A unchecked and B checked, and unchecking B
        // leaves nothing checked.
        val updatedOptions = when (connection.kind) {
            PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind.CHECK_BOXES -> {
                replaceItem(option, option.withChecked(checked), connection.options)
            }
            else -> {
                connection.options.map { if (it.id == option.id) it.withChecked(checked) else it.withChecked(false) }
            }
        }
        val updatedConnections = replaceItem(connection, connection.withOptions(updatedOptions), state.connections)
        setState(state.copy(connections = updatedConnections))
    }

    fun addAttachments(uris: List<Uri>?) {
        // A null or empty list only sends a generic error and leaves the state as it was.
        if (uris.isNullOrEmpty()) {
            sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
            return
        }

        val outputList = mutableListOf<FileAsset>()
        for (uri in uris) {
            val fileName = contentHelper.queryDisplayName(uri)
            val fileType = fileHelper.getFileType(fileName)
            // Each URI takes its own current time in the configured time zone.
            val uploadTime = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())

            outputList.add(
                FileAsset(
                    fileName = fileName,
                    fileType = fileType,
                    uploadedAt = uploadTime,
                    uploadedAtText = resourceManager.getFormattedString(
                        R.string.uploaded_at_s,
                        DateFormats.uiDateFormatter.format(uploadTime),
                        DateFormats.uiTimeFormatter.format(uploadTime)
                    ),
                    uri = uri
                )
            )
        }

        // Only the PHOTOS type fills photos and clears photosError; every other type appends to
        // files and clears filesError, keeping earlier entries first.
        if (state.type == JournalAttachmentType.PHOTOS) {
            setState(state.copy(photos = state.photos.toMutableList().apply { addAll(outputList) }, photosError = ""))
        } else {
            setState(state.copy(files = state.files.toMutableList().apply { addAll(outputList) }, filesError = ""))
        }
    }

    // Sends a limit event when more than 10 files or photos are attached
    fun checkAttachmentLimit(): Boolean {
        // Each list is checked on its own: 11 files fail, but 10 files with 10 photos pass, and
        // the method then returns true.
        val exceeded = state.files.size > 10 || state.photos.size > 10
        if (exceeded) {
            sendEvent(DefaultJournalHandler)
        }
        return !exceeded
    }

    /**
     * Stores the body returned by the rich text editor and clears its error.
     */
    fun onRichTextResult(html: String) {
        setState(state.copy(journalBody = html, journalBodyError = ""))
    }
}
