/*
 * Renders a grades chart screen: an optional top app bar, a row of category filter chips with a
 * rotate button, then a horizontal pager of charts with a dots indicator, all under a loading
 * scrim when needed. Everything shown comes from LorvoTraUiState, and every user action is passed
 * out through LorvoTraCallBacks, so the screen keeps no state of its own beyond the pager
 * position. The display rotation, read during composition, decides whether the app bar is drawn
 * and which rotate icon appears. NoGradedTasksPlaceholder covers every case where there is no
 * chart to show, and CategoryChips draws the selectable filters.
 */
package app.lorvotra

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calteno.LorvoTraUiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraCallBacks
import co.quarira.mobilemanagebac.composables.pagerIndicator.DotAnimation
import co.quarira.mobilemanagebac.composables.pagerIndicator.DotsIndicator
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.persistentListOf
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import indicators.DotType
import app.ui.components.EmptyState
import app.ui.components.AppTopAppBar
import app.ui.components.LoadingIndicator

// Callbacks that do nothing.
private val emptyCallBacks = LorvoTraCallBacks({}, {}, {}, {}, {})

@Composable
fun LorvoTra(
    initialPage: Int = 0,
    uiState: LorvoTraUiState,
    showHeader: Boolean,
    callBacks: LorvoTraCallBacks
) {
    FariaTheme {
        val coroutineScope = rememberCoroutineScope()
        // The page-count lambda reads chartList.size on each call, so the pager follows the list
        // as it grows or shrinks, while initialPage only matters the first time the state is
        // remembered.
        val pagerState = rememberPagerState(initialPage = initialPage) { uiState.chartList.size }
        val context = LocalContext.current
        // rotation is an Int? read once per composition, and it is null when the display is null.
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.rotation
        } else {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        }
        // ROTATION_90 and ROTATION_270 are both treated as landscape here, while ROTATION_180 is
        // not. On API R and later the display can be null, which makes rotation null and the
        // layout portrait.
        val isLandscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        // The app bar is hidden only when the screen is landscape and showHeader is false, for
        // example ROTATION_90 with showHeader false; portrait always shows it.
        val topDivider = showHeader || !isLandscape
        // The collapse icon appears only in landscape. Every other rotation, including 180,
        // shows expand.
        val rotationIconRes = if (isLandscape) {
            R.drawable.ic_collapse
        } else {
            R.drawable.ic_expand
        }
        Column(
            modifier = Modifier
        ) {
            if (topDivider) {
                // The back arrow is shown only when onBackPress is non-null, and the click uses a
                // safe call to match. The single action lambda builds a Row and applies the
                // function returned by ToolbarContent to that RowScope.
                AppTopAppBar(
                    title = stringResource(R.string.assessment_grades),
                    showBack = callBacks.onBackPress != null,
                    onBackClick = { callBacks.onBackPress?.invoke() },
                    searchText = TextFieldValue(),
                    onSearchIconClick = {},
                    actions = persistentListOf({ Row { ToolbarContent(uiState, callBacks)(this) } })
                )
            }
            val colors = LocalThemeColors.current
            Box(
                modifier = Modifier
                    .background(colors.surface)
            ) {
                Column(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side))
                ) {
                    Row {
                        // weight(1f) gives the chips all leftover width, so the 40dp rotate button
                        // and its 8dp spacer always keep their size at the end of the row, and
                        // chips wrap to new lines instead of pushing it off screen.
                        CategoryChips(
                            modifier = Modifier.weight(1f),
                            items = uiState.categoriesList,
                            selectedItems = uiState.chosenCategories,
                            onClick = callBacks.onCategoryClick
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        val shape = RoundedCornerShape(8.dp)
                        // Clip comes before clickable so the ripple stays inside the rounded
                        // shape. Padding comes after clickable, so the whole 40dp square takes
                        // touches while the icon is drawn in the inner 16dp (40 minus 2 × 12).
                        Image(
                            painter = painterResource(id = rotationIconRes),
                            contentDescription = stringResource(id = R.string.rotate_chart),
                            modifier = Modifier
                                .size(40.dp)
                                .background(colors.accent, shape)
                                .clip(shape)
                                .clickable {
                                    // Rotation is only requested here; the new layout is picked up
                                    // from the display rotation when the screen next composes.
                                    callBacks.onRotateClick()
                                }
                                .padding(12.dp),
                            colorFilter = ColorFilter.tint(colors.textPrimary)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // This is true as soon as at least one chart has a non-empty series, even if
                    // the other charts are empty.
                    val chartListHasData = uiState.chartList.any { !it.series.isNullOrEmpty() }
                    when {
                        uiState.chartList.isEmpty() && !uiState.loading -> {
                            NoGradedTasksPlaceholder()
                        }
                        // An empty list also lands here while loading, because any() on an empty
                        // list is false, so the placeholder shows under the loading scrim instead
                        // of a blank area.
                        !chartListHasData -> {
                            NoGradedTasksPlaceholder()
                        }
                        else -> {
                            val typography = LocalTypography.current
                            // Swiping is turned off when there is a single chart, so one page
                            // cannot be dragged.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                pageSpacing = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                                userScrollEnabled = uiState.chartList.size > 1,
                            ) { pageIndex ->
                                val isLast = pageIndex == uiState.chartList.lastIndex
                                // getOrNull keeps a page index that is out of range after the list
                                // shrinks from throwing. A page without series draws nothing
                                // unless it is the last one. With three charts where the middle
                                // one has no series, page 1 is blank; if the third had none, it
                                // would show the placeholder.
                                val chartData = uiState.chartList.getOrNull(pageIndex)
                                val hasSeries = !chartData?.series.isNullOrEmpty()
                                if (chartData != null && hasSeries) {
                                    ChartSection(
                                        chartData = chartData,
                                        title = uiState.title,
                                        description = uiState.description
                                    )
                                } else if (isLast) {
                                    NoGradedTasksPlaceholder()
                                }

                            }
                            // This uses the same size check as userScrollEnabled, so the dots
                            // appear exactly when swiping is possible. initialPage is passed so
                            // the dots start on the same page as the pager.
                            if (uiState.chartList.size > 1) {
                                DotsIndicator(
                                    modifier = Modifier
                                        .height(40.dp)
                                        .fillMaxWidth(),
                                    listSize = uiState.chartList.size,
                                    pagerState = pagerState,
                                    initialPage = initialPage,
                                    type = DotType.Rounded,
                                    animation = DotAnimation.Fade,
                                    orientation = Orientation.Horizontal
                                )
                            }
                        }
                    }
                }
                // The overlay is drawn after the column inside the same Box, so it sits on top.
                // matchParentSize covers the content without changing the Box's measured size, and
                // the 0.6 alpha scrim keeps the content faintly visible.
                if (uiState.loading) {
                    LoadingIndicator(
                        Modifier.align(Alignment.Center),
                        Modifier
                            .matchParentSize()
                            .background(colors.overlay.copy(alpha = 0.6f))
                    )
                }
            }
        }
    }
}

/**
 * Shared empty view for all three no-data paths above, including a last pager page with no series.
 */
@Composable
fun NoGradedTasksPlaceholder() {
    EmptyState(
        image = painterResource(R.drawable.ic_empty_chart),
        title = stringResource(R.string.no_graded_tasks),
        subtitle = stringResource(R.string.there_are_no_graded_tasks_for_the_selected_academic_term)
    )
}
/**
 * The chips are stateless. Selection comes only from selectedItems, and a tap just reports the
 * item, so the caller must update selectedItems for the highlight to change.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategoryChips(
    modifier: Modifier = Modifier,
    items: List<TaskCategoriesItem>,
    selectedItems: List<TaskCategoriesItem>,
    onClick: (TaskCategoriesItem) -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)
    ) {
        items.forEach {
            // Selection is decided by ==, so it relies on TaskCategoriesItem equality rather than
            // identity. If items holds duplicates, each one gets its own chip, and all of them are
            // highlighted together.
            val isSelected = selectedItems.any { selected -> selected == it }
            val colors = LocalThemeColors.current
            val backgroundColor = if (isSelected) {
                colors.accent
            } else {
                colors.chipBackground
            }
            // A category with a null name still gets a chip with an empty label, and that chip can
            // still be tapped.
            val name = it.name.orEmpty()
            val typography =
                LocalTypography.current
            Text(
                text = name,
                modifier = Modifier
                    .background(backgroundColor, shape)
                    .clip(shape)
                    .clickable { onClick.invoke(it) }
                    .padding(vertical = 4.dp, horizontal = 12.dp),
                style = typography.mediumRegular,
                color = colors.textPrimary
            )
        }
    }
}
