/*
 * Builds the portfolio resource edit screen from one immutable state object and one callbacks
 * object; the only state it keeps is the scroll position. ResourceContent puts a top bar with the
 * submit action and back arrow around ResourceForm, and lays the loading overlay over the form
 * while loading is set. ResourceForm stacks the sections in a scrolling column and hides the
 * files, website and privacy blocks according to their visibility flags. Every edit goes out
 * through a callback, and the screen changes only when a new state arrives.
 */
package app.portfolio.editresource

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.profile.compose.AddedDateSection
import app.profile.compose.AudioRecordingSection
import app.profile.compose.PrivacySettings
import app.ui.components.ActionButton
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.components.Card
import app.ui.components.FileUploadSection
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceCallBacks
import loading.LoadingOverlay
import portfolio.editResource.EditPortfolioResourceUiState

/**
 * The add or edit screen of a portfolio file, photo or website resource: title, description, the
 * files or website block of the resource's kind, audio description, added date and privacy.
 */
@Composable
fun ResourceContent(state: EditPortfolioResourceUiState, callbacks: EditPortfolioResourceCallBacks) {
    val colors = LocalThemeColors.current
    // The submit action is the only toolbar action, and doneButtonEnabled turns it on or off. Back
    // goes to onNavigationButtonClick.
    Scaffold(
        topBar = {
            AppTopAppBarWithSearchState(
                title = state.toolbarTitle,
                showBack = true,
                onBackClick = callbacks.onNavigationButtonClick,
                actions = listOf<@Composable () -> Unit>(
                    { SubmitButtonContent(callbacks, state.doneButtonEnabled) },
                ),
            )
        },
        backgroundColor = colors.backgroundColor,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The form comes first in the Box, so the overlay is drawn later on top of it.
            // matchParentSize makes the overlay cover the whole padded area.
            ResourceForm(state, callbacks)
            if (state.loading) {
                // A transparent background keeps the form visible while a save is running.
                LoadingOverlay(
                    indicatorModifier = Modifier.align(Alignment.Center),
                    overlayModifier = Modifier.matchParentSize(),
                    overlayColor = if (state.loadingTransparentBackground) Color.Transparent else colors.loadingOverlay,
                )
            }
        }
    }
}

@Composable
private fun ResourceForm(state: EditPortfolioResourceUiState, callbacks: EditPortfolioResourceCallBacks) {
    // One scroll state drives the column and is also passed to the text fields and the website
    // error, so all of them share the same scroll position.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
    ) {
        TextFieldWithHeader(
            text = state.titleText,
            headerText = stringResource(R.string.title),
            onValueChange = callbacks.onTitleTextChange,
            scrollState = scrollState,
        )
        // Only the description is marked not required here; the title leaves required at the
        // field's default.
        TextFieldWithHeader(
            text = state.descriptionText,
            headerText = stringResource(R.string.description),
            onValueChange = callbacks.onDescriptionTextChange,
            scrollState = scrollState,
            required = false,
        )
        // The files and website blocks have separate flags, so the state decides whether neither,
        // one or both appear.
        if (state.filesBlockVisible) {
            SectionSpacer()
            FileUploadSection(
                files = state.fileItems,
                onUploadFileClick = callbacks.onUploadFileClick,
                onRemoveFileClick = callbacks.onRemoveFileClick,
                title = state.filesBlockTitle,
                isRequired = true,
            )
        }
        if (state.websitesBlockVisible) {
            SectionSpacer()
            RequiredFieldLabel(text = stringResource(R.string.website), isRequired = true)
            SectionSpacer()
            Card {
                Column {
                    // Each website item gets its own row, and each row receives the whole
                    // callbacks object rather than single lambdas.
                    state.websiteItems.forEach { item -> HttpsHintContent(item, callbacks) }
                }
            }
            // A null websiteValidationError is turned into an empty string before it reaches
            // ValidationError.
            ValidationError(text = state.websiteValidationError.orEmpty(), offset = scrollState)
            // The add-another-website button sits under the error and appears only while
            // addAnotherWebsiteEnabled is true.
            if (state.addAnotherWebsiteEnabled) {
                SectionSpacer()
                ActionButton(
                    text = stringResource(R.string.add_another_website),
                    onClick = callbacks.onAddAnotherWebsiteClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // The audio description and added date sections are always shown, whatever the resource
        // kind.
        AudioRecordingSection(
            audioRecordingState = state.audioRecordingState,
            audioPlayingState = state.audioDescriptionPlayingData,
            audioRecordingCallbacks = callbacks.audioRecordingCallbacks,
            audioDescriptionPlayingCallbacks = callbacks.audioDescriptionPlayingCallbacks,
        )
        AddedDateSection(
            addedDateTime = state.addedDateTime,
            dateText = state.createdDateTimeText,
            onAddedDateClick = callbacks.onAddedDateClick,
        )
        // Privacy and email notification settings appear only when advancedOptionsVisible is set.
        // All their values and clicks pass straight through from state and callbacks.
        if (state.advancedOptionsVisible) {
            PrivacySettings(
                privacyStudentsParentsTeachers = state.privacyStudentsParentsTeachersSelected,
                privacyParentsTeachers = state.privacyParentsTeachersSelected,
                privacyTeachers = state.privacyTeachersSelected,
                showNotificationViaEmail = state.notificationViaEmailVisible,
                notificationViaEmailEnabled = state.notificationViaEmailEnabled,
                notificationViaEmailDescription = state.notificationViaEmailDescription,
                onPrivacyStudentsParentsTeachersOptionClick = callbacks.onPrivacyStudentsParentsTeachersOptionClick,
                onPrivacyParentsTeachersOptionClick = callbacks.onPrivacyParentsTeachersOptionClick,
                onPrivacyTeachersOptionClick = callbacks.onPrivacyTeachersOptionClick,
                onNotificationViaEmailEnabledChange = callbacks.onNotificationViaEmailEnabledChange,
            )
        }
        // A last spacer follows whichever section ends the column.
        SectionSpacer()
    }
}
