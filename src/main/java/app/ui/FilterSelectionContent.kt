/*
 * Stores every argument of the filter selection composable so it can be run again later as a
 * Composer-taking function. Its invoke hands the stored visibility, category and program choices
 * and their callbacks back to showFilterSelection unchanged.
 */
package app.ui

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.school.domain.model.Program
import discussion.repository.DiscussionVisibility

/**
 * Recomposes the filter selection content with the captured arguments.
 */
internal class FilterSelectionContent(
    internal val selectedItem: DiscussionVisibility,
    internal val items: List<DiscussionVisibility>,
    internal val selectedCategory: DiscussionCategory,
    internal val categories: List<DiscussionCategory>,
    internal val programs: List<Program>?,
    internal val selectedPrograms: List<Program>,
    internal val onItemSelected: (DiscussionVisibility) -> Unit,
    internal val onCategorySelected: (DiscussionCategory) -> Unit,
    internal val onProgramSelected: (Program) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * composerChanged is not forwarded. Instead, changedFlags with its lowest bit forced on (for
     * example 6 becomes 7) goes through h00.b_2.i before reaching showFilterSelection.
     */
    override fun invoke(
        composer: Composer?,
        composerChanged: Int,
    ) = showFilterSelection(
        selectedItem,
        items,
        selectedCategory,
        categories,
        programs,
        selectedPrograms,
        onItemSelected,
        onCategorySelected,
        onProgramSelected,
        composer,
        h00.b_2.i(changedFlags or 1),
    )
}
