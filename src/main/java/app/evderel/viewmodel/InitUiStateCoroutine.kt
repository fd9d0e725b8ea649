package app.evderel.viewmodel

import androidx.appcompat.app.b0_2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import app.event2.EventCategory
import app.overview.data.OverviewRepositoryProvider
import org.threeten.bp.LocalDateTime

/**
 * Shows a loading state until the data is ready. In edit mode, isLoading is cleared only inside
 * the event result handler, so if loading the event fails, the loading state stays on.
 */
internal suspend fun EditEvdeRelViewModel.initUiState() {
    state = state.run {
        copy(
            isLoading = true
        )
    }

    // This cast throws ClassCastException if _lessonRepository is not an
    // OverviewRepositoryProvider.
    val overviewData = (_lessonRepository as OverviewRepositoryProvider).getInfo(role, union, unionId)

    overviewData.processResult { userInfo ->
        state = state.run {
            copy(
                nameGroupingField = userInfo.name,
                chatMessageOptionVisible = userInfo.sl == true && userInfo.hl == true
            )
        }
    }

    if (isEditMode) {
        eventRepository.getEvent(role, eventId, union, unionId, EventCategory.ONLINE_LESSON).processResult {
            // Matches the event's locationKind to a known option. If nothing matches, no location
            // is selected and locationKindField is null.
            val onlineMeetingTypeOption = state.locationOptionsList.firstOrNull { option -> option.type.key == it.locationKind }
            onlineMeetingTypeOption?.let { selectLocation(it, false) }
            unitId = it.unitId
            val fenteRioId = it.fenteRioId
            loadUnits()
            getLessonExperiences(fenteRioId)
            // The URL is kept in pendingUrl and not written into the state here.
            pendingUrl = it.url
            state = state.run {
                copy(
                    nameField = it.name.orEmpty(),
                    nameGroupingField = it.group?.name,
                    startDatePickerValue = it.startAt,
                    endDatePickerValue = it.endAt,
                    locationKindField = onlineMeetingTypeOption?.type,
                    locationField = it.location.orEmpty(),
                    isChatEnabledAllowed = it.useChat ?: true,
                    isStudentAccessNotesEnabledAllowed = it.useStudentNotes ?: true,
                    isQuestionsEnabledAllowed = it.useQuestions ?: true,
                    isHLChecked = it.labels?.any { it?.title == resourceManager.getString(R.string.hl) } ?: false,
                    isSLChecked = it.labels?.any { it?.title == resourceManager.getString(R.string.sl) } ?: false,
                    isLoading = false,
                    notesRte = it.notes.orEmpty()
                )
            }
        }
    } else {
        val now = LocalDateTime.now(timeZoneConfigurationManager.getZoneId())
        val startAt = now.T(b0_2.A(now.c.c))
        loadUnits()
        getLessonExperiences(null)

        state = state.run {
            copy(
                startDatePickerValue = startAt,
                // start plus one hour
                endDatePickerValue = startAt.V(startAt.b, 1L, 0L, 0L, 0L),
                isLoading = false
            )
        }
    }
}
