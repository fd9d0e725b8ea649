package app.eventscreen.coroutines

import app.event2.EventCategory
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.data.dto.GenericEventResponse
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import kotlinx.coroutines.launch

suspend fun EventViewModel.loadGenericEventSuspend(genericEventResponse: GenericEventResponse) {
        var localEventEntity: EventEntity? = null
        if (genericEventResponse != null) {
            val alDay = genericEventResponse.allDay ?: false
            // A type string that matches no EventCategory leaves eventType null, which later ends
            // the function before the title is set and the detail fetch runs.
            val eventType = EventCategory.entries.firstOrNull { it.typeName == genericEventResponse.type }
            val eventId = genericEventResponse.id
            val startAt = localDateTimeParser.parseZone(genericEventResponse.startAt)
            val endAt = localDateTimeParser.parseZone(genericEventResponse.endAt)
            localEventEntity = EventEntity(
                name = genericEventResponse.name,
                allDay = alDay,
                id = eventId,
                startAtZoned = startAt,
                endAtZoned = endAt,
                typeEnum = eventType
            )
        }
        // pendingAction takes the route path of the parsed type, or null when the type is unknown.
        pendingAction = localEventEntity?.typeEnum?.routePath
        if (getState().eventOverView == null) {
            setState(getState().copy(eventOverView = localEventEntity))
        }
        if (this.union.isEmpty()) {
            // Map the response's group type to the union path segment
            val value = genericEventResponse.groupType
            // For example, groupType "YearGroup" becomes "year_groups", giving initialConfig
            // "role/year_groups"; unlisted non-null values pass through unchanged.
            this.union = when (value?.lowercase()) {
                "group" -> "groups"
                "class" -> "classes"
                "yeargroup" -> "year_groups"
                else -> value ?: "".lowercase()
            }
            initialConfig = "${this.role}/${this.union}"
        }
        if (this.unionId.isEmpty()) {
            this.unionId = genericEventResponse.groupId.toString()
        }
        val entity = localEventEntity
        if (entity?.typeEnum == null) return
        val title = when (entity.typeEnum) {
            EventCategory.INTERNAL_ASSIGNMENTS -> R.string.ia_details
            EventCategory.TASK -> R.string.task_details
            EventCategory.DEADLINE -> R.string.deadline_details
            EventCategory.PERSONAL_EVENT, EventCategory.EVENT -> R.string.event_details
            EventCategory.ONLINE_LESSON -> R.string.online_lesson_details
        }
        setState(getState().copy(title = title))
        // Both year-group checks compare groupType exactly with "YearGroup", unlike the
        // case-insensitive union mapping above.
        if (entity.typeEnum == EventCategory.DEADLINE && genericEventResponse.groupType == "YearGroup") {
            updateTodoData()
        }
        val isYearGroup = genericEventResponse.groupType == "YearGroup"
        val eventResult = if (isYearGroup) {
            eventRepository.getEventIbPa(
                userId = this.role,
                eventId = this.eventId,
                eventSectionId = "year_group",
                type = entity.typeEnum
            )
        } else {
            eventRepository.getEvent(
                userId = this.role,
                eventId = this.eventId,
                eventParentId = this.union,
                eventSectionId = this.unionId,
                type = entity.typeEnum
            )
        }
        eventResult.doOnSuccess { eventOverview ->
            setState(getState().copy(eventOverView = eventOverview, isHeaderExpand = true))
            // The continuation runs in its own coroutine, so hideLoading below may run before it
            // finishes.
            scope.launch {
                LoadEventSuccessContinuation(this@loadGenericEventSuspend).onSuccess(eventOverview)
            }
            hideLoading()
        }
    }
