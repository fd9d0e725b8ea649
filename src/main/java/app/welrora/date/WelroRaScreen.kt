/*
 * Composable form for posting a reflection: it draws everything from WelroRaUiState and routes
 * every user action to WelroRaCallbacks, keeping only the scroll position itself. A single flag,
 * loadingAndActionButtonDisabled, disables the toolbar's add button and swaps the whole form for a
 * Separator. Otherwise a column shows an optional guidance block, an optional title, a required
 * rich-text description and a required date-added card. One scroll state drives the scrolling
 * container and is also handed to both text fields.
 */
package app.welrora.date

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.welroRa.ui.WelroRaCallbacks
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaUiState
import app.ui.components.TitleBlock
import app.ui.components.DateField
import app.ui.components.Card
import app.ui.components.HeaderTextEditor
import app.ui.components.ItemSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.TextFieldWithHeader
import portfolio.itemType.PortfolioItemType
import app.ui.theme.LocalThemeColors
import app.deadline.compose.Separator
import app.deadline.compose.ToolbarFaria
import zoom.SessionBoundary

/**
 * Stateless: every value shown comes from uiState, so edits only appear once a callback produces a
 * new state and the screen recomposes.
 */
@Composable
fun WelroRaScreen(
    uiState: WelroRaUiState,
    callbacks: WelroRaCallbacks,
) {
    val colors = LocalThemeColors.current

    // The add button's enabled value is the negation of the loading flag, so submission is blocked
    // exactly while the form below is hidden.
    Scaffold(
        backgroundColor = colors.background,
        topBar = {
            ToolbarFaria(
                title = stringResource(R.string.post_reflection),
                onBackClick = callbacks.onNavigationClick,
                endContent = {
                    IconButton(
                        onClick = callbacks.onAddClick,
                        enabled = !uiState.loadingAndActionButtonDisabled,
                        content = WelroRaToolbarLambdas.toolbarIcon,
                    )
                },
            )
        },
    ) { paddingValues ->
        val scrollState = rememberScrollState()
        // Fills the area left after the Scaffold's padding and scrolls vertically; the same
        // scrollState instance is passed to the title and description fields further down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(scrollState),
        ) {
            if (uiState.loadingAndActionButtonDisabled) {
                // In this branch the form is not composed at all. Nothing is lost by that, because
                // its contents live in uiState. The two modifiers center the Separator and size it
                // to the Box.
                Separator(
                    Modifier.align(Alignment.Center),
                    Modifier.matchParentSize(),
                )
            } else {
                Column(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Shown only when the state reports guidance; tapping the block invokes
                    // onGuidanceClick. Its colors are read from LocalThemeColors.current, the same
                    // source as colors above.
                    if (uiState.hasGuidance) {
                        SectionSpacer()
                        TitleBlock(
                            modifier = Modifier.clickable(onClick = callbacks.onGuidanceClick),
                            backgroundColor = LocalThemeColors.current.cardBackground,
                            borderColor = LocalThemeColors.current.cardContent,
                            title = PortfolioItemType.REFLECTIONS.titleWithGuidance(),
                            subTitle = stringResource(R.string.click_for_guidance),
                        )
                    }
                    // The title is optional. Each change goes to onTitleChange, and the field
                    // shows uiState.title, so typed text stays only if the callback updates the
                    // state.
                    TextFieldWithHeader(
                        text = uiState.title,
                        headerText = stringResource(R.string.title),
                        onValueChange = callbacks.onTitleChange,
                        scrollState = scrollState,
                        required = false,
                    )
                    // The description is required. It is rendered from descriptionRte with
                    // rteHost, taps are routed to onEditDescriptionClick and link taps to
                    // onDescriptionLinkClick, and descriptionError from the state is displayed
                    // with the field.
                    HeaderTextEditor(
                        textRte = uiState.descriptionRte,
                        headerText = stringResource(R.string.description),
                        host = uiState.rteHost,
                        required = true,
                        onUrlClick = callbacks.onDescriptionLinkClick,
                        onClick = callbacks.onEditDescriptionClick,
                        error = uiState.descriptionError,
                        scrollState = scrollState,
                    )
                    SectionSpacer()
                    // The date is marked required, and the card below holds the only date field on
                    // the screen.
                    RequiredFieldLabel(
                        text = stringResource(R.string.date),
                        isRequired = true,
                    )
                    ItemSpacer()
                    Card {
                        // DateField reports a date plus a second value that is ignored here; every
                        // tap is forwarded as the START boundary, for example
                        // onDateAddedClick(date, SessionBoundary.START).
                        DateField(
                            title = stringResource(R.string.date_added),
                            dateTime = uiState.dateAdded,
                            onDateClick = { date, _ -> callbacks.onDateAddedClick(date, SessionBoundary.START) },
                        )
                    }
                    SectionSpacer()
                }
            }
        }
    }
}
