/*
 * Builds the Compose screen for editing a portfolio reflection. ReflectionScreen reads an
 * EditPortfolioReflectionUiState and hands its fields down through ReflectionFrame to
 * ReflectionForm. User actions travel back up through the single EditPortfolioReflectionCallBacks
 * instance that is threaded through every level. ReflectionFrame layers an optional loading
 * overlay over the form, and ReflectionForm scrolls vertically and caps its content width on wide
 * screens.
 */
package portfolio.editreflection.ui

import org.threeten.bp.LocalDateTime
import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.portfolio.reflection.EditPortfolioReflectionUiState
import app.profile.compose.AddedDateSection
import app.ui.components.HeaderTextEditor
import unnamed.InfoCard
import loading.LoadingOverlay
import androidx.compose.ui.graphics.Color
import app.ui.components.SectionSpacer
import app.ui.components.Card
import app.ui.components.TextFieldWithHeader
import app.ui.components.AppTopAppBarWithSearchState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.editReflection.ui.EditPortfolioReflectionCallBacks

// Callbacks that do nothing.
private val previewCallBacks = EditPortfolioReflectionCallBacks({}, {}, {}, {}, {}, { _, _ -> })

@Composable
fun ReflectionScreen(
    uiState: EditPortfolioReflectionUiState,
    callBacks: EditPortfolioReflectionCallBacks,
) {
    val colors = LocalThemeColors.current
    // The Scaffold's inner padding is applied to the Box below so the form starts beneath the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            AppTopAppBarWithSearchState(
                title = stringResource(R.string.edit_reflection),
                showBack = true,
                onBackClick = callBacks.onNavigationButtonClick,
                actions = listOf<@Composable () -> Unit>(
                    {
                        // The same doneButtonEnabled flag both enables the button and picks its
                        // tint, so a disabled button also shows the disabled colour.
                        CompleteButton(
                            checked = uiState.doneButtonEnabled,
                            onClick = callBacks.onDoneClick,
                        )
                    },
                ),
            )
        },
        backgroundColor = colors.backgroundColor,
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            // UI state fields are renamed on the way down: loading becomes showBanner,
            // loadingTransparentBackground becomes enabled, draftSelected becomes showRationale
            // and draftBlockVisible becomes showAttachments.
            ReflectionFrame(
                showBanner = uiState.loading,
                enabled = uiState.loadingTransparentBackground,
                title = uiState.titleText,
                description = uiState.descriptionBody,
                host = uiState.rteHost,
                supportingText = uiState.descriptionError,
                addedDateTime = uiState.addedDateTime,
                fieldTag = uiState.createdDateTimeText,
                showRationale = uiState.draftSelected,
                showAttachments = uiState.draftBlockVisible,
                callbacks = callBacks,
            )
        }
    }
}

@Composable
fun ReflectionForm(
    title: String,
    description: String,
    host: String,
    supportingText: String,
    addedDateTime: LocalDateTime,
    fieldTag: String?,
    showRationale: Boolean,
    showAttachments: Boolean,
    callbacks: EditPortfolioReflectionCallBacks,
) {
    // This scroll state drives the outer Column and is also handed to HeaderTextEditor, so the
    // editor and the page share one scroll position; the title field gets its own separate state.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        horizontalAlignment = Alignment.Start,
    ) {
        // BoxWithConstraints exposes maxWidth, the width actually available after the horizontal
        // padding, which the width cap below compares against.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Limits the content width on wide screens.
            val maxContentWidth =
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 720.dp else 600.dp
            // For example, in landscape on a 900dp-wide area, 900 > 720, so the content is limited
            // to 720dp and centred by TopCenter; in portrait on a 400dp area, 400 < 600, so the
            // plain Modifier lets it take its natural width.
            val contentModifier = if (maxWidth > maxContentWidth) Modifier.widthIn(max = maxContentWidth) else Modifier

            Column(
                modifier = contentModifier,
            ) {
                TextFieldWithHeader(
                    text = title,
                    headerText = stringResource(R.string.title),
                    onValueChange = callbacks.onTitleTextChange,
                    placeholder = "",
                    scrollState = rememberScrollState(),
                    readOnly = false,
                )

                // The onTextChange lambda is remembered per callbacks instance, so the same lambda
                // is reused across recompositions until callbacks changes; it discards the typed
                // text and only calls onDescriptionClick.
                HeaderTextEditor(
                    textRte = description,
                    headerText = stringResource(R.string.description),
                    host = host,
                    enabled = true,
                    expanded = true,
                    required = true,
                    onTextChange = remember(callbacks) { { _: String -> callbacks.onDescriptionClick() } },
                    onClick = callbacks.onDescriptionClick,
                    error = supportingText,
                    scrollState = scrollState,
                )

                // The added-date row always shows; fieldTag may be null and is passed through
                // unchanged as the date text.
                AddedDateSection(
                    addedDateTime = addedDateTime,
                    dateText = fieldTag,
                    onAddedDateClick = callbacks.onAddedDateClick,
                )

                // The draft card appears only when showAttachments is true, while its checked
                // state comes separately from showRationale.
                if (showAttachments) {
                    SectionSpacer()

                    Card {
                        DraftNotice(
                            isDraft = showRationale,
                            callbacks = callbacks,
                        )
                    }
                }

                // The trailing spacer keeps bottom space after the last section, whether or not
                // the draft card is shown.
                SectionSpacer()
            }
        }
    }
}

@Composable
fun ReflectionFrame(
    showBanner: Boolean,
    enabled: Boolean,
    title: String,
    description: String,
    host: String,
    supportingText: String,
    addedDateTime: LocalDateTime,
    fieldTag: String?,
    showRationale: Boolean,
    showAttachments: Boolean,
    callbacks: EditPortfolioReflectionCallBacks,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        ReflectionForm(
            title = title,
            description = description,
            host = host,
            supportingText = supportingText,
            addedDateTime = addedDateTime,
            fieldTag = fieldTag,
            showRationale = showRationale,
            showAttachments = showAttachments,
            callbacks = callbacks,
        )

        // The overlay is declared after the form, so in this Box it is drawn on top;
        // matchParentSize makes it cover exactly the Box's area, and the spinner is centred.
        if (showBanner) {
            // When enabled is true the overlay is transparent and only the indicator shows;
            // otherwise it uses the theme's loadingOverlay colour over the form.
            LoadingOverlay(
                indicatorModifier = Modifier.align(Alignment.Center),
                overlayModifier = Modifier.matchParentSize(),
                overlayColor = if (enabled) Color.Transparent else LocalThemeColors.current.loadingOverlay,
            )
        }
    }
}

/**
 * Wraps the check icon in an IconButton whose enabled state and icon tint both follow checked, so
 * a click only reaches onClick while checked is true.
 */
@Composable
private fun CompleteButton(
    checked: Boolean,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        enabled = checked,
    ) {
        CheckIcon(isDone = checked)
    }
}

/**
 * Chooses the primary colour when isDone is true and the disabled colour otherwise, for the same
 * check drawable.
 */
@Composable
private fun CheckIcon(isDone: Boolean) {
    val colors = LocalThemeColors.current
    val tint = if (isDone) colors.primary else colors.disabled

    Icon(
        painter = painterResource(id = R.drawable.vector_check),
        contentDescription = stringResource(id = R.string.done),
        tint = tint,
    )
}

/**
 * Shows the draft info card with a toggle whose state comes from isDraft; any change is forwarded
 * straight to onDraftSelectChange, so the displayed state only changes when the caller updates
 * isDraft.
 */
@Composable
private fun DraftNotice(
    isDraft: Boolean,
    callbacks: EditPortfolioReflectionCallBacks,
) {
    val colors = LocalThemeColors.current

    Column {
        InfoCard(
            icon = painterResource(id = R.drawable.vector_draft),
            color = colors.iconSecondary,
            iconSize = 16.dp,
            title = stringResource(id = R.string.draft),
            description = stringResource(id = R.string.draft_description),
            checked = isDraft,
            onStateChange = callbacks.onDraftSelectChange,
        )
    }
}
