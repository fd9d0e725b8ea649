/*
 * Renders the student picker list. It filters the given students by the search query, then shows
 * the matches in a padded card holding a lazy column, with a spacer section below. Nothing is
 * drawn when no student matches.
 */
package app.differentiation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import app.ui.components.SectionSpacer
import app.ui.components.Card

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

object StudentListScreen {
    @Composable
    fun render(
        searchQuery: String,
        studentList: List<StudentEntity>,
        onStudentStateChange: (StudentEntity, Boolean) -> Unit
    ) {
        // An empty query keeps the full list. Otherwise a case-insensitive substring match on
        // fullName is used, and students with a null name are dropped; for example, the query "an"
        // keeps both "Anna" and "Dan".
        val filteredStudents = if (searchQuery.isEmpty()) studentList else studentList.filter {
            it.fullName?.contains(
                searchQuery,
                ignoreCase = true
            ) == true
        }

        if (!filteredStudents.isNullOrEmpty()) {
            Column {
                Card(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        bottom = dimensionResource(R.dimen.form_vertical_margin)
                    )
                ) {
                    // Row toggles are forwarded unchanged to onStudentStateChange.
                    LazyColumn(content = StudentListContent(onStudentStateChange, filteredStudents))
                }
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    SectionSpacer()
                }
            }
        }
    }

}
