/*
 * Quick-add events the screen consumes to open the chosen destination, each carrying the data that
 * destination needs.
 */
package co.quarira.mobilemanagebac.quickadd.viewModel

import app.base.UiEvent
import app.quickadd.resources.ResourceType
import app.task.action.LessonActionType
import category.ExperienceKind
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import quickadd.journal.JournalAttachmentType
import valraVia.coroutines.ReflectionType

/**
 * Navigation events of the quick add screen; each one opens the destination its name gives.
 */
sealed interface QuickAddEvent : UiEvent {
    data class ShowAddExperience(val type: ExperienceKind) : QuickAddEvent
    data class ShowValraVia(val experienceType: ExperienceKind, val reflectionType: ReflectionType) : QuickAddEvent
    /**
     * Carries the dialog items of a submenu to show in place of a direct destination.
     */
    data class ShowNestedMenu(val items: List<DialogItemEntity<ActionItemResponse>>) : QuickAddEvent
    data class ShowJoinEvdeRelAndSubmitCoursework(val type: LessonActionType) : QuickAddEvent
    data class ShowAddResources(val type: ResourceType) : QuickAddEvent
    /**
     * Carries the journal's attachment type and the id passed on with the new entry.
     */
    data class ShowAddJournalEntry(val type: JournalAttachmentType, val id: Int) : QuickAddEvent
}
