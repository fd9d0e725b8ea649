/*
 * Renders a week timetable grid with Jetpack Compose from a TimetablesWeekPageUiState.
 * timetableContent puts a header row of weekdays, a divider and one tableRow per table row into a
 * LazyColumn. Each tableRow sends every TableCell subtype to its own composable and puts a
 * vertical divider after it. Clicks leave through CellActions: onPeriodClick from periodElement
 * and onCyreRiaClick from attendanceCell. A loading overlay is stacked over the grid while
 * isLoading is set.
 */
package timetables.week.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell.CyreRia
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell.PeriodDayElements
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell.PeriodDayElements.PeriodElement
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell.PeriodNumber
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState.Table.TableCell.Weekday
import app.ui.components.EmptyState
import app.ui.components.ActionButton
import app.ui.components.rememberImagePainter
import app.ui.components.ChipColors
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.ui.components.LoadingIndicator
import app.ui.theme.ThemeColors

/**
 * When table is null, only the loading overlay can appear. Because the overlay is declared after
 * the table inside the Box, it draws on top of it.
 */
@Composable
fun timetableContent(
    uiState: TimetablesWeekPageUiState,
    callbacks: CellActions,
) {
    Box {
        uiState.table?.let { table ->
            Column {
                // The weekday header is the first item of the same LazyColumn as the rows, so it
                // scrolls away with them rather than staying pinned.
                LazyColumn {
                    item {
                        Row {
                            table.weekdays.forEach { weekday(weekday = it) }
                        }
                    }
                    // The divider is added only when there is at least one weekday. A table with
                    // no header therefore does not begin with a lone line.
                    if (table.weekdays.isNotEmpty()) item { divider() }
                    items(table.rows) { tableRow(it, callbacks) }
                }
                // The empty state depends on table.isEmpty, not on rows being empty, and it is
                // placed in the Column below the LazyColumn rather than replacing it.
                if (table.isEmpty) noLessonsMessage()
            }
        }
        // matchParentSize sizes the overlay to the Box without changing the Box's own measured
        // size, so the grid underneath keeps its layout while it is covered.
        if (uiState.isLoading) LoadingIndicator(Modifier.align(Alignment.Center), Modifier.matchParentSize().background(LocalThemeColors.current.background))
    }
}

@Composable
fun noLessonsMessage() {
    EmptyState(
        image = painterResource(id = R.drawable.no_lessons),
        title = stringResource(R.string.no_lessons),
        subtitle = stringResource(R.string.no_lessons_week)
    )
}

/**
 * height(IntrinsicSize.Min) fixes the row at its tallest child's intrinsic height. This gives
 * fillMaxHeight in verticalDivider and the trailing Box of periodElement a bounded height to fill.
 * Inside a LazyColumn item the height would otherwise be unbounded.
 */
@Composable
fun tableRow(row: List<TableCell>, callbacks: CellActions) {
    Row(modifier = Modifier.wrapContentHeight().height(IntrinsicSize.Min).background(color = LocalThemeColors.current.background)) {
        // A divider follows every cell, including the last one, so each row ends with a trailing
        // vertical line. Unmatched cell types draw nothing but still get their divider.
        row.forEach { cell ->
            when (cell) {
                is TableCell.Empty -> emptyCell()
                is Weekday -> weekday(weekday = cell)
                is CyreRia -> attendanceCell(cyreRia = cell, onCyreRiaClick = callbacks.onCyreRiaClick)
                is PeriodNumber -> statusCell(periodNumber = cell)
                is PeriodDayElements -> Column(modifier = Modifier.weight(1f)) { cell.elements.forEach { periodElement(periodElement = it, onPeriodClick = callbacks.onPeriodClick) } }
                else -> Unit
            }
            verticalDivider()
        }
    }
}

/**
 * Horizontal 1dp rule that spans the full width, used only once, under the weekday header.
 */
@Composable
fun divider() = Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = LocalThemeColors.current.divider)

/**
 * Stretches to the row height that tableRow's intrinsic measurement provides. Without that
 * measurement it would have no finite height to fill.
 */
@Composable
fun verticalDivider() = Divider(modifier = Modifier.fillMaxHeight().width(1.dp), color = LocalThemeColors.current.divider)

/**
 * weight(1f) gives each weekday header one equal share of the row, the same share that emptyCell
 * and PeriodDayElements columns take.
 */
@Composable
fun RowScope.weekday(weekday: Weekday) {
    Column(modifier = Modifier.height(IntrinsicSize.Min).padding(8.dp).weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = weekday.title, color = ThemeColors.current.border, style = LocalTypography.current.smallRegular)
        val circleColor: Color
        val dayColor: Color
        // Today's date gets the primary circle with onPrimary text. Every other day gets a neutral
        // circle with secondary text.
        if (weekday.isToday) {
            circleColor = ThemeColors.current.primary
            dayColor = ThemeColors.current.onPrimary
        } else {
            circleColor = ThemeColors.current.neutral
            dayColor = ThemeColors.current.secondary
        }
        // The outer padding sits outside the drawBehind area and the inner top and bottom padding
        // sits inside it. The circle therefore covers the text plus 16dp of height. Example: text
        // 18dp wide and 20dp tall gives an 18x36dp area, so minDimension is 18 and the radius is
        // 9dp, and the width sets the circle size.
        Text(
            text = weekday.day,
            modifier = Modifier
                .padding(8.dp)
                .drawBehind { drawCircle(color = circleColor, radius = size.minDimension / 2f) }
                .padding(top = 8.dp, bottom = 8.dp),
            color = dayColor,
            style = LocalTypography.current.mediumMedium
        )
    }
}

/**
 * The chip is a 24x24dp box with 12dp corners, so it draws as a circle. The background comes after
 * the horizontal padding, so the 8dp on each side stays transparent.
 */
@Composable
fun RowScope.statusCell(periodNumber: PeriodNumber) {
    Box(
        modifier = Modifier
            .alpha(
                when (periodNumber.isPlaceholder) {
                    // Placeholder cells are made fully transparent instead of being removed. They
                    // still take the chip's 24dp plus 16dp of padding, so their slot stays the
                    // same width as a visible chip.
                    true -> 0f
                    else -> 1f
                }
            )
            .align(Alignment.CenterVertically)
            .padding(horizontal = 8.dp)
            .background(LocalThemeColors.current.chipBackground, RoundedCornerShape(12.dp))
            .height(24.dp)
            .width(24.dp)
    ) {
        // Homeroom periods show a 20dp home icon in place of the period number.
        when (periodNumber.isHomeroom) {
            true -> Image(painter = painterResource(id = R.drawable.ic_home), contentDescription = null, modifier = Modifier.align(Alignment.Center).width(20.dp).height(20.dp))
            else -> Text(text = periodNumber.number, modifier = Modifier.align(Alignment.Center), style = LocalTypography.current.smallRegular)
        }
    }
}

@Composable
fun periodElement(
    periodElement: PeriodElement,
    onPeriodClick: (PeriodElement) -> Unit,
) {
    val typography = LocalTypography.current
    val backgroundModifier: Modifier
    val primaryWidgetColor: Color
    val secondaryWidgetColor: Color
    val tertiaryWidgetColor: Color
    val quaternaryWidgetColor: Color
    val quinaryWidgetColor: Color
    // Click handling is attached only when clickable is non-null. The value itself is not read
    // beyond that null check.
    val clickModifier = when (periodElement.clickable) {
        null -> Modifier
        else -> Modifier.clickable { onPeriodClick(periodElement) }
    }

    // With no background colours, the card falls back to a surface fill with a border outline and
    // theme text colours.
    when (periodElement.backgroundColors.isEmpty()) {
        true -> {
            backgroundModifier = Modifier.background(ThemeColors.current.surface).border(1.dp, ThemeColors.current.border, RoundedCornerShape(8.dp))
            primaryWidgetColor = ThemeColors.current.border
            secondaryWidgetColor = ThemeColors.current.secondary
            tertiaryWidgetColor = ThemeColors.current.border
            quaternaryWidgetColor = ThemeColors.current.border
            quinaryWidgetColor = ThemeColors.current.border
        }
        else -> {
            // Only the first colour is used for a solid fill and for the luminance test. With two
            // or more colours the fill becomes a horizontal gradient across all of them, but text
            // colour is still judged on the first colour alone.
            val backgroundColor = periodElement.backgroundColors.first()
            val borderColor = periodElement.borderColor?.let { Color(it) }
            // The outline uses the element's border colour when one is present and falls back to
            // neutral otherwise.
            val outlineColor = borderColor ?: LocalThemeColors.current.neutral
            val fillModifier = when (periodElement.backgroundColors.size) {
                1 -> Modifier.background(Color(backgroundColor))
                else -> Modifier.background(Brush.horizontalGradient(periodElement.backgroundColors.map { Color(it) }))
            }

            backgroundModifier = fillModifier.border(1.dp, outlineColor, RoundedCornerShape(8.dp))
            // An explicit border colour takes priority over the luminance test, and all five text
            // lines take that colour.
            when {
                borderColor != null -> {
                    primaryWidgetColor = borderColor
                    secondaryWidgetColor = borderColor
                    tertiaryWidgetColor = borderColor
                    quaternaryWidgetColor = borderColor
                    quinaryWidgetColor = borderColor
                }
                // Dark backgrounds get light text
                ColorUtils.calculateLuminance(backgroundColor) < 0.5 -> {
                    primaryWidgetColor = ThemeColors.current.onDark
                    secondaryWidgetColor = ThemeColors.current.onPrimary
                    tertiaryWidgetColor = ThemeColors.current.onDark
                    quaternaryWidgetColor = ThemeColors.current.onDark
                    quinaryWidgetColor = ThemeColors.current.onDark
                }
                else -> {
                    primaryWidgetColor = ThemeColors.current.border
                    secondaryWidgetColor = ThemeColors.current.secondary
                    tertiaryWidgetColor = ThemeColors.current.border
                    quaternaryWidgetColor = ThemeColors.current.border
                    quinaryWidgetColor = ThemeColors.current.border
                }
            }
        }
    }

    // Padding is applied before the clip, so the margin stays outside the rounded card.
    // IntrinsicSize.Max lets the trailing Box's fillMaxHeight match the text column.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .then(clickModifier)
            .then(backgroundModifier)
    ) {
        Column(
            modifier = Modifier.padding(
                start = 8.dp,
                top = dimensionResource(R.dimen.padding_in_section),
                bottom = dimensionResource(R.dimen.padding_in_section)
            )
        ) {
            // Each line is skipped when its field is null or empty, so the card shrinks to the
            // lines present. The time line pads below itself, while the later lines pad above.
            when {
                periodElement.timePeriod.isNullOrEmpty() -> Unit
                else -> Text(modifier = Modifier.padding(bottom = 4.dp), text = periodElement.timePeriod, color = primaryWidgetColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = typography.smallMedium)
            }
            when {
                periodElement.subjectName.isNullOrEmpty() -> Unit
                else -> Text(text = periodElement.subjectName, color = secondaryWidgetColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = typography.smallMedium)
            }
            when {
                periodElement.location.isNullOrEmpty() -> Unit
                else -> Text(modifier = Modifier.padding(top = 4.dp), text = periodElement.location, color = tertiaryWidgetColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = typography.smallRegular)
            }
            when {
                periodElement.teacher.isNullOrEmpty() -> Unit
                else -> Text(modifier = Modifier.padding(top = 4.dp), text = periodElement.teacher, color = quaternaryWidgetColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = typography.smallRegular)
            }
            when {
                periodElement.gradeName.isNullOrEmpty() -> Unit
                else -> Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = periodElement.gradeName,
                    color = quinaryWidgetColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.smallRegular
                )
            }
        }
        val upcomingInfo = periodElement.upcomingInfo
        val imageUrl = periodElement.imageUrl
        // The right-hand area exists only when there is an upcoming badge or an image. The
        // weighted Spacer pushes it to the end edge of the card.
        if (upcomingInfo != null || imageUrl != null) {
            Spacer(modifier = Modifier.weight(1f))
            // The badge and the image share one Box, with the badge aligned to the top end and the
            // image to the bottom end.
            Box(modifier = Modifier.padding(top = 12.dp).fillMaxHeight().padding(start = 4.dp, end = 8.dp)) {
                upcomingInfo?.let { upcomingInfo ->
                    Row(
                        modifier = Modifier
                            .background(ThemeColors.current.onPrimary, RoundedCornerShape(5.dp))
                            .padding(horizontal = 8.dp)
                            .align(Alignment.TopEnd),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge icon is tinted primary. The image below uses
                        // Color.Unspecified, so it keeps its own colours.
                        Icon(painter = rememberImagePainter(upcomingInfo.icon), contentDescription = null, modifier = Modifier.width(12.dp).height(12.dp), tint = ThemeColors.current.primary)
                        Text(
                            text = upcomingInfo.count,
                            modifier = Modifier.padding(start = 4.dp),
                            color = ThemeColors.current.primary,
                            style = LocalTypography.current.smallRegular
                        )
                    }
                }
                imageUrl?.let {
                    Icon(painter = rememberImagePainter(it), contentDescription = null, modifier = Modifier.width(64.dp).height(64.dp).align(Alignment.BottomEnd), tint = Color.Unspecified)
                }
            }
        }
    }
}

/**
 * The button's share of the row comes from cyreRia.weight. Example: weight 2f beside three
 * weight-1 cells gets 2/5 of the weighted width. A click passes the same cell back through
 * onCyreRiaClick.
 */
@Composable
fun RowScope.attendanceCell(cyreRia: CyreRia, onCyreRiaClick: (CyreRia) -> Unit) {
    ActionButton(
        modifier = Modifier.weight(cyreRia.weight).padding(horizontal = dimensionResource(R.dimen.padding_in_section)),
        text = stringResource(R.string.attendance_excusal),
        onClick = { onCyreRiaClick(cyreRia) },
        leadingIcon = painterResource(id = R.drawable.ic_info),
        colors = ChipColors.Tonal
    )
}

/**
 * Takes one weight share and draws nothing, so the cells after it stay in their columns.
 */
@Composable
fun RowScope.emptyCell() {
    Spacer(modifier = Modifier.weight(1f))
}
