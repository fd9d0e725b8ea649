/*
 * Renders the add-experience form as a stateless Compose screen. Every field value, title, error
 * and visibility flag comes from AddExperienceUiState, and every user action goes out through a
 * lambda on AddExperienceCallbacks, so the caller owns the state and feeds back a new uiState
 * after each change. A Scaffold supplies a toolbar with back and save actions. Its body is one
 * vertically scrolling Box that shows either the form column or, while
 * loadingAndActionButtonDisabled is true, a centered Separator. Optional sections appear only when
 * their nullable state is non-null, their list is non-empty or their flag is set, and one scroll
 * state is shared with every field that accepts one.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceUiState
import app.ui.components.Card
import app.ui.components.LabelSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.SettingsListItem
import app.ui.components.SectionSpacer
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import app.deadline.compose.Separator
import app.deadline.compose.ToolbarFaria

/**
 * Holds no state of its own except the remembered scroll position, so all changes must come back
 * through uiState or the screen will not update.
 */
@Composable
fun AddExperienceScreen(
    uiState: AddExperienceUiState,
    callbacks: AddExperienceCallbacks
) {
    // The theme is read from the composition local here and used only for the scaffold background.
    val theme = LocalThemeColors.current
    Scaffold(
        topBar = { ToolbarFaria(
            title = uiState.title,
            onBackClick = callbacks.onNavigationBackClick,
        ) {
            // The save action sits in the toolbar's trailing slot and calls onAddClick with no
            // arguments, so saving and validating are left to the caller, whose results return as
            // error fields in uiState.
            TextButton(onClick = callbacks.onAddClick) { androidx.compose.material.Text(stringResource(R.string.save)) } } },
        backgroundColor = theme.background
    ) { innerPadding ->
        val scrollState = rememberScrollState()
        // The inner padding is applied before the scroll so the scaffold bars stay outside the
        // scrolled area. The same scrollState is later passed to the text fields and to
        // ValidationError.
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding).verticalScroll(scrollState)) {
            // When the flag is true, the whole form is swapped for the Separator in the else
            // branch. Nothing is lost, because field values live in uiState rather than in the
            // composables.
            if (!uiState.loadingAndActionButtonDisabled) {
                Column(
                    modifier =
                        Modifier.padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            vertical = dimensionResource(R.dimen.general_padding_vertical),
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The cover section has no visibility condition and always comes first.
                    ChangeCoverSection(uiState.chosenCoverImage, callbacks.onChangeCoverClick)
                    // The group picker row shows selectedGroupName as its label and gets no top
                    // spacer, because SectionSpacer already comes before it.
                    if (uiState.showSelectFromGroup) {
                        SectionSpacer()
                        SettingsListItem(
                            title = stringResource(R.string.select_activity_from_group),
                            label = uiState.selectedGroupName,
                            onClick = callbacks.onSelectActivityFromGroupClick,
                            showTopSpacer = false,
                        )
                    }
                    // A null name hides both the field and its trailing spacer. When present, it
                    // carries value, header and error together.
                    uiState.name?.let {
                        TextFieldWithHeader(
                            text = it.value,
                            headerText = it.title,
                            onValueChange = callbacks.onNameChange,
                            errorText = it.error,
                            scrollState = scrollState,
                        )
                        SectionSpacer()
                    }
                    // The project type row and its spacer appear only for a non-null projectType.
                    uiState.projectType?.let {
                        ProjectTypeRow(
                            projectType = uiState.projectType,
                            onProjectTypeCheckChange = callbacks.onProjectTypeCheckChange,
                        )
                        SectionSpacer()
                    }
                    // The strands and type-of-service part is handed to renderAddExperienceScreen
                    // with the whole state, all callbacks and the shared scroll state.
                    if (uiState.showStrandsAndTypeOfServiceAction) {
                        renderAddExperienceScreen(
                            uiState,
                            callbacks,
                            scrollState,
                        )
                        SectionSpacer()
                    }
                    // The location list gets both the current location and its error. Item clicks
                    // go to onLocationChecked.
                    if (uiState.showLocation) {
                        LocationList(
                            location = uiState.location,
                            locationError = uiState.locationError,
                            onItemClick = callbacks.onLocationChecked,
                            scrollState = scrollState,
                        )
                        SectionSpacer()
                    }
                    // An empty hourTypes list hides the whole section, and showHourTypesTitle
                    // controls its title separately. trackHours decides whether the rows are
                    // inputs, and the plus, minus, value and check callbacks are all forwarded.
                    if (uiState.hourTypes.isNotEmpty()) {
                        HourTypesSection(
                            showLabel = uiState.showHourTypesTitle,
                            hourTypes = uiState.hourTypes,
                            isInput = uiState.trackHours,
                            onHourTypeValueChange = callbacks.onHourTypeValueChange,
                            onHourTypePlusClick = callbacks.onHourTypePlusClick,
                            onHourTypeMinusClick = callbacks.onHourTypeMinusClick,
                            onHourTypeCheckChange = callbacks.onHourTypeCheckChange,
                        )
                        SectionSpacer()
                    }
                    // A null approaches value hides the approach list and its spacer.
                    uiState.approaches?.let {
                        ApproachList(
                            approaches = uiState.approaches,
                            onApproachCheckedChange = callbacks.onApproachCheckedChange,
                        )
                        SectionSpacer()
                    }
                    // The date block is always shown and marked required. Both pickers share one
                    // Card, and a single datesError sits below the card rather than one per field.
                    RequiredFieldLabel(text = stringResource(R.string.date), isRequired = true)
                    LabelSpacer()
                    Card {
                        DateRangeContent(
                            uiState = uiState,
                            callbacks = callbacks,
                        )
                    }
                    // ValidationError takes the scroll state as its offset argument.
                    ValidationError(text = uiState.datesError, offset = scrollState)
                    // Supervisor fields
                    TextFieldWithHeader(
                        text = uiState.supervisorName,
                        headerText = uiState.supervisorNameTitle,
                        onValueChange = callbacks.onSupervisorNameChange,
                        scrollState = scrollState,
                        required = false,
                        enabled = uiState.supervisorFieldsEnabled,
                    )
                    TextFieldWithHeader(
                        text = uiState.supervisorTitle,
                        headerText = uiState.supervisorTitleTitle,
                        onValueChange = callbacks.onSupervisorTitleChange,
                        scrollState = scrollState,
                        required = false,
                        enabled = uiState.supervisorFieldsEnabled,
                    )
                    // All three supervisor fields share supervisorFieldsEnabled, so they are
                    // enabled or disabled together. Only the email field shows an error text and
                    // requests the email keyboard type.
                    TextFieldWithHeader(
                        text = uiState.supervisorEmail,
                        headerText = uiState.supervisorEmailTitle,
                        onValueChange = callbacks.onSupervisorEmailChange,
                        errorText = uiState.supervisorEmailError,
                        scrollState = scrollState,
                        required = false,
                        enabled = uiState.supervisorFieldsEnabled,
                        options =
                            androidx.compose.foundation.text
                                .KeyboardOptions(
                                    keyboardType =
                                        androidx.compose.ui.text.input.KeyboardType.Email,
                                ),
                    )
                    // The spacer is inside the let, so no gap is left when supervisorPhone is
                    // null. Both phone edits and arrow clicks are forwarded to the caller.
                    uiState.supervisorPhone?.let { phone ->
                        SectionSpacer()
                        SupervisorPhoneSection(
                            isEditable = uiState.supervisorFieldsEnabled,
                            title = uiState.supervisorPhoneTitle,
                            supervisorPhone = phone,
                            error = uiState.supervisorPhoneError,
                            scrollState = scrollState,
                            onSupervisorPhoneChange = callbacks.onSupervisorPhoneChange,
                            onSupervisorPhoneArrowClick = callbacks.onSupervisorPhoneArrowClick,
                        )
                    }
                    // Here the title doubles as the visibility flag: an empty
                    // activityDescriptionTitle hides the field.
                    if (uiState.activityDescriptionTitle.isNotEmpty()) {
                        TextFieldWithHeader(
                            text = uiState.activityDescription,
                            headerText = uiState.activityDescriptionTitle,
                            onValueChange = callbacks.onActivityDescriptionChange,
                            scrollState = scrollState,
                            required = false,
                        )
                    }
                    // The proposal field needs both showActivityProposal and a non-empty title.
                    // For example, with the flag true and an empty title, it stays hidden.
                    if (uiState.showActivityProposal && uiState.activityProposalTitle.isNotEmpty()) {
                        TextFieldWithHeader(
                            text = uiState.activityProposal,
                            headerText = uiState.activityProposalTitle,
                            onValueChange = callbacks.onActivityProposalChange,
                            scrollState = scrollState,
                            required = false,
                        )
                    }
                    // Organisation and activity aim are shown or hidden together under one flag.
                    // Unlike most fields, their headers come from string resources rather than
                    // uiState.
                    if (uiState.showOrganizationAndActivityAim) {
                        TextFieldWithHeader(
                            text = uiState.organisation,
                            headerText = stringResource(R.string.organisation),
                            onValueChange = callbacks.onOrganisationChange,
                            scrollState = scrollState,
                            required = false,
                        )
                        TextFieldWithHeader(
                            text = uiState.activityAim,
                            headerText = stringResource(R.string.activity_aim),
                            onValueChange = callbacks.onActivityAimChange,
                            scrollState = scrollState,
                            required = false,
                        )
                    }
                    // The outcomes section, including its label and spacer, appears only when the
                    // list is non-empty. Its title comes from outcomesTitle.
                    if (uiState.outcomes.isNotEmpty()) {
                        SectionSpacer()
                        RequiredFieldLabel(text = uiState.outcomesTitle)
                        LabelSpacer()
                        OutcomeCheckboxList(
                            outcomes = uiState.outcomes,
                            showTitle = true,
                            onOutcomeCheckedChange = callbacks.onOutcomeCheckedChange,
                        )
                    }
                    // A non-null notifyAdvisor adds the additional-options card. The advisor value
                    // and the full callbacks object are passed to AdvisorEmailField.
                    uiState.notifyAdvisor?.let {
                        SectionSpacer()
                        RequiredFieldLabel(text = stringResource(R.string.additional_options))
                        LabelSpacer()
                        Card {
                            AdvisorEmailField(
                                advisor = it,
                                callbacks = callbacks,
                            )
                        }
                    }
                }
            } else Separator(
                modifier2 = Modifier.matchParentSize(),
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
