package category

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSaExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.R
import formatting.DateFormatter

@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
suspend fun AddExperienceViewModel.validateAndSendSaForm() {
    // A missing name counts as empty, so null and blank names both stop here.
    val title = state.name?.value ?: ""
    if (title.isBlank()) {
        setNameError()
        return
    }
    // Maps the placement to the wire value the request sends, "in" or "out"; no placement gives
    // null.
    val location = when (state.placement) {
        SchoolPlacement.IN_SCHOOL -> "in"
        SchoolPlacement.OUT_OF_SCHOOL -> "out"
        null -> null
    }
    // Each check returns on its first failure, so only one error is shown at a time.
    if (location == null) {
        setState(state.copy(locationError = stringProvider.getString(R.string.can_t_be_blank)))
        return
    }
    val email = state.email
    // Only a validator result of 3 blocks sending; any other result lets the email through.
    if (emailValidator.validate(email) == 3) {
        setEmailError()
        return
    }
    val supervisorPhone = state.supervisorPhone?.number
    // The phone number is read before validation, but nothing is sent unless validatePhone passes.
    if (!validatePhone()) {
        return
    }
    // Both dates are formatted before validateDates runs, so formatting happens even when the
    // dates are later rejected.
    val startDate = DateFormatter.getInstance().format(state.startDate)
    val endDate = DateFormatter.getInstance().format(state.endDate)
    if (!validateDates()) {
        return
    }
    val coverImageUrl = state.coverImage?.imageUrl ?: ""
    val groupId = selectedActivitiesGroup?.id
    // An hour entry that does not parse as a float is sent as 0, so "abc" or "" becomes 0f instead
    // of failing.
    val hours = state.hours.map { hour ->
        val parsed = hour.hours.toFloatOrNull()
        AddSaExperienceBody.CasActivityHour(
            hours = parsed ?: 0f,
            activityHourTypeId = hour.typeId,
            checked = hour.checked
        )
    }
    val nameOfSupervisor = state.supervisorName
    val organization = state.organization
    val description = state.description
    val activityDescription = state.activityDescription
    val activityProposal = state.activityProposal
    val activityAim = state.activityAim
    // Only the ids of checked outcomes are sent.
    val activityOutcomeIds = state.outcomes.filter { it.checked }.map { it.id }
    // If notifyAdvisor is unset, the proof is marked as sent by default.
    val experienceProofIsSent = state.notifyAdvisor?.value ?: true
    val body = AddSaExperienceBody(
        activityImage = coverImageUrl,
        activityGroupId = groupId,
        title = title,
        location = location,
        casActivityHours = hours,
        startedAt = startDate,
        endedAt = endDate,
        nameOfSupervisor = nameOfSupervisor,
        organization = organization,
        organizationEmail = email,
        organizationPhone = supervisorPhone,
        description = description,
        activityDescription = activityDescription,
        activityProposal = activityProposal,
        activityAim = activityAim,
        activityOutcomeIds = activityOutcomeIds,
        experienceProofIsSent = experienceProofIsSent
    )
    // The loading flag is set just before the request and cleared after it, whatever the result.
    setState(state.copy(isLoading = true))
    val result = executeRequest { repository.addSaExperience(body) }
    // The success event is sent only on success; on failure the loading flag is cleared with no
    // event.
    result.doOnSuccess {
        sendEvent(
            ShowQuickAddActionSuccessEvent(
                message = StringUiData.Resource(R.string.quick_add_action_success_title),
                description = StringUiData.Resource(
                    value = R.string.add_experience_success_subtitle,
                    args = arrayOf(
                        StringUiData.Resource.Argument.StringResource(R.string.activity),
                        StringUiData.Resource.Argument.StringResource(R.string.worksheet),
                    )
                )
            )
        )
    }
    setState(state.copy(isLoading = false))
}
