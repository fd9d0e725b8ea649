/*
 * Validates the CAS quick-add experience form held in the view model state and, if every check
 * passes, builds an AddCasExperienceBody and submits it through the repository. Checks run in a
 * fixed order: name, service type when service is ticked, supervisor e-mail, phone, then dates.
 * The first failure shows its error and stops, so each attempt adds at most one new error. While
 * the request runs the action button is disabled, and a success event is sent only when the
 * request succeeds.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddCasExperienceBody
import app.ui2.DateFormats
import category.ServiceCategory
import co.quarira.mobilemanagebac.login.data.executeRequest

internal suspend fun AddExperienceViewModel.validateAndSendCasForm() {
    // A null or blank name such as "   " shows the name error and exits before any other field is
    // checked.
    val name = getState().name?.value?.takeIf(String::isNotBlank) ?: run {
        showNameError()
        return
    }
    val service = getState().serviceChecked
    // Maps the chosen category to the numeric code the body expects; for example, RESEARCH becomes
    // 4, and the code is null when no category was chosen.
    val typeOfService = getState().typeOfServiceAction?.let {
        when (it) {
            ServiceCategory.DIRECT -> 1
            ServiceCategory.INDIRECT -> 2
            ServiceCategory.ADVOCACY -> 3
            ServiceCategory.RESEARCH -> 4
        }
    }
    // The type is required only when the service strand is ticked; an unticked service with no
    // type passes and sends null.
    if (service && typeOfService == null) {
        setState(
            getState().copy(
                typeOfServiceActionError = resourceManager.getString(R.string.can_t_be_blank),
            )
        )
        return
    }
    val email = getState().supervisorEmail
    // Status 3 marks an invalid e-mail address
    if (validator.validateEmail(email) == 3) {
        showEmailError()
        return
    }
    val phone = getState().supervisorPhone?.input
    if (!validatePhone()) {
        return
    }
    val startDate = DateFormats.serverDateFormatter.format(getState().startDate)
    val endDate = DateFormats.serverDateFormatter.format(getState().endDate)
    if (!validateDates()) {
        return
    }
    val imageId = getState().chosenCoverImage?.id ?: ""
    val typeId = selectedGroup?.id
    val projectType = getState().projectType?.checked
    val creativity = getState().creativityChecked
    // Hour text that is empty or fails to parse falls back to 0; for example, "2.5" gives 2.5f,
    // while "" or "abc" gives 0f.
    val creativityHours = getState().creativityHours.toFloatOrNull() ?: 0f
    val activity = getState().activityChecked
    val activityHours = getState().activityHours.toFloatOrNull() ?: 0f
    val serviceHours = getState().serviceHours.toFloatOrNull() ?: 0f
    // Approach items are looked up by ids 0 to 3 and turned into four booleans in that order, and
    // a missing item counts as unchecked. The list positions feed the four approach fields of the
    // body.
    val approaches = getState().approaches?.items.orEmpty().let { set ->
        listOf(
            set.find { it.id == 0 }?.checked == true,
            set.find { it.id == 1 }?.checked == true,
            set.find { it.id == 2 }?.checked == true,
            set.find { it.id == 3 }?.checked == true,
        )
    }
    val supervisorName = getState().supervisorName
    val supervisorRole = getState().supervisorTitle
    val description = getState().activityDescription
    val proposal = getState().activityProposal
    val checkedOutcomes = getState().outcomes.filter { it.checked }
    // Outcomes with id -1 are custom entries: their descriptions go to extraOutcomes, while the
    // rest contribute ids. Each list becomes null rather than empty when nothing qualifies.
    val outcomeIds = checkedOutcomes.mapNotNull { outcome ->
        outcome.id.takeIf { it != -1 }
    }.takeIf(List<Int>::isNotEmpty)
    val extraOutcomes = checkedOutcomes.mapNotNull { outcome ->
        outcome.description.takeIf { outcome.id == -1 }
    }.takeIf(List<String>::isNotEmpty)
    // When state holds no notify-advisor control, the advisor is notified by default.
    val notifyAdvisor = getState().notifyAdvisor?.checked ?: true

    val body = AddCasExperienceBody(
        coverImage = imageId,
        groupId = typeId,
        name = name,
        casProject = projectType,
        creativity = creativity,
        creativityHours = creativityHours,
        action = activity,
        actionHours = activityHours,
        service = service,
        serviceHours = serviceHours,
        serviceActionType = typeOfService,
        ongoingApproach = approaches[0],
        schoolBasedApproach = approaches[1],
        communityBasedApproach = approaches[2],
        individualApproach = approaches[3],
        startDate = startDate,
        endDate = endDate,
        supervisorName = supervisorName,
        supervisorTitle = supervisorRole,
        supervisorEmail = email,
        supervisorContactNumber = phone,
        notes = description,
        activityProposal = proposal,
        learningOutcomeIds = outcomeIds,
        educationalOutcomeDescriptions = extraOutcomes,
        notifyCasAdvisorEmail = notifyAdvisor,
    )
    // The reset at the end sits outside doOnSuccess, so the button is re-enabled after a failed
    // result too.
    setState(getState().copy(loadingAndActionButtonDisabled = true))
    executeRequest { repository.addCasExperience(body) }
        .doOnSuccess {
            sendEvent(
                ShowQuickAddActionSuccessEvent(
                    titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                    subtitleRes = StringUiData.Resource(
                        R.string.add_experience_success_subtitle,
                        arrayOf(
                            StringUiData.Resource.Argument.StringResource(value = R.string.experience),
                            StringUiData.Resource.Argument.StringResource(value = R.string.worksheet),
                        ),
                    ),
                )
            )
        }
    setState(getState().copy(loadingAndActionButtonDisabled = false))
}
