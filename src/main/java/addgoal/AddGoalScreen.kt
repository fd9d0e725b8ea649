package addgoal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addGoal.ui.AddGoalCallbacks
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalUiState
import components.CardContainer
import components.DateSelectionItem
import components.DescriptionTextField
import components.ErrorText
import components.GuidanceBanner
import app.ui.components.SectionHeader
import app.ui.components.SectionSpacer
import components.SmallSpacer
import components.TitleTextField
import guidance.GuidanceSection
import app.ui.theme.LocalApiProvider
import loading.LoadingOverlay
import app.deadline.compose.ToolbarFaria
import org.threeten.bp.LocalDateTime

/**
 * Add-goal screen: toolbar with a confirm icon and a scrollable form for title, description and
 * dates.
 */
@Composable
internal fun Content(
    uiState: AddGoalUiState,
    callbacks: AddGoalCallbacks
) {
    Scaffold(
        backgroundColor = LocalApiProvider.current.background,
        topBar = {
            ToolbarFaria(stringResource(R.string.add_goal), callbacks.onBackClick) {
                AddGoalToolbarContent(uiState, callbacks)
            }
        },
        content = { padding -> Body(uiState, callbacks, Modifier.fillMaxSize().padding(padding)) }
    )
}

@Composable
private fun Body(
    uiState: AddGoalUiState,
    callbacks: AddGoalCallbacks,
    modifier: Modifier
) {
    val scrollState = rememberScrollState()
    // The scroll state is shared with the title field and date error text so they can bring
    // themselves into view.
    Box(modifier = modifier.verticalScroll(scrollState)) {
        // While loading, a loader replaces the form
        if (uiState.loadingAndActionButtonDisabled) {
            // The loader fills the scrollable box and is centred in it, replacing the whole form.
            LoadingOverlay(Modifier.align(Alignment.Center), Modifier.matchParentSize())
        } else {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                )
            ) {
                // The guidance banner appears only when the state asks for it; tapping it triggers
                // the guidance callback.
                if (uiState.showGuidance) {
                    SectionSpacer()
                    GuidanceBanner(
                        Modifier.clickable(onClick = callbacks.onGuidanceClick),
                        LocalApiProvider.current.bannerBackground,
                        LocalApiProvider.current.bannerContent,
                        GuidanceSection.GOALS.title(),
                        stringResource(R.string.click_for_guidance)
                    )
                }
                TitleTextField(
                    uiState.title,
                    stringResource(R.string.title),
                    callbacks.onTitleChange,
                    uiState.titleError,
                    scrollState
                )
                DescriptionTextField(
                    uiState.description,
                    stringResource(R.string.description),
                    uiState.descriptionError,
                    onValueChange = callbacks.onDescriptionChange,
                    onFocusChange = callbacks.onDescriptionFocusChange
                )
                SectionSpacer()
                SectionHeader(title = stringResource(R.string.date), isRequired = true)
                SmallSpacer()
                // Both dates share one card, separated by a divider, and the date error shows
                // beneath the card.
                CardContainer {
                    DatesContent(uiState.dateAdded, uiState.dueDate, callbacks)
                }
                ErrorText(uiState.dateError, scrollState)
                SectionSpacer()
            }
        }
    }
}

@Composable
private fun AddGoalToolbarContent(uiState: AddGoalUiState, callbacks: AddGoalCallbacks) {
    // Disabled while loading, so the add action cannot fire again during a pending save.
    IconButton(
        onClick = callbacks.onAddClick,
        enabled = !uiState.loadingAndActionButtonDisabled,
        content = AddGoalComposables.addIcon
    )
}

@Composable
private fun DatesContent(
    dateAdded: LocalDateTime?,
    dueDate: LocalDateTime?,
    callbacks: AddGoalCallbacks
) {
    Column {
        DateSelectionItem(
            title = stringResource(R.string.date_added),
            date = dateAdded,
            onClick = callbacks.onDateAddedClick
        )
        // The divider is inset on the start side only and spans to the end edge.
        Divider(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            color = LocalApiProvider.current.divider,
            thickness = 1.dp
        )
        DateSelectionItem(
            title = stringResource(R.string.due_date),
            date = dueDate,
            onClick = callbacks.onDueDateClick
        )
    }
}
