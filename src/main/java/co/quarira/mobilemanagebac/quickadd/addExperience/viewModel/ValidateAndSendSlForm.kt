/*
 * Validates the service-learning quick-add experience form and submits it as an
 * AddSlExperienceBody. It follows the same check order and early returns as the CAS form, without
 * the service-type check. Hours are sent as one entry per hour type, and approaches and outcomes
 * are reduced to the ids of their checked items. The success event uses the view model's
 * terminology strings as subtitle arguments.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSaExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSlExperienceBody
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.login.data.executeRequest

internal suspend fun AddExperienceViewModel.validateAndSendSlForm() {
    val name = getState().name?.value?.takeIf(String::isNotBlank) ?: run {
        showNameError()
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
    // Every hour type is sent, with enabled recording its checkbox, and unparseable hour text
    // becomes 0f; for example, "" sends 0 hours.
    val hours = getState().hourTypes.map { hour ->
        AddSaExperienceBody.CasActivityHour(
            hours = hour.hours.toFloatOrNull() ?: 0f,
            hourTypeId = hour.id,
            enabled = hour.checked,
        )
    }
    // Only the ids of checked approach items are kept; for example, checked ids 1 and 3 give [1,
    // 3], and nothing checked gives an empty list rather than null.
    val fraServices = getState().approaches?.items.orEmpty().mapNotNull { fra ->
        fra.id.takeIf { fra.checked }
    }
    val supervisorName = getState().supervisorName
    val supervisorRole = getState().supervisorTitle
    val description = getState().activityDescription
    // Unlike the CAS form, id -1 gets no special handling here, and an empty selection is sent as
    // an empty list.
    val outcomes = getState().outcomes.mapNotNull { outcome ->
        outcome.id.takeIf { outcome.checked }
    }
    val notifyAdvisor = getState().notifyAdvisor?.checked ?: true

    val body = AddSlExperienceBody(
        coverImage = imageId,
        groupId = typeId,
        name = name,
        casProject = projectType,
        casActivityHours = hours,
        slActivityTagIds = fraServices,
        startDate = startDate,
        endDate = endDate,
        supervisorName = supervisorName,
        supervisorTitle = supervisorRole,
        supervisorEmail = email,
        supervisorContactNumber = phone,
        notes = description,
        learningOutcomeIds = outcomes,
        notifyCasAdvisorEmail = notifyAdvisor,
    )
    // The reset at the end sits outside doOnSuccess, so the button is re-enabled whatever the
    // result.
    setState(getState().copy(loadingAndActionButtonDisabled = true))
    executeRequest { repository.addSlExperience(body) }
        .doOnSuccess {
            sendEvent(
                ShowQuickAddActionSuccessEvent(
                    titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                    subtitleRes = StringUiData.Resource(
                        R.string.add_experience_success_subtitle,
                        arrayOf(
                            StringUiData.Resource.Argument.StringValue(value = terminologyName),
                            StringUiData.Resource.Argument.StringValue(value = terminologyPlural),
                        ),
                    ),
                )
            )
        }
    setState(getState().copy(loadingAndActionButtonDisabled = false))
}
