/*
 * Validates the SA experience form in a fixed order: name, location, supervisor email, phone, then
 * dates. It returns at the first failed check. When every check passes, it gathers the state into
 * an AddSaExperienceBody and sets the loading flag. It then sends the body through the repository,
 * emits a success event only on success, and clears the flag.
 */
package category

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSaExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.validateEmail
import app.ui2.DateFormats

@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
suspend fun AddExperienceViewModel.validateAndSendSaForm() {
    // A null name or null value becomes an empty string, which counts as blank and shows the name
    // error.
    val title = state.name?.value ?: ""
    if (title.isBlank()) {
        showNameError()
        return
    }
    // Turns the picked placement into the server codes "in" or "out"; a null result means no
    // placement was picked.
    val location = when (state.location) {
        SchoolPlacement.IN_SCHOOL -> "in"
        SchoolPlacement.OUT_OF_SCHOOL -> "out"
        null -> null
    }
    if (location == null) {
        setState(state.copy(locationError = resourceManager.getString(R.string.can_t_be_blank)))
        return
    }
    val email = state.supervisorEmail
    // Only a result of 3 blocks submission; any other result lets the email through unchanged.
    if (validator.validateEmail(email) == 3) {
        showEmailError()
        return
    }
    val supervisorPhone = state.supervisorPhone?.input
    // A false result ends the method here with no further state change.
    if (!validatePhone()) {
        return
    }
    // Both dates are formatted before validateDates runs, so the strings are simply dropped when
    // that check fails.
    val startDate = DateFormats.serverDateFormatter.format(state.startDate)
    val endDate = DateFormats.serverDateFormatter.format(state.endDate)
    if (!validateDates()) {
        return
    }
    // With no cover image chosen, an empty string is sent.
    val coverImageUrl = state.chosenCoverImage?.id ?: ""
    val groupId = selectedGroup?.id
    // Every hour type is sent, checked or not, with enabled carrying its checkbox. Text that fails
    // to parse becomes 0, so "2.5" gives 2.5f while "" or "abc" gives 0f.
    val hours = state.hourTypes.map { hour ->
        val parsed = hour.hours.toFloatOrNull()
        AddSaExperienceBody.CasActivityHour(
            hours = parsed ?: 0f,
            hourTypeId = hour.id,
            enabled = hour.checked
        )
    }
    val nameOfSupervisor = state.supervisorName
    val organization = state.organisation
    val supervisorTitle = state.supervisorTitle
    // This value goes into the body's notes field.
    val activityDescription = state.activityDescription
    val activityProposal = state.activityProposal
    val activityAim = state.activityAim
    // Outcomes checked as [1 yes, 2 no, 3 yes] give the ids [1, 3].
    val activityOutcomeIds = state.outcomes.filter { it.checked }.map { it.id }
    // A missing notify toggle defaults to notifying.
    val experienceProofIsSent = state.notifyAdvisor?.checked ?: true
    val body = AddSaExperienceBody(
        coverImage = coverImageUrl,
        groupId = groupId,
        name = title,
        location = location,
        casActivityHours = hours,
        startDate = startDate,
        endDate = endDate,
        supervisorName = nameOfSupervisor,
        supervisorTitle = supervisorTitle,
        supervisorEmail = email,
        supervisorContactNumber = supervisorPhone,
        notes = activityDescription,
        activityProposal = activityProposal,
        organization = organization,
        activityAim = activityAim,
        learningOutcomeIds = activityOutcomeIds,
        notifyCasAdvisorEmail = experienceProofIsSent
    )
    // The loading flag is set before the request.
    setState(state.copy(loadingAndActionButtonDisabled = true))
    val result = executeRequest { repository.addSaExperience(body) }
    // The event is sent only on success, with the activity and worksheet strings as subtitle
    // arguments.
    result.doOnSuccess {
        sendEvent(
            ShowQuickAddActionSuccessEvent(
                titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                subtitleRes = StringUiData.Resource(
                    id = R.string.add_experience_success_subtitle,
                    arguments = arrayOf(
                        StringUiData.Resource.Argument.StringResource(R.string.activity),
                        StringUiData.Resource.Argument.StringResource(R.string.worksheet),
                    )
                )
            )
        )
    }
    // This runs after the request whatever its outcome. It reads the current state again, so only
    // the loading flag changes.
    setState(state.copy(loadingAndActionButtonDisabled = false))
}
