package co.quarira.mobilemanagebac.events.editing.deadline.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import co.quarira.mobilemanagebac.login.data.executeRequest
import app.config.TimeZoneConfigurationManager
import app.network.UriFileHelper
import edit.deadline.EditDeadlineRepository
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

class EditDeadlineViewModel(
    rolesManager: UserRoleResolver,
    val eventRepository: EventRepository,
    val openingDateProvider: OpeningDateProvider,
    val resourceManager: ResourceHelper,
    val deadlineRepository: EditDeadlineRepository,
    val rteManager: RteManager,
    val projectTemplateRepository: RalvoNexRepository,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val dateFormatter: SubmissionRepository,
    val contentHelper: UriFileHelper,
    val featureFlags: FileTypeManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditDeadlineUiState>(
    EditDeadlineUiState(
        eventTitleInput = "",
        editorInitialHtml = null,
        tieredDeadlineText = "",
        eventChip = rteManager.getShareHost(),
        dueDate = null,
        showTopBar = false,
        isTurnitin = false,
        editorSelectedText = "",
        editorSelectedHtml = "",
        showLoading = false,
        showDatePicker = false,
        hasBeldaRen = false,
        hasCategories = false,
        hasTemplates = true,
        showProgress = false,
        categories = emptyList(),
        projectTemplates = emptyList(),
        selectedProjectTemplate = null,
        attachedFiles = emptyList(),
        isDropbox = false,
        openingDate = openingDateProvider.immediateOption(),
        openingDateOptions = openingDateProvider.dayOptions(),
        showRalvoNex = true,
        studentCheckEnable = false,
        students = emptyList()
    )
) {

    // Any config value containing "edit" switches to edit mode; a missing config means create
    // mode.
    val isEditMode = savedStateHandle.get<String>("config")?.contains("edit") ?: false
    val role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty()
    val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()
    // Hyphens become underscores so the key matches the normalised literal checked in
    // loadBeldaRen.
    val unionKey = savedStateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")
    val groupId = savedStateHandle.get<String>("KEY_UNION_ID")
        ?: savedStateHandle.get<String>("group_id").orEmpty()

    init {
        initUiState()
    }

    override fun initialize() {
        initUiState()
    }

    suspend fun fetchProjectTemplate() {
        // The flag is set by initUiState before its coroutine starts, so for "groups" unions no
        // student request is made.
        if (!stateFlow.value.showRalvoNex) return
        updateState(state.copy(showLoading = true))

        // Only success clears showLoading; on failure the loading flag stays as it was.
        executeRequest { projectTemplateRepository.getAllStudents(role, groupId) }.processResult(
            onSuccess = { students ->
                updateState(
                    state.copy(
                        students = students,
                        showLoading = false
                    )
                )
            }
        )
    }

    suspend fun loadBeldaRen() {
        // The literal is normalised the same way as unionKey, so "year-groups" and "year_groups"
        // both match.
        val hasGroups = unionKey == "year-groups".replace("-", "_")
        updateState(state.copy(hasBeldaRen = hasGroups))

        // For other unions, templates and categories are never requested and keep their initial
        // state.
        if (!hasGroups) return

        val templates = ArrayList<DeadlineProjectTemplateEntity>()

        // Project templates can only be chosen when creating a deadline
        if (!isEditMode) {
            // A failed template request just leaves the list empty, which sets hasTemplates to
            // false.
            executeRequest {
                deadlineRepository.getProjectTemplates(role, unionKey, groupId)
            }.processResult(
                onSuccess = { templates.addAll(it) },
            )
        }

        val categories = ArrayList<String>()
        // A failed category request leaves the list empty, so hasCategories becomes false and no
        // error is shown.
        executeRequest {
            deadlineRepository.getCategories(role, unionKey, groupId)
        }.processResult(onSuccess = { categories.addAll(it) })

        updateState(
            state.copy(
                hasCategories = categories.isNotEmpty(),
                hasTemplates = templates.isNotEmpty(),
                categories = categories,
                projectTemplates = templates
            )
        )
    }

    // Editor edits also clear showLoading, so typing hides any loading indicator still shown.
    fun updateDeadlineText(html: String, text: String) {
        updateState(
            state.copy(
                editorSelectedText = text,
                editorSelectedHtml = html,
                showLoading = false
            )
        )
    }

    fun initUiState() {
        // The flag is set synchronously, before the coroutine runs, so fetchProjectTemplate reads
        // the final value.
        updateState(
            state.copy(
                showLoading = true,
                showRalvoNex = unionKey != "groups"
            )
        )

        scope.launch {
            // Year groups are awaited first, so categories and templates are in state before the
            // due date or event fields change.
            loadBeldaRen()

            if (!isEditMode) {
                // Default due date derived from the current time in the configured time zone
                val now = x40.g_2.N(timeZoneConfigurationManager.getTimeZone())
                val dueDate = now.T(androidx.appcompat.app.b0_2.A(now.c.c))
                // In create mode students load in a separate coroutine, so the due date is shown
                // without waiting for the student list.
                scope.launch { fetchProjectTemplate() }
                updateState(state.copy(dueDate = dueDate, showLoading = false))
                return@launch
            }

            // In edit mode students are awaited before the event, because assigned users are
            // matched against state.students. Students loaded afterwards would lose those checks.
            fetchProjectTemplate()

            eventRepository.getEvent(
                role,
                eventId,
                unionKey,
                groupId,
                EventCategory.DEADLINE
            ).processResult(
                onSuccess = { event ->
                    val opening = state.openingDateOptions.find { it.days == (event.openingDays ?: 0) }
                        ?: openingDateProvider.immediateOption()
                    val template = event.projectTemplate?.takeIf { it.id != null && it.name != null }
                    val templates = template?.let {
                        DeadlineProjectTemplateEntity(it.id, it.name)
                    }
                    // Mark the students already assigned to the event as checked
                    val selectedStudents = event.assignedUsers?.takeIf { it.isNotEmpty() }?.let { users ->
                        val userIds = users.map { it?.id }
                        val updatedList = mutableListOf<StudentEntity>()
                        state.students.forEach { student ->
                            updatedList.add(
                                if (userIds.contains(student.id)) {
                                    StudentEntity.copyWithInitialChecked(
                                        entity = student,
                                        isChecked = true
                                    )
                                } else {
                                    student
                                }
                            )
                        }
                        updatedList
                    } ?: state.students

                    updateState(
                        state.copy(
                            eventTitleInput = event.title.orEmpty(),
                            editorInitialHtml = event.description,
                            tieredDeadlineText = event.tieredDeadline.orEmpty(),
                            dueDate = event.dueDate,
                            isTurnitin = event.turnitinEnabled ?: false,
                            showLoading = false,
                            hasCategories = templates == null,
                            selectedProjectTemplate = templates,
                            attachedFiles = com.google.gson.internal.o_2.J(event.files ?: emptyList()),
                            isDropbox = event.dropboxEnabled ?: false,
                            openingDate = opening,
                            studentCheckEnable = !event.assignedUsers.isNullOrEmpty(),
                            students = selectedStudents
                        )
                    )
                }
            )
        }
    }

    // showProgress is set even when query is null, and nothing here clears it again.
    fun showLoadingAndRun(query: (() -> Unit)?) {
        updateState(state.copy(showProgress = true))
        query?.invoke()
    }
}
