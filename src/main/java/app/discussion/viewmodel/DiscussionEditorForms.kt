/*
 * Builds the Compose UI for creating or editing a discussion. DiscussionScreen applies the theme
 * and a Scaffold whose top bar and body come from DiscussionTopBar and DiscussionBody.
 * DiscussionForm lays out the topic, category, body and year-group rows, and NotificationOptions
 * lays out the email and privacy toggles. No state is kept here: every value arrives as a
 * parameter or through uiState, and each user action is passed on to a lambda of
 * CreateEditDiscussionCallbacks. A single ScrollState made in DiscussionForm scrolls the column
 * and is also handed to the topic, body and year-group rows.
 */
package app.discussion.viewmodel

import app.discussion.editor.CreateEditDiscussionUiState
import app.ui.components.Card
import app.ui.components.HeaderSpacer
import app.ui.components.HeaderTextEditor
import app.ui.components.SectionSpacer
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.components.RequiredFieldLabel
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import app.ui.theme2.AppTheme
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import unnamed.InfoCard
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Callbacks that ignore every event
private val noOpCallbacks = CreateEditDiscussionCallbacks(
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    {},
    {}
)

/**
 * Screen entry point; it only wires uiState and callbacks into the top bar and body and holds no
 * state of its own.
 */
@Composable
fun DiscussionScreen(
    uiState: CreateEditDiscussionUiState,
    callbacks: CreateEditDiscussionCallbacks
) {
    AppTheme {
        // Read inside AppTheme so that the done action below can drop focus from whichever field
        // holds it.
        val focusManager = LocalFocusManager.current
        Scaffold(
            topBar = {
                DiscussionTopBar(
                    uiState,
                    callbacks.onNavigationButtonClick,
                    {
                        // Focus is dropped before onDoneClick runs, so no field still holds the
                        // keyboard when the done action starts.
                        focusManager.clearFocus()
                        callbacks.onDoneClick()
                    }
                )
            },
            backgroundColor = LocalThemeColors.current.background
        ) { paddingValues ->
            DiscussionBody(
                uiState,
                callbacks,
                Modifier.padding(paddingValues)
            )
        }
    }
}

/**
 * Stateless form: each flag and text comes from the caller, and each change goes back out through
 * callbacks. Null errors are passed on as empty strings.
 */
@Composable
fun DiscussionForm(
    topicText: String,
    bodyText: String,
    bodyHint: String,
    category: DiscussionCategory?,
    beldaRenText: String?,
    topicError: String?,
    bodyError: String?,
    beldaRenError: String?,
    showAdditionalOptions: Boolean,
    showCategory: Boolean,
    showBeldaRenOption: Boolean,
    notifyMembers: Boolean,
    notifyParents: Boolean,
    sendNotificationsDisabled: Boolean,
    notifyParentDisabled: Boolean,
    showNotifyParents: Boolean,
    isPrivate: Boolean,
    notifyMembersDescription: String,
    notifyParentsDescription: String,
    callbacks: CreateEditDiscussionCallbacks
) {
    // Remembered across recompositions and shared with the child rows, so they work on the same
    // scroll position as this column.
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
            .verticalScroll(scrollState)
            // Tapping outside the fields drops the keyboard focus
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        TextFieldWithHeader(
            topicText,
            stringResource(R.string.topic),
            callbacks.onTopicTextChange,
            topicError.orEmpty(),
            scrollState
        )
        // The category row appears only when showCategory is true; a null category shows an empty
        // label.
        if (showCategory) {
            SettingsListItem(
                stringResource(R.string.category),
                onClick = callbacks.onCategoryClick,
                label = category?.name ?: ""
            )
        }
        // Tapping the body clears focus first and then calls onBodyClick, so no text field keeps
        // the keyboard during that action.
        HeaderTextEditor(
            bodyText,
            stringResource(R.string.body),
            bodyHint,
            false,
            true,
            true,
            onClick = {
                focusManager.clearFocus()
                callbacks.onBodyClick()
            },
            error = bodyError.orEmpty(),
            scrollState = scrollState
        )
        // With showAdditionalOptions false, the whole notification card and its leading spacer and
        // label are left out.
        if (showAdditionalOptions) {
            NotificationOptions(
                notifyMembers,
                notifyParents,
                sendNotificationsDisabled,
                notifyParentDisabled,
                showNotifyParents,
                isPrivate,
                notifyMembersDescription,
                notifyParentsDescription,
                callbacks
            )
        }
        if (showBeldaRenOption) {
            // The positional true is the second SettingsListItem argument, which the category row
            // above leaves at its default; a null beldaRenText shows as empty.
            SettingsListItem(
                stringResource(R.string.additional_year_groups),
                true,
                callbacks.onBeldaRenWithGradesClick,
                beldaRenText ?: "",
                trailingText = beldaRenError,
                scrollState = scrollState
            )
        }
        // Trailing spacer after the last row, at the bottom of the scrolled content.
        SectionSpacer()
    }
}

/**
 * Email and privacy toggles in one Card; each toggle reports its new state through its own
 * callback.
 */
@Composable
private fun NotificationOptions(
    notifyMembers: Boolean,
    notifyParents: Boolean,
    sendNotificationsDisabled: Boolean,
    notifyParentDisabled: Boolean,
    showNotifyParents: Boolean,
    isPrivate: Boolean,
    notifyMembersDescription: String,
    notifyParentsDescription: String,
    callbacks: CreateEditDiscussionCallbacks
) {
    SectionSpacer()
    RequiredFieldLabel(
        text = stringResource(R.string.additional_options)
    )
    HeaderSpacer()
    Card {
        Column {
            // The members toggle stays visible but is disabled while sendNotificationsDisabled is
            // true; for example, notifyMembers true with sendNotificationsDisabled true shows a
            // checked but disabled row.
            InfoCard(
                icon = painterResource(R.drawable.vector_mail),
                color = LocalThemeColors.current.iconTint,
                iconSize = 16.dp,
                title = stringResource(R.string.notify_members_via_e_mail),
                description = notifyMembersDescription,
                checked = notifyMembers,
                enabled = !sendNotificationsDisabled,
                onStateChange = callbacks.onNotifyMembersOptionChange
            )
            // The parents row is left out entirely when showNotifyParents is false, and
            // notifyParentDisabled only matters when it is shown.
            if (showNotifyParents) {
                InfoCard(
                    icon = painterResource(R.drawable.vector_mail),
                    color = LocalThemeColors.current.iconTint,
                    iconSize = 16.dp,
                    title = stringResource(R.string.notify_parents_via_email),
                    description = notifyParentsDescription,
                    checked = notifyParents,
                    enabled = !notifyParentDisabled,
                    onStateChange = callbacks.onNotifyParentsOptionChange
                )
            }
            // Unlike the two rows above, no enabled value is passed here, so this row gets no
            // disabling flag from this form.
            InfoCard(
                icon = painterResource(R.drawable.vector_lock),
                color = LocalThemeColors.current.iconTint,
                iconSize = 16.dp,
                title = stringResource(R.string.private_discussion),
                description = stringResource(R.string.private_discussion_description),
                checked = isPrivate,
                onStateChange = callbacks.onPrivateDiscussionsOptionChange
            )
        }
    }
}
