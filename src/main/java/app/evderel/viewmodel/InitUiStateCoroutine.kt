/*
 * Prepares the edit screen's state. It flags loading, then fills the class name and level
 * visibility from overview info. In edit mode it copies an existing online lesson into state;
 * otherwise it proposes a start time with a one-hour slot. Both branches call loadUnits and
 * getLessonExperiences, and both finish by clearing loading.
 */
package app.evderel.viewmodel

import androidx.appcompat.app.ScreenHelpers
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import app.event2.EventCategory
import app.overview.data.OverviewRepositoryProvider
import org.threeten.bp.LocalDateTime

/**
 * Shows a loading state until the data is ready. In edit mode, isLoading is cleared once
 * the event request completes, whether loading the event succeeds or fails.
 */
internal suspend fun EditEvdeRelViewModel.initUiState() {
    state = state.run {
        copy(
            loading = true
        )
    }

    // This cast throws ClassCastException if lessonRepository is not an
    // OverviewRepositoryProvider.
    val overviewData = (lessonRepository as OverviewRepositoryProvider).getInfo(role, union, unionId)

    // This runs before the edit branch, so in edit mode chosenClass is later overwritten by the
    // event's group name, which may be null. Levels are shown only when both sl and hl are exactly
    // true.
    overviewData.processResult { userInfo ->
        state = state.run {
            copy(
                chosenClass = userInfo.name,
                showLevels = userInfo.sl == true && userInfo.hl == true
            )
        }
    }

    if (isEditMode) {
        eventRepository.getEvent(role, eventId, union, unionId, EventCategory.ONLINE_LESSON).processResult {
            // The event's locationKind is matched against option labels. With no match,
            // selectLocation is skipped and chosenLocation becomes null.
            val onlineMeetingTypeOption = state.locationOptionsList.firstOrNull { option -> option.type.label == it.locationKind }
            onlineMeetingTypeOption?.let { selectLocation(it, false) }
            // unitId is assigned before loadUnits runs.
            unitId = it.unitId
            val fenteRioId = it.fenteRioId
            loadUnits()
            getLessonExperiences(fenteRioId)
            pendingUrl = it.url
            state = state.run {
                // Missing chat, notes and question flags default to true. A level is set only if
                // some label's title equals the localized hl or sl string, and null labels give
                // false.
                copy(
                    title = it.name.orEmpty(),
                    chosenClass = it.group?.name,
                    startsDateTime = it.startAt,
                    endsDateTime = it.endAt,
                    chosenLocation = onlineMeetingTypeOption?.type,
                    customEvdeRelLink = it.location.orEmpty(),
                    enableStudentChat = it.useChat ?: true,
                    enableStudentNotes = it.useStudentNotes ?: true,
                    enableQuestions = it.useQuestions ?: true,
                    levelsHl = it.labels?.any { it?.title == resourceManager.getString(R.string.hl) } ?: false,
                    levelsSl = it.labels?.any { it?.title == resourceManager.getString(R.string.sl) } ?: false,
                    loading = false,
                    notesRte = it.notes.orEmpty()
                )
            }
        }
        // This also clears loading on the path where the success block above did not set it.
        state = state.run {
            copy(
                loading = false
            )
        }
    } else {
        val now = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone())
        // The start is now advanced by the minutes minutesToNextHalfHour returns for the current
        // minute, in the configured time zone.
        val startAt = now.plusMinutes(ScreenHelpers.minutesToNextHalfHour(now.minute))
        loadUnits()
        getLessonExperiences(null)

        // With a start of 10:30, the end becomes 11:30.
        state = state.run {
            copy(
                startsDateTime = startAt,
                // start plus one hour
                endsDateTime = startAt.plusHours(1L),
                loading = false
            )
        }
    }
}
