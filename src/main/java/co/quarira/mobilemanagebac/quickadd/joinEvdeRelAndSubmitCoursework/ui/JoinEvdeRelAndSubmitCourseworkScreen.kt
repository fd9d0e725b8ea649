/*
 * Renders the screen from a UI state: a scaffold whose top bar shows the title and handles back
 * clicks, over a box that stacks the item list and a loading indicator. Group names are drawn as
 * centred headings. Events are drawn as labelled rows with a date display, a clock icon, the time
 * as subtitle and an optional action button. Clicks leave through the callbacks object, and the
 * indicator is chosen from the state's loading type.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkUiState
import app.ui.components.ActionButton
import app.ui.components.DateTimeDisplay
import app.ui.components.LabelledItemRow
import app.fragment.inject.LazyItemList
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.deadline.compose.LabeledIconButton
import app.deadline.compose.Separator
import kotlinx.collections.immutable.toImmutableList
import quickadd2.BlockingMode

/**
 * Holds no state of its own: everything shown comes from uiState, and every click is forwarded to
 * callbacks.
 */
@Composable
internal fun JoinEvdeRelAndSubmitCourseworkContent(
    uiState: JoinEvdeRelAndSubmitCourseworkUiState,
    callbacks: JoinEvdeRelAndSubmitCourseworkCallbacks,
) {
    // Read once here for the bar and background; the nested lambdas read LocalThemeColors.current
    // again for their own colours.
    val themeColors = LocalThemeColors.current
    // The top bar text falls back to an empty string when the title is null or resolves to null,
    // so the bar is still drawn.
    Scaffold(
        topBar = {
            LabeledIconButton(
                text = uiState.title?.resolveComposable() ?: "",
                onClick = callbacks.onNavigationBackClick
            )
        },
        backgroundColor = themeColors.background
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The lambda gets one element at a time and branches on its sealed type, so the when
            // needs no else branch.
            LazyItemList(
                modifier = Modifier
                    .fillMaxSize(),
                itemList = uiState.items.toImmutableList()
            ) { item ->
                when (item) {
                    is JoinEvdeRelAndSubmitCourseworkItem.GroupName -> {
                        // fillMaxWidth followed by wrapContentSize lets the text take its own
                        // width and centres it across the row. The top padding comes from a
                        // dimension resource and the bottom padding is fixed at 8dp.
                        Text(
                            text = item.title,
                            style = LocalTypography.current.headingMedium,
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.form_vertical_margin), bottom = 8.dp)
                                .fillMaxWidth()
                                .wrapContentSize()
                        )
                    }

                    is JoinEvdeRelAndSubmitCourseworkItem.Event -> {
                        // A click on the row goes to onEventClick. A click on the action button
                        // calls onActionClick with the whole event rather than only the action.
                        LabelledItemRow(
                            startContent = {
                                DateTimeDisplay(dateTimeHolder = item.dateTimeToDisplayHolder)
                            },
                            endContent = {
                                item.action?.let {
                                    // With no action, endContent draws nothing. Otherwise
                                    // isOutlined picks the button style.
                                    if (it.isOutlined) {
                                        // Rounded with the card radius, with a 1dp border in the
                                        // theme's border colour.
                                        OutlinedButton(
                                            onClick = { callbacks.onActionClick(item) },
                                            shape = RoundedCornerShape(dimensionResource(R.dimen.card_view_radius)),
                                            border = BorderStroke(
                                                width = 1.dp,
                                                brush = SolidColor(LocalThemeColors.current.borderColor),
                                            )
                                        ) {
                                            Text(
                                                text = it.title,
                                                style = LocalTypography.current.headingMedium,
                                                color = LocalThemeColors.current.textColor
                                            )
                                        }
                                    } else {
                                        ActionButton(
                                            text = it.title,
                                            onClick = { callbacks.onActionClick(item) }
                                        )
                                    }
                                }
                            },
                            onItemClick = callbacks.onEventClick,
                            item = item,
                            title = item.title,
                            labelItems = item.labels,
                            icon = painterResource(R.drawable.vector_clock_line),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(),
                            subtitle = item.time,
                        )
                    }
                }
            }
            // This is drawn after the list inside the same Box, so whichever indicator applies
            // sits above the list. Loading types other than the two named here draw nothing.
            when (uiState.loadingType) {
                BlockingMode.NON_BLOCKING -> {
                    // This bar has no progress value, so it is indeterminate. Box places it at the
                    // top, and wrapContentSize centres it across the width.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        color = LocalThemeColors.current.progressColor,
                        backgroundColor = LocalThemeColors.current.trackColor
                    )
                }

                // For a blocking load the separator is centred and given the list's full size, so it
                // covers the list content while it loads.
                BlockingMode.BLOCKING -> {
                    Separator(
                        Modifier.align(Alignment.Center),
                        Modifier.matchParentSize(),
                        LocalThemeColors.current.separatorColor
                    )
                }

                else -> Unit
            }
        }
    }
}
