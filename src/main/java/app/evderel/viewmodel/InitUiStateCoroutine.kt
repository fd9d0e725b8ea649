package app.evderel.viewmodel

import androidx.appcompat.app.b0_2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import app.event2.EventCategory
import app.overview.data.OverviewRepositoryProvider
import x40.g_2

/**
 * Shows a loading state until the data is ready. In edit mode, isLoading is cleared only inside
 * the event result handler, so if loading the event fails, the loading state stays on.
 */
internal suspend fun EditEvdeRelViewModel.initUiState() {
    setState {
        copy(
            isLoading = true
        )
    }

    // This cast throws ClassCastException if _lessonRepository is not an
    // OverviewRepositoryProvider.
    val overviewData = (_lessonRepository as OverviewRepositoryProvider).getInfo(role, union, unionId)

    overviewData.processResult { userInfo ->
        setState {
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
            setState {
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
        val now = g_2.N(timeZoneConfigurationManager.getZoneId())
        val startAt = now.T(b0_2.A(now.c.c))
        loadUnits()
        getLessonExperiences(null)

        setState {
            copy(
                startDatePickerValue = startAt,
                // start plus one hour
                endDatePickerValue = startAt.V(startAt.b, 1L, 0L, 0L, 0L),
                isLoading = false
            )
        }
    }
}
