/*
 * Groups the create/edit discussion screen's event handlers into one value, so the screen takes
 * them as a single argument. The handlers cover done and back, topic text, three option toggles,
 * the body, and two dialogs.
 */
package co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

data class CreateEditDiscussionCallbacks(
    val onDoneClick: () -> Unit,
    val onNavigationButtonClick: () -> Unit,
    val onTopicTextChange: (String) -> Unit,
    val onNotifyMembersOptionChange: (Boolean) -> Unit,
    val onNotifyParentsOptionChange: (Boolean) -> Unit,
    val onPrivateDiscussionsOptionChange: (Boolean) -> Unit,
    val onBodyClick: () -> Unit,
    val onCategoryClick: () -> Unit,
    val onChooseCategoryDialogDismiss: () -> Unit,
    val onClearCategory: () -> Unit,
    val onApplyCategory: () -> Unit,
    val onCategoryChange: (DiscussionCategory) -> Unit,
    val onBeldaRenWithGradesClick: () -> Unit,
    val onBeldaRenWithGradesCheckedChange: (Grade, Program) -> Unit,
    val onBeldaRenWithGradesClearSelectAllClick: (Program) -> Unit,
    val onBeldaRenWithGradesDialogDismiss: () -> Unit
)
