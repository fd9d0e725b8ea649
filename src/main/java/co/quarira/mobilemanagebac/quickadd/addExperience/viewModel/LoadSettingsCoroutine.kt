/*
 * Loads the settings the add-experience screen needs by running several requests concurrently on
 * the view model's scope and dispatcher. Each job writes its result into the model's fields and
 * into a copy of the current uiState. Invoking the class starts the jobs, waits for all of them,
 * and only then re-enables the loading and action buttons. A job changes state only when its
 * request succeeds, except the SL settings job, which also applies null settings on error.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import category.ExperienceKind
import category.toOutcome
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import co.quarira.mobilemanagebac.login.data.executeRequest
import melrelin.getIbContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadSettingsCoroutine(private val model: AddExperienceViewModel) {

    suspend operator fun invoke() {
        // For non-SL kinds, the else branch applies null SL settings at once and yields null,
        // which listOfNotNull drops. So either three or four jobs are awaited.
        val jobs = listOfNotNull(
            if (model.experienceType == ExperienceKind.SL) model.scope.async(model.dispatcher) {
                slSettingsJob()
            } else model.applySlSettings(null).let { null },
            model.scope.async(model.dispatcher) { coverImagesJob() },
            model.scope.async(model.dispatcher) { groupsJob() },
            model.scope.async(model.dispatcher) { ibJob() }
        )
        // awaitAll resumes only after every deferred completes. If one throws, the exception
        // propagates and the next line does not run.
        jobs.awaitAll()
        model.setState(model.uiState.copy(loadingAndActionButtonDisabled = false))
    }

    private suspend fun coverImagesJob() {
        executeRequest { model.repository.getCoverImages() }.doOnSuccess {
            // A null items list is treated as empty, which leaves no cover chosen.
            val images = it.items?.toList() ?: emptyList()
            model.coverImages = images
            // A success with no items leaves no cover chosen.
            model.setState(model.uiState.copy(chosenCoverImage = images.randomOrNull()))
        }
    }

    private suspend fun groupsJob() {
        executeRequest { model.repository.getGroups() }.doOnSuccess {
            val items = it.items?.toList() ?: emptyList()
            model.groups = items
            // The group picker is shown only when at least one group came back.
            model.setState(model.uiState.copy(showSelectFromGroup = items.isNotEmpty()))
        }
    }

    private suspend fun ibJob() {
        executeRequest { model.configProvider.getIbContinuation() }.doOnSuccess {
            val isLearningOutcomesEnabled = it.showLearningOutcomes ?: false
            val learningOutcomes = it.learningOutcomes.orEmpty()
            // When learning outcomes are enabled, they are used for every kind. Otherwise only CAS
            // falls back to educational outcomes, e.g. an SA experience with showLearningOutcomes
            // null gets an empty list.
            val educationalOutcomes = if (isLearningOutcomesEnabled) learningOutcomes
            else if (model.experienceType != ExperienceKind.CAS) emptyList()
            else it.educationalOutcomes.orEmpty()
            val outcomes = educationalOutcomes.mapNotNull { it?.toOutcome() }
            val trackHours = it.trackHours ?: false
            // True for SL whatever trackHours says, and for any kind when trackHours is false or
            // null.
            val isSlOrHours = model.experienceType == ExperienceKind.SL || !trackHours
            // A null hour type becomes an entry with id -1 and an empty name. Only SL entries get
            // a tag, with its colour parsed from colorCode.
            val hours = it.hourTypes.orEmpty().map { hourType ->
                HourType(
                    id = hourType?.id ?: -1,
                    hours = "",
                    name = hourType?.title ?: "",
                    checked = false,
                    tag = if (model.experienceType == ExperienceKind.SL) {
                        HourType.Tag(
                            name = hourType?.initial ?: "",
                            value = hourType?.colorCode.parseColor()
                        )
                    } else null
                )
            }
            // The organization and aim fields appear only for SA experiences whose program code is
            // "myp".
            val isFromPlanner = model.experienceType == ExperienceKind.SA
                && it.program?.code == "myp"
            // The notify option exists only when casAdvisor is non-null. It starts checked and
            // formats both texts with model.abbreviation.
            val advisors = it.casAdvisor?.let {
                NotifyAdvisor(
                    title = model.resourceManager.getFormattedString(R.string.notify_advisor, model.abbreviation),
                    description = model.resourceManager.getFormattedString(R.string.notify_advisor_description, model.abbreviation),
                    checked = true
                )
            }
            model.setState(
                model.uiState.copy(
                    activityDescriptionTitle = it.activityDescriptionTitle.orEmpty(),
                    trackHours = trackHours,
                    showHourTypesTitle = isSlOrHours,
                    // CAS records its hours on the strands, so it lists no hour types.
                    hourTypes = if (model.experienceType == ExperienceKind.CAS) emptyList() else hours,
                    showOrganizationAndActivityAim = isFromPlanner,
                    outcomes = outcomes,
                    activityProposalTitle = it.casActivityProposalTitle.orEmpty(),
                    notifyAdvisor = advisors,
                    showActivityProposal = it.showCasActivityProposal ?: false
                )
            )
        }
    }

    private suspend fun slSettingsJob() {
        // Both handlers are registered on the same result
        val result = executeRequest { model.repository.getSlSettings() }
        result.doOnSuccess {
            model.applySlSettings(it)
        }
        // A failed request clears the SL settings, the same as the non-SL path in invoke.
        result.doOnError {
            model.applySlSettings(null)
        }
    }

}
