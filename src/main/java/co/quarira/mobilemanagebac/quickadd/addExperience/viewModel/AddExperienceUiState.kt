/*
 * Holds, as one immutable value, everything an add-experience form shows: the entered values,
 * their labels (the *Title fields), validation messages, visibility switches and a flag that
 * disables the action button while loading. Because it is a data class, a new state can be made
 * with copy, changing only some fields, and it is exposed as a ViewState.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import category.Outcome
import category.ProjectType
import category.SchoolPlacement
import category.ServiceCategory
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import org.threeten.bp.LocalDateTime
import app.state.ViewState

/**
 * Only startDate and endDate lack defaults, so every instance must be built with both dates, while
 * all other fields start as null, false, empty text or an empty list. Hour amounts are Strings,
 * not numbers, and supervisorFieldsEnabled is the only flag that defaults to true.
 */
data class AddExperienceUiState(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val datesError: String = "",
    val title: String = "",
    val chosenCoverImage: CoverImage? = null,

    val showSelectFromGroup: Boolean = false,
    val selectedGroupName: String = "",

    val name: Name? = null,

    val projectType: ProjectType? = null,
    val trackHours: Boolean = false,

    val showStrandsAndTypeOfServiceAction: Boolean = false,
    val creativityChecked: Boolean = false,
    val creativityHours: String = "",
    val activityChecked: Boolean = false,
    val activityHours: String = "",
    val serviceChecked: Boolean = false,
    val serviceHours: String = "",
    val typeOfServiceAction: ServiceCategory? = null,
    val typeOfServiceActionError: String = "",

    val showLocation: Boolean = false,
    val location: SchoolPlacement? = null,
    val locationError: String = "",

    val showHourTypesTitle: Boolean = false,
    val hourTypes: List<HourType> = listOf(),

    val approaches: Approaches? = null,

    val supervisorFieldsEnabled: Boolean = true,
    val supervisorNameTitle: String = "",
    val supervisorName: String = "",
    val supervisorTitleTitle: String = "",
    val supervisorTitle: String = "",
    val supervisorEmailTitle: String = "",
    val supervisorEmail: String = "",
    val supervisorEmailError: String = "",
    val supervisorPhoneTitle: String = "",
    val supervisorPhone: SupervisorPhone? = null,
    val supervisorPhoneError: String = "",

    val activityDescriptionTitle: String = "",
    val activityDescription: String = "",
    val showActivityProposal: Boolean = false,
    val activityProposalTitle: String = "",
    val activityProposal: String = "",

    val showOrganizationAndActivityAim: Boolean = false,
    val organisation: String = "",
    val activityAim: String = "",

    val outcomesTitle: String = "",
    val outcomes: List<Outcome> = listOf(),

    val notifyAdvisor: NotifyAdvisor? = null,
    val loadingAndActionButtonDisabled: Boolean = false
) : ViewState
