/*
 * Draws the add-goal screen as a scaffold. The toolbar has a navigation action and an add button,
 * and the body is a scrolling form with an optional guidance banner, a title, a description and a
 * dates card. Every value comes from AddGoalUiState, and every user action goes to an
 * AddGoalCallbacks entry, so the only state held here is the scroll position. One flag,
 * loadingAndActionButtonDisabled, both swaps the form for a loader and disables the add button.
 */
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
import app.ui.components.Card
import app.ui.components.DateField
import app.ui.components.HeaderTextEditor
import app.ui.components.RequiredFieldLabel
import app.ui.components.TitleBlock
import app.ui.components.ValidationError
import app.ui.components.SectionSpacer
import app.ui.components.LabelSpacer
import app.ui.components.TextFieldWithHeader
import portfolio.itemType.PortfolioItemType
import app.ui.theme.LocalThemeColors
import loading.LoadingOverlay
import app.deadline.compose.ToolbarFaria
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

/**
 * This is the entry composable. The toolbar's actions slot gets the add button, and the content
 * lambda applies the scaffold's inner padding so the body sits below the top bar.
 */
@Composable
internal fun Content(
    uiState: AddGoalUiState,
    callbacks: AddGoalCallbacks
) {
    Scaffold(
        backgroundColor = LocalThemeColors.current.background,
        topBar = {
            ToolbarFaria(stringResource(R.string.add_goal), callbacks.onNavigationClick) {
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
    // One scroll state is created here and shared by the scrolling Box, the title field, the
    // description editor and the dates error, so they all refer to the same scroll position.
    val scrollState = rememberScrollState()
    Box(modifier = modifier.verticalScroll(scrollState)) {
        // While loading, a loader replaces the form
        if (uiState.loadingAndActionButtonDisabled) {
            // The overlay is centred and sized to the Box. While the flag is true, none of the
            // form's inputs are composed.
            LoadingOverlay(Modifier.align(Alignment.Center), Modifier.matchParentSize())
        } else {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                )
            ) {
                // The guidance banner appears only when the state has guidance, and a tap anywhere
                // on it fires onGuidanceClick.
                if (uiState.hasGuidance) {
                    SectionSpacer()
                    TitleBlock(
                        modifier = Modifier.clickable(onClick = callbacks.onGuidanceClick),
                        borderColor = LocalThemeColors.current.bannerContent,
                        backgroundColor = LocalThemeColors.current.bannerBackground,
                        title = PortfolioItemType.GOALS.titleWithGuidance(),
                        subTitle = stringResource(R.string.click_for_guidance)
                    )
                }
                TextFieldWithHeader(
                    uiState.title,
                    stringResource(R.string.title),
                    callbacks.onTitleChange,
                    uiState.titleError,
                    scrollState
                )
                // The description is shown from descriptionRte with rteHost, and a click on it is
                // forwarded to onEditDescriptionClick.
                HeaderTextEditor(
                    textRte = uiState.descriptionRte,
                    headerText = stringResource(R.string.description),
                    host = uiState.rteHost,
                    onClick = callbacks.onEditDescriptionClick,
                    scrollState = scrollState
                )
                SectionSpacer()
                RequiredFieldLabel(text = stringResource(R.string.date), isRequired = true)
                LabelSpacer()
                Card {
                    DatesContent(uiState.dateAdded, uiState.dueDate, callbacks)
                }
                // A single datesError is shown under the card that holds both dates, so it covers
                // the pair rather than either field alone.
                ValidationError(uiState.datesError, scrollState)
                SectionSpacer()
            }
        }
    }
}

@Composable
private fun AddGoalToolbarContent(uiState: AddGoalUiState, callbacks: AddGoalCallbacks) {
    // This button is disabled by the same flag that replaces the form with the loader, so no add
    // can start from the toolbar while loading.
    IconButton(
        onClick = callbacks.onAddClick,
        enabled = !uiState.loadingAndActionButtonDisabled,
        content = AddGoalComposables.addIcon
    )
}

/**
 * Stacks the two date rows with a divider inset by the side padding. Each row ignores the second
 * argument of its click lambda and tags the date with a boundary instead.
 */
@Composable
private fun DatesContent(
    dateAdded: LocalDateTime,
    dueDate: LocalDateTime,
    callbacks: AddGoalCallbacks
) {
    Column {
        // The date added is reported with SessionBoundary.START.
        DateField(
            title = stringResource(R.string.date_added),
            dateTime = dateAdded,
            onDateClick = { date, _ -> callbacks.onDateAddedClick(date, SessionBoundary.START) }
        )
        Divider(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            color = LocalThemeColors.current.divider,
            thickness = 1.dp
        )
        // The due date is reported with SessionBoundary.END.
        DateField(
            title = stringResource(R.string.due_date),
            dateTime = dueDate,
            onDateClick = { date, _ -> callbacks.onDueDateClick(date, SessionBoundary.END) }
        )
    }
}
