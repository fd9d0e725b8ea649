/*
 * Renders the note editor: a scaffold whose top bar has a back action and a Done button that
 * follows uiState.doneButtonEnabled. Below it sits a background painted from the chosen gradient
 * preset, with the editor fields on top. EditPortfolioNoteScreen reads the ui state and passes
 * plain values down to NoteEditorFields, which in turn feeds GradientPresetPicker. None of these
 * composables keep the note text or the selected preset themselves. Each edit, preset tap and
 * button press is reported through the callbacks object, and the screen only changes when the
 * caller supplies a new ui state. The file also defines do-nothing callbacks and fixed preset
 * lists.
 */
package app.portfolio.editNote

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.components.ActionButton
import app.ui.components.ChipColors
import app.ui.components.ItemSize
import app.ui.components.SectionSpacer
import app.ui.components.AppTopAppBarWithSearchState as TopAppBarFaria
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import co.quarira.mobilemanagebac.portfolio.editNote.ui.EditPortfolioNoteResourceCallBacks
import co.quarira.mobilemanagebac.portfolio.editNote.ui.MoreOptionsDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceUiState
import kotlinx.collections.immutable.persistentListOf

private val NoOpAction = {}
private val NoOpDismissAction = {}
private val NoOpStringAction: (String) -> Unit = {}
private val NoOpCloseAction = {}
private val NoOpPresetAction: (GradientPreset) -> Unit = {}

/**
 * Arguments are passed by position, so their order must match the parameter order of
 * EditPortfolioNoteResourceCallBacks; every slot ignores its input and does nothing.
 */
private val emptyCallBacks = EditPortfolioNoteResourceCallBacks(
    NoOpAction,
    NoOpDismissAction,
    NoOpStringAction,
    NoOpCloseAction,
    NoOpPresetAction
)

/**
 * Each preset repeats one colour twice, so Brush.linearGradient draws a solid fill. The picker
 * compares presets by id, so ids must stay unique within a list.
 */
val gradientPresets = listOf(
    GradientPreset("1", "", listOf(Color.Red, Color.Red)),
    GradientPreset("2", "", listOf(Color.Green, Color.Green)),
    GradientPreset("3", "", listOf(Color.LightGray, Color.LightGray)),
    GradientPreset("4", "", listOf(Color.Blue, Color.Blue)),
    GradientPreset("5", "", listOf(Color.White, Color.White)),
    GradientPreset("6", "", listOf(Color.Black, Color.Black))
)
/**
 * The first six entries equal gradientPresets. Entries 7 to 9 share black but keep distinct ids,
 * so each is highlighted separately. Nine items at 58dp each need 522dp, so the picker scrolls
 * whenever its row is narrower than that.
 */
val extendedGradientPresets = listOf(
    GradientPreset("1", "", listOf(Color.Red, Color.Red)),
    GradientPreset("2", "", listOf(Color.Green, Color.Green)),
    GradientPreset("3", "", listOf(Color.LightGray, Color.LightGray)),
    GradientPreset("4", "", listOf(Color.Blue, Color.Blue)),
    GradientPreset("5", "", listOf(Color.White, Color.White)),
    GradientPreset("6", "", listOf(Color.Black, Color.Black)),
    GradientPreset("7", "", listOf(Color.Black, Color.Black)),
    GradientPreset("8", "", listOf(Color.Black, Color.Black)),
    GradientPreset("9", "", listOf(Color.Black, Color.Black))
)


/**
 * Maps the ui state onto the scaffold and the editor fields. Back, Done and all editor events go
 * to callBacks; the state itself is never modified here.
 */
@Composable
fun EditPortfolioNoteScreen(
    uiState: EditPortfolioNoteResourceUiState,
    callBacks: EditPortfolioNoteResourceCallBacks,
    callBacksDialog: MoreOptionsDialogCallbacks
) {
    val theme = LocalThemeColors.current
    val background = theme.screenBackground

    Scaffold(
        topBar = {
            TopAppBarFaria(
                title = uiState.toolbarTitle,
                showBack = true,
                onBackClick = callBacks.onNavigationButtonClick,
                actions = persistentListOf(
                    @Composable {
                        // The button stays visible but ignores taps while
                        // uiState.doneButtonEnabled is false.
                        TextButton(
                            onClick = callBacks.onDoneClick,
                            enabled = uiState.doneButtonEnabled
                        ) {
                            Text(text = stringResource(R.string.done))
                        }
                    }
                )
            )
        },
        backgroundColor = background
    ) { paddingValues ->

        // Falls back to a plain note background while no preset is chosen
        val gradientBrush =
            uiState.chosenGradientPreset?.colors ?: listOf(theme.noteBackground, theme.noteBackground)
        // The background is applied before the scaffold padding, so the gradient covers the whole
        // content area, including the inset region, while the fields stay inside the padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.linearGradient(gradientBrush))
                .padding(paddingValues),
            contentAlignment = Alignment.TopCenter
        ) {

            // The placeholder's name argument comes from uiState.userName through the noteTitle
            // parameter.
            NoteEditorFields(
                noteTitle = uiState.userName,
                noteBody = uiState.noteBody,
                chosenGradientPreset = uiState.chosenGradientPreset,
                gradientPresetList = uiState.gradientPresetList,
                callbacks = callBacks,

            )
        }
    }
}

/**
 * Lays out one 40dp swatch per preset and reports taps through onGradientPresetClick. It switches
 * between a spread-out fixed row and a packed scrolling row, depending on whether the swatches fit
 * the measured width.
 */
@Composable
fun GradientPresetPicker(
    selected: GradientPreset?,
    presets: List<GradientPreset>,
    callbacks: EditPortfolioNoteResourceCallBacks
) {

    val scrollState = rememberScrollState()
    // Starts false, so the first frame is laid out spread out. If measurement then shows overflow,
    // the flag flips and the row recomposes in scrolling mode.
    var enableScroll by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // One swatch of 40dp plus the 18dp spacer that follows it in scrolling mode.
    val singleItemSize = (40 + 18).dp
    // For example, 6 presets need 6 × 58dp = 348dp. A 320dp row then enables scrolling, while a
    // 400dp row keeps the spread-out layout.
    val cumulativeItemSize = presets.size * singleItemSize
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                val parentSize = layoutCoordinates.size.width
                // Scroll only when the presets do not fit into the available width
                enableScroll = cumulativeItemSize > with(density) { parentSize.toDp() }
            }
            .horizontalScroll(scrollState, enableScroll),
        horizontalArrangement = if (enableScroll) Arrangement.Start else Arrangement.SpaceBetween
    ) {
        val gradientPresetSelectionIndicatorColor = LocalThemeColors.current.textPrimary
        val gradientPresetIndicatorColor = LocalThemeColors.current.outline
        presets.forEach { preset ->
            val gradientBrush = Brush.linearGradient(preset.colors)
            // A null selection highlights no swatch. Presets that share an id would all be
            // highlighted together.
            val isSelected = selected?.id == preset.id
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(gradientBrush, RoundedCornerShape(8.dp))
                    .border(
                        width = 2.dp,
                        color = if (isSelected) gradientPresetSelectionIndicatorColor else gradientPresetIndicatorColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable { callbacks.onGradientPresetClick(preset) }
            ) { }
            // A spacer is also added after the last swatch, so the scrolled content width equals
            // cumulativeItemSize exactly.
            if (enableScroll) {
                Spacer(Modifier.size(18.dp))
            }
        }
    }

}

/**
 * Stacks the centred body field, the preset picker and the more-options button in a padded column,
 * with a divider drawn over the top edge.
 */
@Composable
fun NoteEditorFields(
    noteTitle: String,
    noteBody: String,
    chosenGradientPreset: GradientPreset?,
    gradientPresetList: List<GradientPreset>,
    callbacks: EditPortfolioNoteResourceCallBacks,
) {
    // This creates a new requester on every recomposition. The tap handler and the text field use
    // the same instance from that pass.
    val focusRequester = FocusRequester()
    val typography = LocalTypography.current
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
        ) {
            SectionSpacer()
            // A tap anywhere in this box moves focus to the text field, without a ripple.
            // imePadding keeps the box above the on-screen keyboard.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { focusRequester.requestFocus() }
            ) {
                // isBlank also covers whitespace-only text. The hint is drawn first, so the empty
                // text field sits over it in the same centred spot.
                if (noteBody.isBlank()) {
                    Text(
                        text = stringResource(R.string.what_on_your_mind_s, noteTitle),
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalThemeColors.current.textHint,
                        style = typography.headingMedium.copy(textAlign = TextAlign.Center)
                    )
                }
                // The field is controlled: typed text goes to onNoteBodyTextChange and appears
                // only after the caller passes the updated noteBody back in.
                BasicTextField(
                    value = noteBody,
                    onValueChange = callbacks.onNoteBodyTextChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .focusRequester(focusRequester),
                    textStyle = typography.headingMedium.copy(
                        color = LocalThemeColors.current.textPrimary,
                        textAlign = TextAlign.Center
                    ),
                    cursorBrush = SolidColor(LocalThemeColors.current.textPrimary)
                )
            }
            SectionSpacer()
            GradientPresetPicker(
                selected = chosenGradientPreset,
                presets = gradientPresetList,
                callbacks = callbacks
            )
            SectionSpacer()
            // The tap is passed straight to onMoreOptionsClick. The button takes the full column
            // width.
            ActionButton(
                stringResource(R.string.more_options),
                callbacks.onMoreOptionsClick,
                modifier = Modifier.fillMaxWidth(),
                dimensions = ItemSize.Medium,
                colors = ChipColors.Filled,
            )
            SectionSpacer()

        }
        // This is declared after the column, so it is drawn on top of the content along the box's
        // top edge.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        )
    }

}
