/*
 * Renders an editable list of entries, each with a score field, a mark field and a remove button,
 * followed by an add button. renderTalveRioList caps a LazyColumn's height and reserves a fixed
 * area below it for the add button. renderTalveRioEntry draws each row, and
 * renderTalveRioTextField hosts an Android view built by GradeEditTextFactory for each field.
 * Edits, removals and additions leave only through the caller's callbacks, which receive the
 * entity and the new text. Validation messages are read from the entity's scoreError and markError
 * strings, so the entity list held by the caller is the only state.
 */
package talverio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import app.ui.components.ActionButton
import app.ui.components.Card
import app.ui.components.ChipColors
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors

/**
 * Lays out the list and the add button inside BoxWithConstraints so the list height can be derived
 * from the space the parent offers.
 */
@Composable
fun renderTalveRioList(
    itemList: List<TalveRioEntity>,
    onScoreChange: (TalveRioEntity, String) -> Unit,
    onMarkChange: (TalveRioEntity, String) -> Unit,
    onTaskTalveRioRemove: (TalveRioEntity) -> Unit,
    onTaskTalveRioAdd: () -> Unit,
    localFocusManager: FocusManager
) {
    // Space kept below the list for the add button
    val addButtonAreaHeight = 80.dp
    BoxWithConstraints(Modifier, Alignment.TopStart) {
        // The list may grow only until the button area still fits, e.g. a 600dp maxHeight caps the
        // LazyColumn at 520dp and leaves the 80dp below it for the add button.
        val entryListMaxHeight = maxHeight - addButtonAreaHeight
        val colors = LocalThemeColors.current
        Column(Modifier.fillMaxSize().background(colors.background)) {
            // The list state and coroutine scope are remembered here so the add action works on
            // the same scroll state the LazyColumn uses.
            val listState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()
            SectionSpacer()
            LazyColumn(
                modifier = Modifier.heightIn(max = entryListMaxHeight),
                state = listState,
                contentPadding = PaddingValues(
                    start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    top = dimensionResource(R.dimen.form_vertical_margin),
                    end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    bottom = dimensionResource(R.dimen.form_vertical_margin)
                ),
                verticalArrangement = Arrangement.spacedBy(
                    dimensionResource(R.dimen.form_vertical_margin)
                ),
            ) {
                // No key is given, so rows are identified by position, and removing an entry
                // shifts every later row into the previous slot.
                items(itemList) { item ->
                    renderTalveRioEntry(
                        item = item,
                        onScoreChange = onScoreChange,
                        onMarkChange = onMarkChange,
                        onTaskTalveRioRemove = onTaskTalveRioRemove
                    )
                }
            }
            SectionSpacer()
            // Its height is the same addButtonAreaHeight subtracted above, which keeps the list
            // and the button within maxHeight together.
            Column(Modifier.height(addButtonAreaHeight)) {
                ActionButton(
                    stringResource(R.string.add_new),
                    DismissAndScrollAction(localFocusManager, onTaskTalveRioAdd, coroutineScope, listState, itemList),
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    ).fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Draws one entry as a card: a score row with a percent suffix, a mark row, an optional error
 * under each, and a remove button.
 */
@Composable
fun renderTalveRioEntry(
    modifier: Modifier = Modifier,
    item: TalveRioEntity,
    onScoreChange: (TalveRioEntity, String) -> Unit,
    onMarkChange: (TalveRioEntity, String) -> Unit,
    onTaskTalveRioRemove: (TalveRioEntity) -> Unit
) {
    Card(modifier) {
        Column(Modifier) {
            Row(
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                ).height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While a score error is shown, the label's bottom padding drops to 4dp so the
                // error text below sits close to its field. Otherwise it uses the normal form
                // margin.
                val scoreLabelBottom = if (item.scoreError.isEmpty()) {
                    dimensionResource(R.dimen.form_vertical_margin)
                } else {
                    4.dp
                }
                Text(
                    stringResource(R.string.score_colon),
                    Modifier.padding(
                        top = dimensionResource(R.dimen.form_vertical_margin),
                        bottom = scoreLabelBottom
                    ).alignByBaseline()
                )
                // The Box takes all width left between the label and the percent suffix and shares
                // their baseline, so the field text lines up with both labels.
                Box(Modifier.alignByBaseline().weight(1f, true)) {
                    // The score field is limited to a single line and flagged as a score. A null
                    // score is shown as an empty string.
                    renderTalveRioTextField(
                        Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
                        item.score ?: "",
                        1,
                        item,
                        true,
                        onScoreChange
                    )
                }
                Text(stringResource(R.string.percent_or_greater), Modifier.alignByBaseline())
            }
            // This check uses the same emptiness test as scoreLabelBottom, so the reduced padding
            // and the error text always appear together.
            if (item.scoreError.isNotEmpty()) {
                Box(
                    Modifier.padding(
                        start = dimensionResource(R.dimen.form_vertical_margin),
                        bottom = dimensionResource(R.dimen.form_vertical_margin)
                    )
                ) {
                    ValidationError(item.scoreError, null)
                }
            }
            // This divider is indented by the side padding, while the divider above the remove
            // button spans the full width.
            Divider(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                color = LocalThemeColors.current.divider,
                thickness = 1.dp
            )
            Row(
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                ).height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val markLabelBottom = if (item.markError.isEmpty()) {
                    dimensionResource(R.dimen.form_vertical_margin)
                } else {
                    4.dp
                }
                Text(
                    stringResource(R.string.mark_colon),
                    Modifier.padding(
                        top = dimensionResource(R.dimen.form_vertical_margin),
                        bottom = markLabelBottom
                    ).alignByBaseline()
                )
                Box(Modifier.alignByBaseline().weight(1f, true)) {
                    // The mark field keeps the defaults of unlimited lines and isScore false, and
                    // a null mark is shown as an empty string.
                    renderTalveRioTextField(
                        Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
                        item.mark ?: "",
                        item = item,
                        onValueChange = onMarkChange
                    )
                }
            }
            if (item.markError.isNotEmpty()) {
                Box(
                    Modifier.padding(
                        start = dimensionResource(R.dimen.form_vertical_margin),
                        bottom = dimensionResource(R.dimen.form_vertical_margin)
                    )
                ) {
                    ValidationError(item.markError, null)
                }
            }
            Divider(color = LocalThemeColors.current.divider, thickness = 1.dp)
            // The entry itself is passed to the removal callback, and the caller decides how to
            // drop it from the list.
            ActionButton(
                stringResource(R.string.remove),
                { onTaskTalveRioRemove(item) },
                Modifier.fillMaxWidth().padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(R.dimen.form_vertical_margin)
                ),
                colors = ChipColors.Outlined
            )
        }
    }
}

/**
 * Hosts an Android view inside Compose. Its creation depends on value, maxLines and isScore. Its
 * change listener depends on the handler and the entity, and each change is reported as the entity
 * plus the new text.
 */
@Composable
fun renderTalveRioTextField(
    modifier: Modifier = Modifier,
    value: String,
    maxLines: Int = Int.MAX_VALUE,
    item: TalveRioEntity,
    isScore: Boolean = false,
    onValueChange: (TalveRioEntity, String) -> Unit
) {
    Box(modifier) {
        // The factory is keyed on the text, line limit and score flag. A change to any of them
        // gives a new factory instance, while an unchanged state reuses the old one across
        // recompositions.
        val factory = remember(value, maxLines, isScore) {
            GradeEditTextFactory(maxLines, value, isScore)
        }
        // The update callback is keyed on the handler and the entity, so a new TalveRioEntity
        // instance for the same row yields a new GradeWatcherAttacher and the listener is
        // re-attached with the current item.
        val update = remember(onValueChange, item) {
            GradeWatcherAttacher(onValueChange, item)
        }
        // AndroidView runs the factory when it first creates the view, then applies update to it.
        // The update step runs again when recomposition brings a different update instance.
        AndroidView(
            factory = factory,
            update = update
        )
    }
}
