/*
 * Builds a student roster screen: a scaffold whose top bar has a back action and a filter button,
 * a search bar, then either an empty state or a lazily scrolled student list, with grade and class
 * filter overlays. PortfolioRosterScreen reads every flag, text and list from
 * PortfolioRosterUiState and passes each user action to the matching PortfolioRosterCallBacks
 * lambda. RosterBody chooses what fills the area below the search bar. StudentList adds rows,
 * dividers and a loading footer, and StudentRow lays out one student. The filter composables sit
 * after RosterBody in the same Box, so anything they draw in place lies above the body.
 */
package app.classselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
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
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterCallBacks
import app.ui.components.EmptyState
import app.ui.components.IconSize
import components.LazyListScrollHandler
import app.ui.components.SectionSpacer
import app.ui.components.PaddedSectionSeparator
import app.ui.components.TabItem
import app.ui.components.statusBadge
import app.discussion.ui.FilterButtonContent
import androidx.compose.material.IconButton
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import filter.FilterDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import portfolio.roster.state.PortfolioRosterUiState
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * Shared minimum height for RoundedCard, BorderedBox and StudentRow, so each one is at least this
 * tall even when its content is shorter.
 */
private val avatarSize = 44.dp

// No-op callbacks.
private val previewCallBacks = PortfolioRosterCallBacks(
    {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}
)

/**
 * Draws the whole screen from one state snapshot. Whenever a field of uiState changes, the parts
 * that read it recompose, and every action in the screen goes out through callBacks.
 */
@Composable
fun PortfolioRosterScreen(uiState: PortfolioRosterUiState, callBacks: PortfolioRosterCallBacks) {
    val colors = LocalThemeColors.current
    Scaffold(
        backgroundColor = colors.background,
        topBar = {
            topAppBarFariaWithSearchState(
                title = stringResource(R.string.portfolio),
                showBack = true,
                onBackClick = callBacks.onNavigationButtonClick,
                actions = listOf<@Composable () -> Unit>({
                    // The actions slot takes a list of composable lambdas. Here it holds one
                    // entry, wrapped so the filterApplied flag reaches the button, and the list is
                    // made immutable before it is passed on.
                    FilterButtonWithCallbacks(callBacks, uiState.filterApplied)
                }).toImmutableList()
            )
        }
    ) { padding ->
        val contentPadding = padding
        // The Scaffold's padding is applied here so the body and overlays begin below the top bar
        // rather than under it.
        Box(Modifier.Companion.fillMaxSize().padding(contentPadding)) {
            RosterBody(
                loading = uiState.loading,
                itemLoading = uiState.itemLoading,
                empty = uiState.empty,
                emptySearch = uiState.emptySearch,
                emptyFilter = uiState.emptyFilter,
                searchQuery = uiState.searchQuery,
                studentList = uiState.studentListFlow,
                callBacks = callBacks
            )
            // This filter summary and the grades and classes pickers below each get their own
            // visibility flag from uiState. Opening, applying or dismissing them only calls back;
            // the state must then flip the matching show flag.
            showGradeClassFilter(
                isVisible = uiState.showFilterDialog,
                isLoading = uiState.filterLoading,
                selectedGradesText = uiState.filterSelectedGradesText,
                selectedClassesText = uiState.filterSelectedClassesText,
                onGradesClick = callBacks.onFilterGradesClick,
                onClassesClick = callBacks.onFilterClassesClick,
                onApply = callBacks.onFilterDialogApply,
                onClear = callBacks.onFilterDialogClear,
                onDismiss = callBacks.onFilterDialogDismiss
            )

            // Grades Filter Dialog
            FilterDialog(
                title = stringResource(R.string.choose_grades),
                itemList = uiState.gradesFilterItemList,
                onDismiss = callBacks.onGradesFilterDialogDismiss,
                onToggleSelectAll = callBacks.onGradesFilterSelectAllClick,
                onItemCheckedChange = callBacks.onGradesFilterItemCheckedChange,
                show = uiState.showGradesFilterDialog
            )

            // The class sheet gets enabled = false while classesFilterItemsLoading is true. Each
            // class tap is reported through onClassesFilterItemCheckedChange.
            ClassSelectionSheet(
                visible = uiState.showClassesFilterDialog,
                classList = uiState.classesFilterItemList,
                enabled = !uiState.classesFilterItemsLoading,
                onClassClick = callBacks.onClassesFilterItemCheckedChange,
                onDismiss = callBacks.onClassesFilterDialogDismiss
            )
        }
    }
}

/**
 * Rounds only the top two corners with the large radius, adds 2dp of elevation and a 2dp top gap,
 * and stretches to full width.
 */
@Composable
private fun RoundedCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val roundedRadius = dimensionResource(R.dimen.radius_large)
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = avatarSize)
            .padding(top = 2.dp),
        shape = RoundedCornerShape(topStart = roundedRadius, topEnd = roundedRadius),
        elevation = 2.dp
    ) {
        content()
    }
}

/**
 * The full-width box anchors the surface at top centre. The surface itself keeps its content's
 * width and rounds all four corners.
 */
@Composable
internal fun RoundedSurface(content: @Composable () -> Unit) {
    val roundedRadius = dimensionResource(R.dimen.radius_large)
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        Surface(
            shape = RoundedCornerShape(roundedRadius),
        ) {
            content()
        }
    }
}

/**
 * A full-width elevated surface with square corners and no padding, the flat counterpart of
 * RoundedCard.
 */
@Composable
internal fun BorderedBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = avatarSize)
            .padding(horizontal = 0.dp, vertical = 0.dp),
        shape = RoundedCornerShape(0.dp),
        elevation = 2.dp
    ) {
        content()
    }
}

/**
 * Shows the search bar on every state, then fills the area below it with one of three empty states
 * or the student list.
 */
@Composable
internal fun RosterBody(
    loading: Boolean,
    itemLoading: Boolean,
    empty: Boolean,
    emptySearch: Boolean,
    emptyFilter: Boolean,
    searchQuery: String,
    studentList: ImmutableList<StudentEntity>,
    callBacks: PortfolioRosterCallBacks
) {
    Column(
        modifier = Modifier.Companion.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        SectionSpacer()
        BoxWithConstraints(modifier = Modifier.Companion.fillMaxWidth(), contentAlignment = Alignment.Companion.TopCenter) {
            RosterSearchBarContent(
                query = searchQuery,
                callbacks = callBacks
            )
        }
        PaddedSectionSeparator()
        Box(
            modifier = Modifier.Companion,
            contentAlignment = Alignment.Companion.TopStart
        ) {
            // The branches are checked in order, so the first true flag wins. For example, empty =
            // true with emptySearch = true shows the no-students message, not the search message.
            // The list is shown only when all three flags are false.
            when {
                empty -> EmptyState(
                    image = painterResource(R.drawable.img_empty_students),
                    title = stringResource(R.string.no_students_found),
                    subtitle = stringResource(R.string.portfolio_no_students_message)
                )
                emptySearch -> EmptyState(
                    image = painterResource(R.drawable.img_empty_search),
                    title = stringResource(R.string.search_no_result_title, searchQuery),
                    subtitle = stringResource(R.string.search_no_result_message)
                )
                emptyFilter -> EmptyState(
                    image = painterResource(R.drawable.img_empty_students),
                    title = stringResource(R.string.no_students_found),
                    subtitle = stringResource(R.string.adjust_filter_to_expand_search)
                )
                else -> StudentList(itemLoading, studentList, callBacks)
            }
            // The badge is added after the content inside the same Box, so it is drawn over the
            // list or empty state instead of replacing it.
            if (loading) {
                statusBadge()
            }
        }
    }
}

@Composable
private fun StudentList(
    itemLoading: Boolean,
    studentList: ImmutableList<StudentEntity>,
    callBacks: PortfolioRosterCallBacks
) {
    val pad = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    Box(Modifier) {
        // The remembered state keeps the scroll position across recompositions.
        // LazyListScrollHandler gets this same state and reports through onStudentListScroll.
        val state = rememberLazyListState()
        LazyListScrollHandler(state, callBacks.onStudentListScroll)
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = state
        ) {
            // A student's id is its key when present, otherwise the entity's hashCode. Two entries
            // with equal keys collide, because LazyColumn expects each key to be unique.
            items(studentList, key = { it.id ?: it.hashCode() }) { student ->
                StudentRow(entity = student, onClick = { callBacks.onStudentClick(student) })
                // A divider follows each row except the last, unless the loading footer comes
                // next. With three students and itemLoading false, two dividers are drawn; with
                // itemLoading true, three are drawn and the spinner follows. The last row is found
                // by equals, so a row equal to the last one also gets no divider.
                if (itemLoading || student != studentList.last()) {
                    Divider(modifier = Modifier.padding(start = pad))
                }
            }
            // Footer shown while more items are loading
            if (itemLoading) {
                // This footer exists only while itemLoading is true, and it centres a spinner
                // across the full width below the last row.
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/**
 * The whole row is one click target, laid out as avatar, name and chevron from start to end. It is
 * at least avatarSize tall.
 */
@Composable
private fun StudentRow(entity: StudentEntity, onClick: () -> Unit) {
    val pad = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val colors= LocalThemeColors.current
    val textPrimaryColor = colors.textPrimary
    val iconTintColor = colors.iconTint
    val typography = LocalTypography.current
    Row(
        modifier = Modifier
            .heightIn(min = avatarSize)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // If initials is null, the label falls back to an empty string. The image comes from
        // photoUrl as given.
        TabItem(
            modifier = Modifier.Companion.padding(start = pad),
            imageUrl = entity.photoUrl ,
            label = entity.initials  ?: "",
            iconSize = IconSize.TINY
        )
        // weight(1f) gives the name all the width the avatar and chevron leave. This keeps the
        // chevron at the end, and long names are cut to one line with an ellipsis.
        Text(
            text = entity.fullName ?: "",
            modifier = Modifier.Companion
                .padding(end = pad)
                .weight(1f),
            color = textPrimaryColor,
            style = typography.largeRegular,
            overflow = TextOverflow.Companion.Ellipsis,
            maxLines = 1
        )
        // The chevron is decorative, so it has no content description. Its end padding sits inside
        // the 32dp size, so the drawn icon is smaller than 32dp.
        Image(
            painter = painterResource(R.drawable.vector_right),
            contentDescription = null,
            modifier = Modifier.Companion
                .size(32.dp)
                .padding(end = pad),
            colorFilter = ColorFilter.tint(iconTintColor)
        )
    }
}

/** Toolbar filter button; its icon shows whether a filter is applied. */
@Composable
private fun FilterButtonWithCallbacks(callBacks: PortfolioRosterCallBacks, filterApplied: Boolean) {
    IconButton(onClick = callBacks.onFilterClick) { FilterButtonContent(filterApplied) }
}
