/*
 * Copies a loaded discussion into the editor: checks grades per program, decides parent-email
 * visibility and fills the form fields, ending loading.
 */
package app.discussion.editor

import app.discussion.model.Discussion
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class ApplyLoadedDiscussion(private val viewModel: CreateEditDiscussionViewModel) {
    suspend operator fun invoke(loadState: Discussion) {
        viewModel.programs?.forEach { program ->
            var selectedCount = 0
            program.gradeList.forEach { grade ->
                grade.checked = loadState.sharedInGrades.contains(grade.uid)
                if (grade.checked) {
                    selectedCount++
                }
            }
            // True unless all grades are checked: 2 of 3 shared gives true, 3 of 3 gives false.
            program.selectAllGradesState = selectedCount != program.gradeList.size
        }

        // Parent email is hidden only for a parent-authored discussion opened by a parent user.
        val isDiscussionsOfTypeUnion = loadState.author?.role == "Parent" && viewModel.rolesManager.isParent()

        viewModel.state = (viewModel.state.copy(
                loading = false,
                notifyParentsViaEmailVisible = !isDiscussionsOfTypeUnion,
                topic = loadState.topic,
                body = loadState.body,
                selectedCategory = loadState.discussionCategory,
                privateDiscussionsEnabled = loadState.isPrivate,
                notifyMembersViaEmailDescription = viewModel.selectedGroups,
            )
        )
    }
}
