/*
 * Builds the add-journal-entry form in Compose: a toolbar with an add button above a scrolling
 * column holding title, description, one attachment section chosen by the entry type, outcomes and
 * project connections. Every shown value is read from one AddJournalEntryUiState, and every user
 * action goes to a lambda in AddJournalEntryCallbacks, so the screen keeps no state of its own
 * except the scroll position. One ScrollState is created in JournalEntryContent and handed to the
 * text fields, the rich-text editor and each validation error. The loadingAndActionButtonDisabled
 * flag drives two things at once: it swaps the whole form for a loading overlay and it disables
 * the toolbar's add button.
 */
package addjournal

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.ui.OutcomeCheckboxList
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryCallbacks
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryUiState
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import category.Outcome
import quickadd.journal.JournalAttachmentType
import loading.LoadingOverlay
import app.deadline.compose.ToolbarFaria
import app.deadline.compose.TemplateTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.FileUploadSection
import app.ui.components.HeaderTextEditor
import app.ui.components.LabelSpacer
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError
import app.ui.components.SectionSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.Card
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.dimensionResource
import kotlinx.collections.immutable.toImmutableList

/**
 * Only JournalEntryContent is public; the private composables below each draw one part of the form
 * from the same state and callbacks it receives.
 */
object JournalEntryScreen {

    @Composable
    fun JournalEntryContent(
        uiState: AddJournalEntryUiState,
        callbacks: AddJournalEntryCallbacks
    ) {
        // The toolbar title comes from uiState.type.labelRes, so it changes with the attachment
        // type; the back arrow calls onNavigationBackClick.
        Scaffold(
            topBar = {
                ToolbarFaria(
                    title = stringResource(uiState.type.labelRes),
                    onBackClick = callbacks.onNavigationBackClick,
                    endContent = {
                        AddJournalEntryToolbarContent(
                            state = uiState,
                            callbacks = callbacks
                        )
                    }
                )
            },
            backgroundColor = LocalThemeColors.current.surface
        ) { contentPadding ->
            val scrollState = rememberScrollState()
            // The Box takes the area left after the scaffold's content padding and scrolls
            // vertically. The scrollState it uses is the same instance passed to the child fields
            // and errors.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .verticalScroll(scrollState)
            ) {
                // While the flag is true, the form column is not composed at all, not just hidden,
                // so none of its fields exist until loading ends.
                if (uiState.loadingAndActionButtonDisabled) LoadingOverlay(
                    Modifier.align(Alignment.Center),
                    Modifier.matchParentSize()
                )
                else Column(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            bottom = dimensionResource(R.dimen.general_padding_vertical)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title is left at the component's default required setting, while description
                    // below passes required = false explicitly.
                    TextFieldWithHeader(
                        text = uiState.title,
                        headerText = stringResource(R.string.title),
                        onValueChange = callbacks.onTitleChange,
                        scrollState = scrollState
                    )

                    TextFieldWithHeader(
                        text = uiState.description,
                        headerText = stringResource(R.string.description),
                        onValueChange = callbacks.onDescriptionChange,
                        scrollState = scrollState,
                        required = false
                    )

                    // Exactly one attachment section is drawn for the current type, so adding a
                    // new JournalAttachmentType value needs a branch here.
                    when (uiState.type) {
                        // The journal body is a rich-text editor and the only branch with no
                        // SectionSpacer before it. A tap on it calls onEditJournalBodyClick, a tap
                        // on a link calls onJournalBodyLinkClick, and journalBodyError is passed
                        // in for the editor to show.
                        JournalAttachmentType.JOURNAL -> HeaderTextEditor(
                            textRte = uiState.journalBody,
                            headerText = stringResource(R.string.body),
                            error = uiState.journalBodyError,
                            required = true,
                            onUrlClick = callbacks.onJournalBodyLinkClick,
                            onClick = callbacks.onEditJournalBodyClick,
                            host = uiState.rteHost,
                            scrollState = scrollState
                        )

                        // Files and scanned coursework share one section; FilesSection marks it
                        // required only when the type is FILES.
                        JournalAttachmentType.FILES,
                        JournalAttachmentType.SCANNED_COURSEWORK -> {
                            SectionSpacer()
                            FilesSection(uiState, callbacks, scrollState)
                        }

                        JournalAttachmentType.VIDEO -> {
                            SectionSpacer()
                            VideoUrlSection(uiState, callbacks, scrollState)
                        }

                        JournalAttachmentType.WEBSITE -> {
                            SectionSpacer()
                            WebsiteUrlSection(uiState, callbacks, scrollState)
                        }

                        JournalAttachmentType.PHOTOS -> {
                            SectionSpacer()
                            PhotosSection(uiState, callbacks, scrollState)
                        }
                    }

                    // Outcomes section
                    if (uiState.outcomes.isNotEmpty()) {
                        // The whole outcomes block, spacer included, is skipped when the list is
                        // empty.
                        SectionSpacer()
                        OutcomesSection(
                            obtainedOutcome = uiState.outcomes,
                            callbacks = callbacks
                        )
                    }
                    // Project connections section
                    if (uiState.connections.isNotEmpty()) {
                        // Connections are drawn in list order, and each one's kind chooses its
                        // widget. Only checkbox connections get a SectionSpacer before them, so
                        // select rows sit directly under whatever came before.
                        uiState.connections.forEach { connection ->
                            when (connection.kind) {
                                // Checkbox connections are edited in place inside a card rather
                                // than through a separate picker.
                                PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind.CHECK_BOXES -> {
                                    SectionSpacer()
                                    ProjectConnectionItem(
                                        connection = connection,
                                        callbacks = callbacks
                                    )
                                }

                                // Multi-select connections appear as one summary row; changing the
                                // selection goes through onConnectionComponentClick.
                                PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind.MULTI_SELECT -> {
                                    MultiSelectItem(
                                        connection = connection,
                                        callbacks = callbacks
                                    )
                                }

                                // Single-select and radio-button kinds share the same one-line
                                // summary row.
                                PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind.SINGLE_SELECT,
                                PblTemplateJournalSettingsResponse.ProjectConnectionsItem.ConnectionKind.RADIO_BUTTONS -> {
                                    SingleSelectItem(
                                        connection = connection,
                                        callbacks = callbacks
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a label with the connection title and a card whose content JournalEntriesContent draws
     * from the same connection and callbacks.
     */
    @Composable
    private fun ProjectConnectionItem(
        connection: JournalConnection,
        callbacks: AddJournalEntryCallbacks
    ) {
        Column(
            modifier = Modifier
        ) {
            RequiredFieldLabel(
                text = connection.title
            )
            LabelSpacer()
            Card {
                JournalEntriesContent(connection, callbacks)
            }
        }
    }

    /**
     * Summarises the checked options in one row. For options A (checked), B (unchecked) and C
     * (checked), the label is "A, C" because joinToString uses the default ", " separator, and the
     * trailing text is "2" plus the localized "selected" string. With nothing checked, the label
     * is empty and takeIf turns the count of 0 into null, so no trailing text is passed.
     */
    @Composable
    private fun MultiSelectItem(
        connection: JournalConnection,
        callbacks: AddJournalEntryCallbacks,
    ) {
        SettingsListItem(
            title = connection.title,
            label = connection.options.filter { it.checked }
                .joinToString {
                    it.title
                },
            trailingText = connection.options.count { it.checked }.takeIf { it > 0 }?.let {
                "$it ${stringResource(R.string.selected)}"
            },
            onClick = {
                callbacks.onConnectionComponentClick(connection)
            }
        )
    }

    /**
     * The label is the title of the first checked option, or an empty string when none is checked.
     * If several options are checked, only the first appears here.
     */
    @Composable
    private fun SingleSelectItem(
        connection: JournalConnection,
        callbacks: AddJournalEntryCallbacks,
    ) {
        SettingsListItem(
            title = connection.title,
            label = (connection.options.firstOrNull { it.checked })
                ?.title ?: "",
            onClick = {
                callbacks.onConnectionComponentClick(connection)
            }
        )
    }

    @Composable
    private fun FilesSection(
        state: AddJournalEntryUiState,
        callbacks: AddJournalEntryCallbacks,
        scrollState: ScrollState
    ) {
        // The upload section is marked required only for FILES; scanned coursework uses the same
        // section as optional.
        val isRequired = state.type == JournalAttachmentType.FILES
        Column {
            FileUploadSection(
                files = state.files.toImmutableList(),
                isRequired = isRequired,
                onUploadFileClick = callbacks.onUploadFileClick,
                onRemoveFileClick = callbacks.onRemoveFileClick
            )
            // An empty error string means the files are valid, so no ValidationError is composed.
            if (state.filesError.isNotEmpty()) {
                ValidationError(
                    text = state.filesError,
                    offset = scrollState
                )
            }
        }
    }

    /**
     * The video URL is always shown as required, and its text input sits inside a card. The error
     * appears under it only when videoUrlError is not empty.
     */
    @Composable
    private fun VideoUrlSection(
        state: AddJournalEntryUiState,
        callbacks: AddJournalEntryCallbacks,
        scrollState: ScrollState
    ) {
        Column {
            RequiredFieldLabel(
                text = stringResource(R.string.video_url),
                isRequired = true
            )
            LabelSpacer()
            Card {
                VideoUrlInput(state, callbacks)
            }
            if (state.videoUrlError.isNotEmpty()) {
                ValidationError(
                    text = state.videoUrlError,
                    offset = scrollState
                )
            }
        }
    }

    /**
     * Same layout as the video section, but it is bound to websiteUrl, websiteUrlError and
     * onWebsiteUrlChange.
     */
    @Composable
    private fun WebsiteUrlSection(
        state: AddJournalEntryUiState,
        callbacks: AddJournalEntryCallbacks,
        scrollState: ScrollState
    ) {
        Column {
            RequiredFieldLabel(
                text = stringResource(R.string.website_url),
                isRequired = true
            )
            LabelSpacer()
            Card {
                WebsiteUrlInput(state, callbacks)
            }

            if (state.websiteUrlError.isNotEmpty()) {
                ValidationError(
                    text = state.websiteUrlError,
                    offset = scrollState
                )
            }
        }
    }

    /**
     * The title uses a plural resource with the current photo count, so the wording follows the
     * count, for example one photo against three photos. Unlike FilesSection, isRequired is not
     * passed here.
     */
    @Composable
    private fun PhotosSection(
        state: AddJournalEntryUiState,
        callbacks: AddJournalEntryCallbacks,
        scrollState: ScrollState
    ) {
        Column {
            FileUploadSection(
                files = state.photos.toImmutableList(),
                title = pluralStringResource(R.plurals.plurals_photos, state.photos.size),
                onUploadFileClick = callbacks.onUploadPhotoClick,
                onRemoveFileClick = callbacks.onRemovePhotoClick
            )
            if (state.photosError.isNotEmpty()) {
                ValidationError(
                    text = state.photosError,
                    offset = scrollState
                )
            }
        }
    }

    /**
     * Outcome check changes go straight to onOutcomeCheckedChange; the list shown is the one the
     * state holds.
     */
    @Composable
    private fun OutcomesSection(
        obtainedOutcome: List<Outcome>,
        callbacks: AddJournalEntryCallbacks
    ) {
        Column {
            RequiredFieldLabel(
                text = stringResource(R.string.outcomes)
            )
            LabelSpacer()
            OutcomeCheckboxList(
                outcomes = obtainedOutcome,
                showTitle = true,
                onOutcomeCheckedChange = callbacks.onOutcomeCheckedChange
            )
        }
    }

    /**
     * The check button is enabled only when the loading flag is false, so the add action cannot be
     * sent again while the overlay is up.
     */
    @Composable
    private fun AddJournalEntryToolbarContent(state: AddJournalEntryUiState, callbacks: AddJournalEntryCallbacks) {
        IconButton(
            onClick = callbacks.onAddClick,
            enabled = !state.loadingAndActionButtonDisabled
        ) {
            Icon(
                painterResource(R.drawable.vector_check),
                stringResource(R.string.add),
                tint = LocalThemeColors.current.iconTint
            )
        }
    }

    /**
     * A single-line field with a URI keyboard. It shows state.videoUrl and reports each edit to
     * onVideoUrlChange, so typed text appears only after the state is updated.
     */
    @Composable
    private fun VideoUrlInput(state: AddJournalEntryUiState, callbacks: AddJournalEntryCallbacks) {
        TemplateTextField(
            text = state.videoUrl,
            onValueChange = callbacks.onVideoUrlChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
    }

    /**
     * Works like VideoUrlInput, but reads websiteUrl and reports each edit to onWebsiteUrlChange.
     */
    @Composable
    private fun WebsiteUrlInput(state: AddJournalEntryUiState, callbacks: AddJournalEntryCallbacks) {
        TemplateTextField(
            text = state.websiteUrl,
            onValueChange = callbacks.onWebsiteUrlChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
    }
}
