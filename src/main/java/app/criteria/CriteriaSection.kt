/*
 * Turns a CriteriaDescriptorUiState into a scrolling form and reports edits back through the two
 * callbacks rather than changing anything itself. The toggle card and checkbox report through
 * onCriteriaEnabledChange. Each descriptor's text field is a classic EditText hosted in
 * AndroidView. DescriptorEditTextFactory builds that field from the state, and
 * DescriptorEditTextBinder attaches a DescriptorTextWatcher that sends every keystroke to
 * onCriteriaDescriptorChange together with its descriptor. Besides the scroll position, nothing is
 * stored here, so the screen only changes when the caller supplies a new uiState.
 */
package app.criteria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.events.criteria.CriteriaDescriptorUiState
import app.ui.components.Card
import app.ui.components.Checkbox
import app.ui.components.ClickableCard
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.PaddedSectionSeparator
import app.ui.components.TitleBlock
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors

/**
 * Criteria section: an optional task-specific clarification header, a card that toggles the
 * criteria, and one editable descriptor field per criterion level.
 */
@Composable
fun render(
    uiState: CriteriaDescriptorUiState,
    onCriteriaEnabledChange: (Boolean) -> Unit,
    onCriteriaDescriptorChange: (CriterionsDescriptors, String) -> Unit,
) {
    // The whole section scrolls as one plain Column, not a lazy list, so every descriptor field is
    // composed at once however long the list is.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
            .background(LocalThemeColors.current.background)
    ) {
        Column(
            modifier = Modifier.Companion.padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(id = R.dimen.form_vertical_margin)
            ),
        ) {
            // A banner plus spacer is shown when clarification is needed, and only a separator
            // otherwise, so the toggle card has a gap above it in both cases.
            if (uiState.taskSpecificClarificationNeeded) {
                TitleBlock(
                    backgroundColor = LocalThemeColors.current.bannerBackground,
                    borderColor = LocalThemeColors.current.bannerContent,
                    title = stringResource(id = R.string.task_specific_clarification),
                    subTitle = stringResource(id = R.string.task_specific_clarification_description),
                )
                SectionSpacer()
            } else {
                PaddedSectionSeparator()
            }

            // A tap anywhere on the card sends the negation of the current flag. The card does not
            // flip it itself, so nothing changes until the caller sends a new uiState.
            ClickableCard(
                onClick = { onCriteriaEnabledChange(!uiState.criteriaEnabled) },
            ) {
                Row(
                    modifier = Modifier.Companion.fillMaxWidth().padding(
                        horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title only the width the checkbox leaves, and a long
                    // title is cut to one ellipsized line instead of pushing the checkbox off the
                    // row.
                    Text(
                        text = uiState.criteriaTitle,
                        modifier = Modifier.Companion.weight(1f).padding(end = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.largeRegular,
                    )
                    // The checkbox gets the same callback as the card, so both routes report
                    // through onCriteriaEnabledChange.
                    Checkbox(uiState.criteriaEnabled, onCriteriaEnabledChange)
                }
            }

            // One labelled field per descriptor, in list order; an empty list leaves only the
            // toggle card.
            uiState.descriptorList.forEach {
                Column {
                    SectionSpacer()
                    val level = stringResource(R.string.level)
                    val from = stringResource(R.string.from)
                    val to = stringResource(R.string.to)
                    // A non-empty value is used as the label as is; otherwise the label is built
                    // from the bounds. For example, min 3 and max 5 gives the level text followed
                    // by "3 - 5", min 2 alone gives the from text and 2, max 6 alone gives the to
                    // text and 6, and no bounds gives an empty label.
                    val title: String = when {
                        it.value.isNullOrEmpty() -> {
                            if (it.minValue == null && it.maxValue == null) {
                                ""
                            } else if (it.maxValue == null) {
                                "$from ${it.minValue}"
                            } else if (it.minValue == null) {
                                "$to ${it.maxValue}"
                            } else {
                                // Equal bounds collapse to one number: min 4 and max 4 give the
                                // level text and 4 rather than "4 - 4".
                                if (it.maxValue == it.minValue) "$level ${it.maxValue}"
                                else "$level ${it.minValue} - ${it.maxValue}"
                            }
                        }

                        else -> {
                            // This branch is reached only when the check above found the value
                            // non-empty.
                            it.value!!
                        }
                    }
                    RequiredFieldLabel(
                        text = title,
                    )
                    PaddedSectionSeparator()
                    Card {
                        Box(
                            modifier = Modifier.Companion.padding(
                                horizontal = dimensionResource(
                                    id = R.dimen.padding_horizontal_side_by_side
                                )
                            ),
                        ) {
                            // AndroidView calls the factory when it creates the EditText and runs
                            // update after that. The remember keys keep the same factory and
                            // binder objects while uiState, the descriptor and the callback stay
                            // equal.
                            AndroidView(
                                factory = remember(uiState, it) { DescriptorEditTextFactory(uiState, it) },
                                modifier = Modifier.Companion.fillMaxWidth(),
                                update = remember(onCriteriaDescriptorChange, it) {
                                    // The binder drops the watcher stored in the view's tag before
                                    // adding a new one, so repeated updates do not stack watchers
                                    // and report each keystroke more than once.
                                    DescriptorEditTextBinder(
                                        onCriteriaDescriptorChange = onCriteriaDescriptorChange,
                                        descriptors = it
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
