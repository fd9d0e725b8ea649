/*
 * Fills a lazy list scope with one StudentItemRenderer row per student, passing the selection
 * callback down to each row.
 */
package app.differentiation

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

import androidx.compose.foundation.lazy.LazyListScope

class StudentListContent(
    private val onStateChange: (StudentEntity, Boolean) -> Unit,
    private val students: List<StudentEntity>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyScope: LazyListScope) {
        val visibleItems = students
        val count = visibleItems.size
        val keyLookup = StudentKeyLookup(visibleItems)
        val itemRenderer = StudentItemRenderer(students, visibleItems, onStateChange)

        // No keys are given, so rows are tracked by position; StudentKeyLookup returns null as the
        // content type for every row.
        lazyScope.items(
            count = count,
            key = null,
            contentType = keyLookup,
            itemContent = { index -> itemRenderer.render(index) }
        )
    }

}
