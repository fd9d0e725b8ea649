/*
 * Holds the state of the discussion create and edit form and the work behind it. Route arguments
 * are read from the SavedStateHandle into fields. From these, initialize decides between edit and
 * create mode, picks the notification texts and which options show, then starts independent
 * coroutines that load the existing discussion (edit mode only), the categories and the programs.
 * The category and year group dialogs change state through the on-handlers. The grade checkboxes
 * mutate the loaded Program and Grade objects in place, and selectedGroups turns the count of
 * programs with a checked grade into a label.
 */
package co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.school.domain.model.Program
import app.events.model.EventFilter
import app.discussion.editor.ApplyLoadedDiscussion
import app.discussion.editor.CreateEditDiscussionUiState
import app.event2.EventCategory
import app.route.Empty
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.school.domain.model.Grade
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.overview.data.OverviewRepositoryProvider
import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.repository.DiscussionRepository
import discussion.repository.GetDiscussionCategoriesContinuation
import school.data.childrenPrograms
import school.data.SchoolRepositoryProvider
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver

class CreateEditDiscussionViewModel(
    val repository: DiscussionRepository,
    private val schoolRepository: SchoolRepositoryProvider,
    val resources: ResourceHelper,
    val rteManager: RteManager,
    val rolesManager: UserRoleResolver,
    val analyticsTracker2: OverviewRepositoryProvider?,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<CreateEditDiscussionUiState>(
    initialState = CreateEditDiscussionUiState(
        true, false, true, true, false, false, true, "", "", "",
        rteManager.shareHost, false, null, null, emptyList(), false, false, false, false, true,
        false, "", "", null, false, "", emptyList(), "", "", "",
    )
) {
    val unionId = savedStateHandle.get<String>("KEY_UNION_ID").orEmpty()
    /**
     * Dashes become underscores before lookup, so an argument "a-b" reaches EventFilter.fromPath
     * as "a_b"; a missing argument gives an empty key.
     */
    val configKey = savedStateHandle.get<String>("config")?.replace('-', '_').orEmpty()
    /**
     * A missing id falls back to 0, which isEdit below treats as create mode.
     */
    val discussionId = savedStateHandle.get<Int>("KEY_DISCUSSION_ID") ?: 0
    private val eventType = savedStateHandle.get<String>("KEY_EVENT_TYPE")
    val eventId = savedStateHandle.get<String>("KEY_EVENT_ID")
    val discussionType = EventFilter.fromPath(configKey)
    /**
     * Null when no category's routePath equals the passed event type.
     */
    val eventKind = EventCategory.values().find { it.routePath == eventType }
    val isEdit = discussionId != 0
    /**
     * Null until loadPrograms succeeds; the grade dialog and the selection counts treat null as no
     * programs.
     */
    var programs: List<Program>? = null
    private var loadJob: Job? = null
    /** The running save, so Done starts no second save while one is in flight. */
    var saveJob: Job? = null
    var lastPosition: Int? = null

    /**
     * The property initializers above run before this block because they are declared first, so
     * initialize sees the real isEdit, discussionType and eventId.
     */
    init {
        initialize()
    }

    override fun initialize() {
        // Notification options start checked only when creating; in edit mode they start
        // unchecked. Only edit mode loads before the form shows.
        setState {
            copy(
                loading = isEdit,
                toolbarTitle = resources.getString(if (isEdit) R.string.edit_discussion else R.string.create_discussion),
                notifyMembersViaEmailEnabled = !isEdit,
                notifyParentsViaEmailEnabled = !isEdit
            )
        }
        // Only edit mode fetches the existing discussion, whose fields fill the form.
        scope.launch {
            if (isEdit) {
                loadDiscussion()
            }
        }
        // For each discussion type this picks the members description, the parents description and
        // whether the year group selector shows. IB and YEAR_GROUPS share the same texts. PA has
        // no parents text, and its selector shows only when no event id was passed. Any other type
        // gets empty texts and no selector.
        val (beldaRenNotificationDescription, parentsBeldaRenNotificationDescription, isNotificationVisible) = when (discussionType) {
            EventFilter.IB -> Triple(
                first = resources.getString(R.string.notify_members_via_email_description_year_group),
                second = resources.getString(R.string.notify_parents_via_email_description_year_group),
                third = false
            )

            EventFilter.PA -> Triple(
                first = resources.getString(R.string.notify_members_via_email_description_parent_association),
                second = "",
                third = eventId.isNullOrEmpty()
            )

            EventFilter.CLASSES -> Triple(
                first = resources.getString(R.string.notify_members_via_email_description_class),
                second = resources.getString(R.string.notify_parents_via_email_description_class),
                third = false
            )

            EventFilter.GROUPS -> Triple(
                first = resources.getString(R.string.notify_members_via_email_description_group),
                second = resources.getString(R.string.notify_parents_via_email_description_group),
                third = false
            )

            EventFilter.YEAR_GROUPS -> Triple(
                first = resources.getString(R.string.notify_members_via_email_description_year_group),
                second = resources.getString(R.string.notify_parents_via_email_description_year_group),
                third = false
            )

            else -> Triple(
                first = "",
                second = "",
                third = false
            )
        }
        // Additional options show only to staff, and never for PA discussions.
        setState {
            copy(
                showBeldaRenWithGradesSelector = isNotificationVisible,
                showAdditionalOptions = rolesManager.isStaff() && discussionType != EventFilter.PA,
                notifyMembersViaEmailDescription = beldaRenNotificationDescription,
                notifyParentsViaEmailDescription = parentsBeldaRenNotificationDescription,
            )
        }
        // The three launches in initialize have no order between them. If the categories request
        // fails, the list keeps its previous value.
        scope.launch {
            executeRequest { GetDiscussionCategoriesContinuation(repository, unionId, configKey).execute() }
                .doOnSuccess { categories -> setState { copy(discussionCategoryList = categories) } }
        }
        scope.launch {
            loadPrograms()
        }
    }

    private suspend fun loadDiscussion() {
        // On success, ApplyLoadedDiscussion applies the loaded discussion to the state; on error
        // only the loading flag is cleared, so the form stays as initialized.
        repository.getDiscussion(unionId, configKey, discussionId, eventKind, eventId)
            .doOnSuccess { discussion -> ApplyLoadedDiscussion(this)(discussion) }
            .doOnError { setState { copy(loading = false) } }
    }

    // Parents get their children's programs, everyone else the school's programs
    suspend fun loadPrograms() {
        val result = if (rolesManager.isParent()) {
            schoolRepository.childrenPrograms()
        } else {
            schoolRepository.getPrograms()
        }
        // A failed request leaves programs as it was.
        result.doOnSuccess { programs = it }
    }

    // Counts the programs that have at least one checked grade
    private fun getSelectedGroups() = programs?.sumOf { program ->
        if (program.gradeList.firstOrNull { it.checked } != null) 1L else 0L
    }?.toInt() ?: 0

    /**
     * Gives the same uids as selectedGradeUids, but an empty list instead of null when programs
     * are not loaded.
     */
    private fun getSelectedGroupsUids() = programs?.flatMap { it.gradeList }?.filter { it.checked }?.map { it.uid } ?: emptyList()

    /** Back arrow: the fragment pops itself on [Empty]. */
    fun onNavigationButtonClick() {
        sendEvent(Empty())
    }

    /** Picks a category inside the dialog; it is committed only by [onApplyCategory]. */
    fun onCategoryChange(category: DiscussionCategory) {
        setState { copy(selectedDiscussionCategoryInDialog = category) }
    }

    /** Commits the dialog's pick and closes the dialog. */
    fun onApplyCategory() {
        setState { copy(selectedCategory = selectedDiscussionCategoryInDialog, showCategoryDialog = false) }
    }

    /** Drops the chosen category and the dialog's pick, and closes the dialog. */
    fun onClearCategory() {
        setState { copy(selectedCategory = null, selectedDiscussionCategoryInDialog = null, showCategoryDialog = false) }
    }

    /** Opens the year groups dialog with the loaded programs. */
    fun onBeldaRenWithGradesClick() {
        // The dialog gets the same programs list, because orEmpty returns a non-null list
        // unchanged, so checkbox changes on its grades also change programs.
        setState {
            copy(
                showProgrammeWithGradesDialog = true,
                programmeWithGradesListForDialog = programs.orEmpty()
            )
        }
    }

    /** Toggles one grade of a program and refreshes the selected year groups text. */
    fun onBeldaRenWithGradesCheckedChange(grade: Grade, program: Program) {
        // Mutates the shared Grade in place, so both programs and the dialog list see the change
        // without a new copy of the list in the state.
        grade.checked = !grade.checked
        // True while at least one grade of this program is unchecked, and false once every grade
        // is checked.
        program.selectAllGradesState = program.gradeList.any { !it.checked }
        // Also clears any year group error, since the selection has just changed.
        setState { copy(selectedBeldaRenWithGradesText = selectedGroups, errorBeldaRenWithGrades = "") }
    }

    /** Uids of the checked grades of every program, or null when no programs are loaded. */
    fun selectedGradeUids(): List<Long>? =
        programs?.flatMap { it.gradeList }?.filter { it.checked }?.map { it.uid }

    /** Closes the year groups dialog; the checked grades stay as they are. */
    fun onBeldaRenWithGradesDialogDismiss() {
        setState { copy(showProgrammeWithGradesDialog = false) }
    }

    /**
     * Counts programs that have a checked grade, not grades. With programs whose grades are
     * checked as [yes, no], [no] and [yes], the count is 2 and the plural label is built for 2. A
     * count of 0, or programs not yet loaded, gives an empty string.
     */
    val selectedGroups: String
        get() {
            return getSelectedGroups()
                .let {
                    if (it == 0) null
                    else resources.getQuantityString(R.plurals.plurals_year_groups_selected, it)
                }
                .orEmpty()
        }
}
