/*
 * Bundles every user-action handler of the add-experience form into one immutable value, so a
 * single object can be passed in place of dozens of separate function parameters. It holds no
 * state and runs no logic: each property is a lambda the caller supplies, and the receiver decides
 * when to invoke it. Hour handlers exist both per category (creativity, activity, service) and
 * keyed by HourType.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import category.Outcome
import category.SchoolPlacement
import category.ServiceCategory
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.Approaches
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

/**
 * As a data class, equals compares each lambda, and ordinary lambdas compare by identity, so two
 * instances built from freshly created lambdas are unequal even if they behave alike. copy()
 * replaces one handler and keeps the rest. Value handlers receive raw String text, leaving parsing
 * to the supplied lambda.
 */
data class AddExperienceCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onChangeCoverClick: () -> Unit,
    val onSelectActivityFromGroupClick: () -> Unit,
    val onNameChange: (String) -> Unit,
    val onProjectTypeCheckChange: (Boolean) -> Unit,
    val onCreativityCheckChange: (Boolean) -> Unit,
    val onCreativityHoursValueChange: (String) -> Unit,
    val onCreativityHoursPlusClick: () -> Unit,
    val onCreativityHoursMinusClick: () -> Unit,
    val onActivityCheckChange: (Boolean) -> Unit,
    val onActivityHoursValueChange: (String) -> Unit,
    val onActivityHoursPlusClick: () -> Unit,
    val onActivityHoursMinusClick: () -> Unit,
    val onServiceCheckChange: (Boolean) -> Unit,
    val onServiceHoursValueChange: (String) -> Unit,
    val onServiceHoursPlusClick: () -> Unit,
    val onServiceHoursMinusClick: () -> Unit,
    val onTypeOfServiceActionChecked: (ServiceCategory) -> Unit,
    val onApproachCheckedChange: (Approaches.ApproachItem, Boolean) -> Unit,
    val onLocationChecked: (SchoolPlacement) -> Unit,
    val onHourTypeValueChange: (HourType, String) -> Unit,
    val onHourTypePlusClick: (HourType) -> Unit,
    val onHourTypeMinusClick: (HourType) -> Unit,
    val onHourTypeCheckChange: (HourType, Boolean) -> Unit,
    val onStartDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onEndDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onSupervisorNameChange: (String) -> Unit,
    val onSupervisorTitleChange: (String) -> Unit,
    val onSupervisorEmailChange: (String) -> Unit,
    val onSupervisorPhoneChange: (String) -> Unit,
    val onSupervisorPhoneArrowClick: () -> Unit,
    val onActivityDescriptionChange: (String) -> Unit,
    val onActivityProposalChange: (String) -> Unit,
    val onOrganisationChange: (String) -> Unit,
    val onActivityAimChange: (String) -> Unit,
    val onOutcomeCheckedChange: (Outcome, Boolean) -> Unit,
    val onNotifyAdvisorCheckedChange: (Boolean) -> Unit,
)
