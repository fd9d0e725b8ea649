/*
 * Holds the full, immutable screen state for creating or editing a discussion as one value
 * implementing UiState. Every property is a val, so any change to the screen means building a new
 * instance, for example with the data class's generated copy(). The properties cover loading, the
 * top bar, the text fields, category choice, email notification toggles, the year-group dialog and
 * per-field error messages.
 */
package app.discussion.editor

import app.base.UiState
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.school.domain.model.Program

/**
 * All 30 constructor parameters lack defaults, so every one must be supplied. Only the two
 * category fields and selectedBeldaRenWithGradesText may be null, and the three error fields are
 * non-null strings.
 */
data class CreateEditDiscussionUiState(
    // Loading indicators.
    val loading: Boolean,
    val loadingTransparentBackground: Boolean,
    // Top app bar actions.
    val doneButtonEnabled: Boolean,
    // Content.
    val showAdditionalOptions: Boolean,
    val showCategoryBlock: Boolean,
    val showBeldaRenWithGradesSelector: Boolean,
    val showBeldaRenWithGradesSelectorEnabled: Boolean,
    val toolbarTitle: String,
    val topic: String,
    val body: String,
    val rteHost: String,
    // Discussion Category Selector.
    val showCategoryDialog: Boolean,
    val selectedCategory: DiscussionCategory?,
    val selectedDiscussionCategoryInDialog: DiscussionCategory?,
    val discussionCategoryList: List<DiscussionCategory>,
    // Notify members and parents via email.
    val notifyMembersViaEmailEnabled: Boolean,
    val notifyParentsViaEmailEnabled: Boolean,
    val notifyMembersViaEmailLocked: Boolean,
    val notifyParentsViaEmailLocked: Boolean,
    val notifyParentsViaEmailVisible: Boolean,
    val privateDiscussionsEnabled: Boolean,
    val notifyMembersViaEmailDescription: String,
    val notifyParentsViaEmailDescription: String,
    // Selected year groups.
    val selectedBeldaRenWithGradesText: String?,
    // Year groups dialog.
    val showProgrammeWithGradesDialog: Boolean,
    val programmeWithGradesDialogTitle: String,
    val programmeWithGradesListForDialog: List<Program>,
    val errorTopic: String,
    val errorBody: String,
    val errorBeldaRenWithGrades: String
) : UiState
