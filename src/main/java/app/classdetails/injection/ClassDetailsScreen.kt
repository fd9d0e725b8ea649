/*
 * Draws the class details screen from a ClassDetailsUiState. A back button labelled with the
 * resolved title always appears, and the scrollable body appears only when classDetails is
 * non-null. The body is a stack of titled sections, and each one returns early when its content is
 * null or empty, so a missing field leaves no heading or gap. One TitledSection overload shows a
 * single string that can be clickable and can have leading or trailing slots. The other lays out
 * icon-and-text pairs through ChipRowContent inside a FlowRow, and the timetable comes last
 * through TimetableListContent.
 */
package app.classdetails.injection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTimetable
import co.quarira.mobilemanagebac.overview.parent.classDetails.ui.ClassDetailsCallBacks
import co.quarira.mobilemanagebac.overview.parent.classDetails.viewModel.ClassDetailsUiState
import app.deadline.compose.LabeledIconButton
import app.ui.components.RoundedSurface
import app.ui.theme.LocalTypography

// No-op callbacks
private val previewCallBacks = ClassDetailsCallBacks(EmptyAction, IgnoreListAction)

@Composable
internal fun ClassDetailsContent(
    uiState: ClassDetailsUiState,
    callBacks: ClassDetailsCallBacks
) {
    FariaTheme {
        Column {
            // The entity is read once here. When it is null, only the back button renders, with no
            // placeholder in its place.
            val entity: ClassDetailsEntity? = uiState.classDetails
            
            LabeledIconButton(
                text = uiState.title.resolveComposable(),
                onClick = callBacks.onBackPress
            )

            if (entity != null) {
                // Padding comes before verticalScroll in the modifier chain, so the side inset
                // stays outside the scrolling area.
                Column(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_padding_vertical)))
                    
                    TitledSection(title = R.string.name, content = entity.name)
                    TitledSection(title = R.string.description, content = entity.description)
                    // The plural form is picked from the list size, for example the singular form
                    // for one group and the plural for three. Null names become empty chips, and
                    // an empty list hides the section.
                    TitledSection(
                        title = pluralStringResource(R.plurals.subject_groups, entity.coreSubjectGroupList.size), 
                        contentList = entity.coreSubjectGroupList.map { it.icon to it.name.orEmpty() }
                    )
                    // Subjects carry no icon, so each pair's first value is null and
                    // ChipRowContent draws the text alone.
                    TitledSection(
                        title = pluralStringResource(R.plurals.subject, entity.coreSubjectList.size), 
                        contentList = entity.coreSubjectList.map { null to it.name.orEmpty() }
                    )
                    
                    // Teachers with a null name are dropped from the text only, so [Ann, null, Bo]
                    // reads "Ann, Bo". If every name is null the string is empty, and the section
                    // and its click are hidden.
                    val teacherString = entity.classTeachers
                        .filter { it.name != null }
                        .joinToString(", ") { it.name ?: "" }
                    
                    // The click hands over the full classTeachers list, including entries left out
                    // of the displayed text.
                    TitledSection(
                        title = R.string.class_teachers, 
                        content = teacherString, 
                        onClick = { callBacks.onTeacherClick(entity.classTeachers) }, 
                        trailingContent = { 
                            Icon(
                                ImageVector.vectorResource(R.drawable.ic_forward_arrow), 
                                null 
                            ) 
                        }
                    )
                    
                    TitledSection(title = R.string.start_term, content = entity.startTerm)
                    TitledSection(title = R.string.end_term, content = entity.endTerm)
                    
                    // TimeTableSection does its own null and empty check, so it can be called
                    // unconditionally.
                    TimeTableSection(timeTable = entity.timetable)
                    
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_padding_vertical)))
                }
            }
        }
    }
}

@Composable
fun TitledSection(
    title: Int,
    content: String?,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // The early return happens before any layout, so null or "" content hides the title and the
    // spacing below it as well.
    if (content.isNullOrEmpty()) return
    
    val typography = LocalTypography.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(title),
            style = typography.largeRegular
        )
        Spacer(modifier = Modifier.height(12.dp))
        RoundedSurface {
            Row(
                modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading and trailing slots sit in the same row as the text, and no spacing
                // between them is added here.
                leadingContent?.invoke()
                
                Text(
                    text = content,
                    style = typography.largeRegular
                )
                
                trailingContent?.invoke()
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_between_sections)))
    }
}

/**
 * FlowRow needs the experimental opt-in. This overload takes an already resolved title string
 * because callers choose a plural form that depends on the list size.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TitledSection(
    title: String,
    contentList: List<Pair<String?, String>>
) {
    // An empty list hides the whole section, including its title.
    if (contentList.isEmpty()) return
    
    val typography = LocalTypography.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            style = typography.largeRegular
        )
        Spacer(modifier = Modifier.height(12.dp))
        RoundedSurface {
            // ChipRowContent emits one Row per pair as direct FlowRow children, so wrapping breaks
            // only between items, never inside one.
            FlowRow {
                ChipRowContent(contentList)
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_between_sections)))
    }
}

@Composable
fun TimeTableSection(timeTable: List<ClassDetailsTimetable>?) {
    // A null or empty timetable shows no heading.
    if (timeTable.isNullOrEmpty()) return
    
    Column(modifier = Modifier.fillMaxWidth()) {
        // The text's 8dp bottom padding plus the 8dp spacer give a 16dp gap above the surface.
        Text(
            text = stringResource(R.string.timetable),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        RoundedSurface {
            TimetableListContent(timetables = timeTable)
        }
    }
}
