/*
 * Backs a form for creating or editing a deadline: every change goes through updateState with a
 * copy of one EditDeadlineUiState, and setup comes from navigation arguments in SavedStateHandle.
 * On start, initUiState loads categories and templates when the union is a year group. In create
 * mode it then proposes a due date; in edit mode it loads students first and then the saved
 * deadline, which is mapped onto the state. UI callbacks either change state directly, send
 * one-off events for the screen to handle, or hand action objects to showLoadingAndRun, which
 * marks the form as changed before running them.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import co.quarira.mobilemanagebac.login.data.executeRequest
import app.config.TimeZoneConfigurationManager
import app.network.UriFileHelper
import edit.deadline.EditDeadlineRepository
import edit.deadline.GetCategoriesCoroutine
import edit.deadline.GetProjectTemplatesCoroutine
import app.event2.EventCategory
import app.event2.EventRepository
import files.FileTypeManager
import kotlinx.coroutines.launch
import events.editing.opening.OpeningDateProvider
import app.events.students.RalvoNexRepository
import app.submission2.SubmissionRepository
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.data.entity.FileAsset
import deadline.edit.events.ApplyFlagOrDefault
import deadline.edit.events.ApplyFlagWithCheck
import deadline.edit.events.CategoriesLoadedEvent
import deadline.edit.events.ClearEvent
import deadline.edit.events.CloseEvent
import deadline.edit.events.OpeningDatesLoadedEvent
import deadline.edit.events.RemoveUploadedFileClick
import deadline.edit.events.ResetEvent
import deadline.edit.events.RetryEvent
import deadline.edit.events.SelectTemplateAction
import deadline.edit.events.SetNameAction
import deadline.edit.events.StudentsLoadedEvent
import deadline.edit.events.VisibilityEvent
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

/**
 * The starting state shows both the project template and the RalvoNex sections; initUiState and
 * loadBeldaRen then switch these flags to match the union and the data loaded.
 */
class EditDeadlineViewModel(
    rolesManager: UserRoleResolver,
    val eventRepository: EventRepository,
    val openingDateProvider: OpeningDateProvider,
    val resourceManager: ResourceHelper,
    val deadlineRepository: EditDeadlineRepository,
    val rteManager: RteManager,
    val projectTemplateRepository: RalvoNexRepository,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val submissionRepository: SubmissionRepository,
    val contentHelper: UriFileHelper,
    val featureFlags: FileTypeManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditDeadlineUiState>(
    EditDeadlineUiState(
        name = "",
        chosenCategory = null,
        notesRte = "",
        rteHost = rteManager.shareHost,
        dateTime = null,
        notifyViaEmail = false,
        turnitin = false,
        errorName = "",
        errorDateTime = "",
        loading = false,
        showCancelDialog = false,
        showCategoriesAndProjectTemplate = false,
        showCategory = false,
        showProjectTemplate = true,
        wasChanged = false,
        categoryList = emptyList(),
        projectTemplateList = emptyList(),
        chosenProjectTemplate = null,
        assets = emptyList(),
        courseworkSubmissionChecked = false,
        chosenOpeningDate = openingDateProvider.immediateOption(),
        openingDateList = openingDateProvider.dayOptions(),
        showRalvoNex = true,
        notifyRalvoNex = false,
        studentList = emptyList()
    )
) {

    // Edit mode is true when the "config" argument contains "edit" anywhere, and false when the
    // argument is absent.
    val isEditMode = savedStateHandle.get<String>("config")?.contains("edit") ?: false
    // An explicit KEY_ROLE argument takes precedence over the resolver's role name; with neither,
    // the role is empty.
    val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()
    val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()
    // Hyphens become underscores so the key matches the normalised literal checked in
    // loadBeldaRen.
    val unionKey = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    // KEY_UNION_ID is tried first, then "group_id", and the value falls back to an empty string.
    val groupId = savedStateHandle.get<String>("KEY_UNION_ID")
        ?: savedStateHandle.get<String>("group_id").orEmpty()

    // Construction and initialize both start the same load, so initialize reloads the whole form
    // from scratch.
    init {
        initUiState()
    }

    override fun initialize() {
        initUiState()
    }

    // This returns early when showRalvoNex is false, which initUiState sets for the "groups" union
    // before this can run. On success it fills studentList; on failure the list stays as it was.
    suspend fun fetchProjectTemplate() {
        if (!stateFlow.value.showRalvoNex) return
        updateState(state.copy(loading = true))

        // The loading flag is cleared once the request finishes, whether it succeeds or fails.
        executeRequest { projectTemplateRepository.getAllStudents(role, groupId) }.processResult(
            onSuccess = { students ->
                updateState(
                    state.copy(
                        studentList = students,
                        loading = false
                    )
                )
            }
        )
        updateState(state.copy(loading = false))
    }

    suspend fun loadBeldaRen() {
        // For example, a KEY_UNION of "year-groups" is stored as "year_groups" and matches the
        // literal here; any other union hides categories and templates and skips both requests.
        val hasGroups = unionKey == "year-groups".replace("-", "_")
        updateState(state.copy(showCategoriesAndProjectTemplate = hasGroups))

        if (!hasGroups) return

        // Each request fills a local list, so a failed request leaves its list empty and hides the
        // matching picker in the final update.
        val templates = ArrayList<DeadlineProjectTemplateEntity>()

        // Project templates can only be chosen when creating a deadline
        if (!isEditMode) {
            executeRequest {
                GetProjectTemplatesCoroutine(deadlineRepository, role, unionKey, groupId)()?.items.orEmpty()
            }.processResult(
                onSuccess = { templates.addAll(it) },
            )
        }

        val categories = ArrayList<String>()
        // Categories without a name are dropped, so only named ones reach categoryList and decide
        // showCategory.
        executeRequest {
            GetCategoriesCoroutine(deadlineRepository, role, unionKey, groupId)()?.items.orEmpty().mapNotNull { it.name }
        }.processResult(onSuccess = { categories.addAll(it) })

        updateState(
            state.copy(
                showCategory = categories.isNotEmpty(),
                showProjectTemplate = templates.isNotEmpty(),
                categoryList = categories,
                projectTemplateList = templates
            )
        )
    }

    // Only the HTML form is stored as the notes, and this also clears the loading flag.
    fun updateDeadlineText(html: String, text: String) {
        updateState(
            state.copy(
                notesRte = html,
                loading = false
            )
        )
    }

    // Loading and showRalvoNex are set before the coroutine starts, so loadBeldaRen and
    // fetchProjectTemplate already see the final showRalvoNex value.
    fun initUiState() {
        updateState(
            state.copy(
                loading = true,
                showRalvoNex = unionKey != "groups"
            )
        )

        scope.launch {
            loadBeldaRen()

            if (!isEditMode) {
                // Default due date derived from the current time in the configured time zone
                val now = org.threeten.bp.LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
                // The due date is the current local time plus the minute offset returned by
                // ScreenHelpers.minutesToNextHalfHour for the current minute; plusMinutes leaves
                // seconds unchanged.
                val dueDate = now.plusMinutes(androidx.appcompat.app.ScreenHelpers.minutesToNextHalfHour(now.minute))
                // The student list loads in its own coroutine, so the proposed due date is shown
                // without waiting for it; fetchProjectTemplate sets and clears loading itself.
                scope.launch { fetchProjectTemplate() }
                updateState(state.copy(dateTime = dueDate, loading = false))
                return@launch
            }

            // This call is awaited in edit mode so that studentList is filled before the saved
            // assignees are matched against it below.
            fetchProjectTemplate()

            eventRepository.getEvent(
                role,
                eventId,
                unionKey,
                groupId,
                EventCategory.DEADLINE
            ).processResult(
                onSuccess = { event ->
                    val opening = state.openingDateList.find { it.id == (event.dropboxOpeningDays ?: 0) }
                        ?: openingDateProvider.immediateOption()
                    val template = event.projectTemplate?.takeIf { it.id != null && it.name != null }
                    val templates = template?.let {
                        DeadlineProjectTemplateEntity(it.id, it.name)
                    }
                    // Mark the students already assigned to the event as checked
                    val selectedStudents = event.assignedUsers?.takeIf { it.isNotEmpty() }?.let { users ->
                        val userIds = users.map { it?.id }
                        val updatedList = mutableListOf<StudentEntity>()
                        state.studentList.forEach { student ->
                            updatedList.add(
                                if (userIds.contains(student.id)) {
                                    student.copy(initialChecked = true)
                                } else {
                                    student
                                }
                            )
                        }
                        updatedList
                    } ?: state.studentList

                    updateState(
                        state.copy(
                            name = event.name.orEmpty(),
                            notesRte = event.notes.orEmpty(),
                            chosenCategory = event.deadlineCategory,
                            dateTime = event.dueDate ?: event.startAt,
                            turnitin = event.enableTurnitin ?: false,
                            loading = false,
                            showCategory = templates == null,
                            chosenProjectTemplate = templates,
                            assets = event.assets ?: emptyList(),
                            courseworkSubmissionChecked = event.enableDropbox ?: false,
                            chosenOpeningDate = opening,
                            notifyRalvoNex = !event.assignedUsers.isNullOrEmpty(),
                            studentList = selectedStudents
                        )
                    )
                }
            )
            // A failed load is shown by processResult; the loading overlay is lifted either way.
            updateState(state.copy(loading = false))
        }
    }

    // wasChanged is set even when query is null, and nothing here clears it again.
    fun showLoadingAndRun(query: (() -> Unit)?) {
        updateState(state.copy(wasChanged = true))
        // The query runs only after wasChanged is already true, so any state it writes is built on
        // a state that counts as changed.
        query?.invoke()
    }

    /** Same path as system back: asks before discarding unsaved changes. */
    fun onCancel() = sendEvent(VisibilityEvent(true))

    // Adding only sends RetryEvent; the screen layer reacts to it.
    fun onAdd() = sendEvent(RetryEvent)

    // Each name edit goes through SetNameAction and marks the form as changed.
    fun onChangeName(name: String) = showLoadingAndRun(SetNameAction(this, name))

    fun onDateClicked(dateTime: LocalDateTime, type: SessionBoundary) = sendEvent(CloseEvent)

    fun onTimeClicked(dateTime: LocalDateTime, type: SessionBoundary) = sendEvent(ClearEvent)

    // Dismissing the cancel dialog just hides it and leaves wasChanged and the entered values
    // alone.
    fun cancelDialogCancelClicked() = updateState(state.copy(showCancelDialog = false))

    // Discarding is passed on as ResetEvent rather than being handled in this class.
    fun cancelDialogDiscardClicked() = sendEvent(ResetEvent)

    // The email toggle writes the state directly and, unlike the Turnitin and submission toggles,
    // does not set wasChanged.
    fun onNotifyViaEmailChanged(checked: Boolean) = updateState(state.copy(notifyViaEmail = checked))

    fun onTurnitinChanged(checked: Boolean) = showLoadingAndRun(ApplyFlagOrDefault(this, checked))

    fun onSubmissionSwitcherChanged(checked: Boolean) = showLoadingAndRun(ApplyFlagWithCheck(this, checked))

    // The action is invoked directly rather than through showLoadingAndRun, so removing a file
    // does not set wasChanged here.
    fun onRemoveUploadedFileClick(asset: FileAsset) = RemoveUploadedFileClick(asset, this)()

    // The picker gets the current options and the current selection so it can show which one is
    // chosen.
    fun onSubmissionOpenDateClicked() = sendEvent(OpeningDatesLoadedEvent(state.openingDateList, state.chosenOpeningDate))

    fun onCategorySpinnerClicked() = sendEvent(CategoriesLoadedEvent(state.categoryList, state.chosenCategory))

    // The template list is passed as a new ArrayList copy of the state's list.
    fun onProjectTemplateClicked(template: DeadlineProjectTemplateEntity) =
        showLoadingAndRun(SelectTemplateAction(this, ArrayList(state.projectTemplateList), template))

    // Clearing the template sets chosenProjectTemplate to null and also marks the form as changed.
    fun onProjectTemplateClear() = showLoadingAndRun { updateState(state.copy(chosenProjectTemplate = null)) }

    // The student picker receives the current list, including any initialChecked flags set while
    // loading an edit.
    fun onSelectStudentSpinnerClicked() = sendEvent(StudentsLoadedEvent(state.studentList))

    /** Opens the rich-text editor on the notes, titled like the notes field. */
    fun onEditNotes() {
        // The editor input is built from the notes HTML currently in state, and NotesLoadedEvent
        // is sent from the same coroutine once the input is ready.
        scope.launch {
            val data = rteManager.buildZalnoToInputData(
                html = state.notesRte,
                mode = rte.EditorMode.STANDARD,
                title = resourceManager.getString(co.quarira.mobilemanagebac.R.string.notes)
            )
            sendEvent(deadline.edit.events.NotesLoadedEvent(data))
        }
    }

    /** Opens the file picker with its default choices (no options given). */
    fun onUploadFileClick() = sendEvent(deadline.edit.events.ShowOptionsEvent(null))

    // This only records the choice and leaves wasChanged untouched.
    fun onNotifyRalvoNex(checked: Boolean) = updateState(state.copy(notifyRalvoNex = checked))

    /** Shows the server's first message for the name and the due date; the other one is cleared. */
    fun onValidationErrors(errors: Map<String, List<String>>) = updateState(
        state.copy(
            errorName = errors["name"]?.firstOrNull().orEmpty(),
            errorDateTime = errors["start_at"]?.firstOrNull().orEmpty()
        )
    )
}
