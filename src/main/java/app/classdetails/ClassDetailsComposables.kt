/*
 * Builds the class details screen in Jetpack Compose, along with reusable rows for it.
 * ClassDetailsContent reads a ClassDetailsUiState and sends back and go-to-class clicks to
 * ClassDetailsCallbacks. It shows the class card and button once data is present, and draws a
 * loader over them while loading. LabeledText, TeachersSection and ClassDetailsDivider are
 * separate rows that take their values and click handlers as parameters and get their styling from
 * the shared theme and typography locals.
 */
package app.classdetails

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ActionButton
import app.ui.components.Card
import app.ui.components.TabContent
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import login.ui.CircularLoader
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui.ClassDetailsCallbacks
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsData
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsUiState
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ClassDetailsContent(
    state: ClassDetailsUiState,
    callbacks: ClassDetailsCallbacks
) {
    // The theme colors are read once from the composition local, so the Scaffold background
    // follows whichever theme is current.
    val colors = LocalThemeColors.current
    Scaffold(
        topBar = {
            topAppBarFariaWithSearchState(
                title = stringResource(R.string.class_details),
                showBack = true,
                onBackClick = callbacks.onNavigationBackClick
            )
        },
        backgroundColor = colors.background
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState())) {
            // Nothing is drawn under the top bar while classDetailsData is null. The loading check
            // below does not depend on this, so a state that carries both data and loading shows
            // the card with the loader drawn over it.
            state.classDetailsData?.let { data ->
                Column {
                    // heightIn(min = 44.dp) keeps the card at least 44dp tall, even when the name
                    // and subject texts are short or empty.
                    Card(
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                                vertical = dimensionResource(R.dimen.general_padding_vertical)
                            )
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .heightIn(min = 44.dp)
                    ) {
                        Column {
                            Text(data.name)
                            Text(data.coreSubjectGroupNameAndCoreSubjectName)
                        }
                    }
                    // The button has zero top padding, so the gap between it and the card comes
                    // only from the card's own vertical padding.
                    ActionButton(
                        text = stringResource(R.string.go_to_class),
                        onClick = callbacks.onGoToClassClick,
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            top = 0.dp,
                            end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            bottom = dimensionResource(R.dimen.general_padding_vertical)
                        )
                    )
                }
            }
            // The loader comes after the content in the same Box, so it is drawn on top.
            // matchParentSize gives its container the Box's size without changing how the Box
            // itself is measured.
            if (state.loading) {
                CircularLoader(modifier = Modifier.align(Alignment.Center),
                    containerModifier = Modifier.matchParentSize())
            }
        }
    }
}

/**
 * The label sits at the start and the value is pushed to the end by SpaceBetween. Top alignment
 * lines the small label up with the top of the larger value text. A long value is cut to one line
 * with an ellipsis, and its start padding keeps it from touching the label.
 */
@Composable
fun LabeledText(
    @StringRes labelId: Int,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            vertical = dimensionResource(R.dimen.form_vertical_margin),
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(labelId),
            style = LocalTypography.current.smallRegular
        )
        Text(
            text = value,
            style = LocalTypography.current.largeRegular,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            ),
            color = LocalThemeColors.current.secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * clickable is applied before fillMaxWidth and padding, so the whole row, padding included,
 * responds to taps. The row shows at most four avatars, then a "+N" badge for the rest, then a
 * forward arrow.
 */
@Composable
fun TeachersSection(
    teachers: ImmutableList<ClassDetailsData.TeachersData>,
    onTeachersClick: () -> Unit
) {
    val colors = LocalThemeColors.current
    Row(
        modifier = Modifier.clickable(onClick = onTeachersClick).fillMaxWidth().padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            vertical = dimensionResource(R.dimen.form_vertical_margin),
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.teachers),
            style = LocalTypography.current.smallRegular
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The group is moved right by the number of avatars shown, plus 4 when a badge exists.
            // For example, 3 teachers give 0 + 3 = 3dp, and 6 teachers give 4 + 4 = 8dp. This
            // partly makes up for the leftward shifts of the avatars inside it.
            Row(
                modifier = Modifier.offset(
                    x = ((if (teachers.drop(4).isNotEmpty()) 1 else 0) * 4 + teachers.take(4).size).dp
                )
            ) {
                // Each avatar is shifted 4dp further left so they overlap
                teachers.take(4).forEachIndexed { index, teacher ->
                    TabContent(
                        modifier = Modifier.offset(x = (-4 * index).dp),
                        imageUrl = teacher.photoUrl,
                        text = teacher.initials,
                        dp = 20.dp,
                        textSize = 10.sp
                    )
                }
                // The badge appears only when there are more than four teachers. At that point
                // take(4) always counts 4, so the badge sits at -16dp, continuing the overlap. For
                // example, 5 extras show "+5" at 10sp, and 12 extras show "+12" at 8sp so the
                // three characters fit.
                if (teachers.drop(4).isNotEmpty()) {
                    TabContent(
                        modifier = Modifier.offset(x = (-4 * teachers.take(4).count()).dp),
                        text = "+${teachers.drop(4).count()}",
                        charCount = 3,
                        dp = 20.dp,
                        textSize = if (teachers.drop(4).count() <= 9) 10.sp else 8.sp
                    )
                }
            }
            // The arrow has no content description, so accessibility services skip it. It is
            // tinted with the theme's icon color and kept 16dp away from the avatars.
            Image(
                painter = painterResource(id = R.drawable.ic_browser_forward),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
                colorFilter = ColorFilter.tint(colors.icon)
            )
        }
    }
}

/**
 * The divider uses the theme's divider color and starts 16dp in from the leading edge.
 */
@Composable
fun ClassDetailsDivider() {
    val colors = LocalThemeColors.current
    Divider(color = colors.divider, startIndent = 16.dp)
}
