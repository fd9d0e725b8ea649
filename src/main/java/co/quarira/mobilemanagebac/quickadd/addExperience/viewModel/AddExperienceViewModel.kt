/*
 * Holds and edits the state of a form that adds a CAS, SA or SL experience; the kind comes from
 * saved state and decides the title, the labels, the analytics action and which send function
 * runs. The initial state gets the current date and time in the configured zone for both dates and
 * an empty supervisor phone for the network country. Construction then calls initialize, which
 * disables the action button and launches LoadSettingsCoroutine with this ViewModel. Field
 * handlers replace the state through updateState with copies, and requests for dialogs and pickers
 * go out through sendEvent. applySlSettings sets the labels for the kind, updateFromGroup prefills
 * from a chosen group, and onAddClick starts validation and sending on the injected dispatcher.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import androidx.lifecycle.SavedStateHandle

import app.state.ViewStateHolder

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.data.ActivitiesGroupItem
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import co.quarira.mobilemanagebac.quickadd.addExperience.data.SlSettingsResponse

import co.quarira.mobilemanagebac.calendar.calendarview.parseColor

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import app.media.CountryCodeHelper

import org.threeten.bp.LocalDateTime

import category.ExperienceKind
import category.ProjectType
import category.Outcome
import category.ServiceCategory
import category.validateAndSendSaForm
import utils.replaceItem

import melrelin.MelreLin

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import zoom.SessionBoundary

import addexperience.data.AddExperienceRepository

import resources.PhoneValidationResult
import app.ui2.ResourceHelper

import timber.log.Timber

import app.config.TimeZoneConfigurationManager

/**
 * The phone validator and the string and colour lookups are two separate ResourceHelper
 * parameters. The initial state has to call createPhone from the companion because instance
 * members cannot be used in the superclass constructor arguments.
 */
class AddExperienceViewModel(
    val repository: AddExperienceRepository,
    val resourceManager: ResourceHelper,
    val regionProvider: CountryCodeHelper,
    val validator: ResourceHelper,
    val configProvider: MelreLin,
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
    val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewStateHolder<AddExperienceUiState>(
    AddExperienceUiState(
        startDate = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
        endDate = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
        supervisorPhone = createPhone(regionProvider, regionProvider.getNetworkCountryCode())
    )
) {
    /**
     * Only updateFromGroup sets this, and the group picker receives it so that the current choice
     * goes with the list.
     */
    var selectedGroup: ActivitiesGroupItem? = null
    /**
     * Falls back to CAS when the ARG_TYPE entry is missing, and stays fixed for the life of the
     * ViewModel.
     */
    val experienceType: ExperienceKind = savedStateHandle.get<ExperienceKind>("ARG_TYPE") ?: ExperienceKind.CAS
    /**
     * The cover and group pickers receive these lists as they are, so a picker opened before they
     * are filled gets an empty list.
     */
    var coverImages: List<CoverImage> = emptyList()
    var groups: List<ActivitiesGroupItem> = emptyList()
    /**
     * Only the SL branch of applySlSettings writes these two fields, and they live on the
     * ViewModel rather than in the UI state; for CAS and SA they stay empty.
     */
    var terminologyName: String = ""
    var terminologyPlural: String = ""
    var abbreviation = ""

    /**
     * initialize runs first and sets the loading flag, and the title update below copies the state
     * after it, so the flag is kept.
     */
    init {
        initialize()
        val title: String
        // The when covers all three kinds, so title is always assigned before it is used.
        when (experienceType) {
            ExperienceKind.CAS -> {
                title = resourceManager.getString(R.string.add_experience_cas_title)
                abbreviation = resourceManager.getString(R.string.cas)
            }
            ExperienceKind.SA -> {
                title = resourceManager.getString(R.string.add_experience_sa_title)
                abbreviation = resourceManager.getString(R.string.sa)
            }
            ExperienceKind.SL -> {
                title = resourceManager.getString(R.string.add_experience_sl_title)
                abbreviation = resourceManager.getString(R.string.sl)
            }
        }
        // CAS shows the strands and type of service; SA asks where the activity takes place.
        updateState(
            state.copy(
                title = title,
                showStrandsAndTypeOfServiceAction = experienceType == ExperienceKind.CAS,
                showLocation = experienceType == ExperienceKind.SA
            )
        )
    }

    /**
     * Sends one numeric trigger action for each kind to analyticsTracker: 1 for CAS, 2 for SA and
     * 3 for SL.
     */
    override fun logEnterScreen() {
        when (experienceType) {
            ExperienceKind.CAS -> {
                analyticsTracker.logTriggerActionEnum(1)
            }
            ExperienceKind.SA -> {
                analyticsTracker.logTriggerActionEnum(2)
            }
            ExperienceKind.SL -> {
                analyticsTracker.logTriggerActionEnum(3)
            }
        }
    }

    /**
     * Cover images, groups, IB settings and, for SL, the SL settings load together; the form is
     * hidden until all of them have answered.
     */
    override fun initialize() {
        // The flag is set synchronously, before the coroutine is launched, so the guard in
        // onAddClick blocks taps from the start.
        updateState(state.copy(loadingAndActionButtonDisabled = true))
        scope.launch(dispatcher) {
            LoadSettingsCoroutine(this@AddExperienceViewModel)()
        }
    }

    /**
     * Fills the form from a group. For the supervisor phone, a non-empty phoneNumber wins over
     * mobilePhoneNumber. The number is parsed with the network country as the default region. The
     * region is taken from the parsed number and falls back to the network country. If there is no
     * advisor, no number or the parse fails, the result is a fresh empty phone for the network
     * country.
     */
    fun updateFromGroup(group: ActivitiesGroupItem) {
        selectedGroup = group
        // The project checkbox is ticked only for a CAS_PROJECT group on a CAS screen; any other
        // group clears it.
        val isCasProject = group.groupType == ActivitiesGroupItem.GroupType.CAS_PROJECT && experienceType == ExperienceKind.CAS
        // An advisor locks the supervisor fields and fills them, and missing advisor values become
        // empty strings.
        val hasAdvisor = group.advisor != null
        val supervisorPhone = group.advisor?.let {
            if (it.phoneNumber?.isNotEmpty() ?: false) {
                return@let it.phoneNumber
            }
            if (it.mobilePhoneNumber?.isNotEmpty() ?: false) {
                return@let it.mobilePhoneNumber
            }
            return@let null
        }?.let {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phone = try {
                // Parse the full phone number string
                phoneUtil.parse(it, regionProvider.getNetworkCountryCode())
            } catch (e: NumberParseException) {
                // Handle parsing error, returns null if the number is invalid
                null
            }
            if (phone != null) {
                val countryCode = phoneUtil.getRegionCodeForNumber(phone) ?: regionProvider.getNetworkCountryCode()
                // The stored input is the advisor's text with the spaces removed, not a
                // reformatted number; for example, "+44 1234 567890" is stored as "+441234567890"
                // with the region the parser finds.
                val inputText = it.replace(" ", "")
                createPhone(regionProvider, countryCode).copy(input = inputText)
            } else {
                null
            }
        } ?: createPhone(regionProvider, regionProvider.getNetworkCountryCode())
        // name and projectType only change when they already exist in the state; a null entry,
        // such as the SA projectType, stays null.
        val name = state.name?.copy(value = group.name ?: "")
        val course = state.projectType?.run { copy(checked = isCasProject) }
        updateState(
            state.copy(
                selectedGroupName = group.name ?: "",
                name = name,
                projectType = course,
                supervisorFieldsEnabled = !hasAdvisor,
                supervisorName = group.advisor?.fullName.orEmpty(),
                supervisorTitle = group.advisor?.role.orEmpty(),
                supervisorEmail = group.advisor?.email.orEmpty(),
                supervisorPhone = supervisorPhone,
                activityDescription = group.description ?: ""
            )
        )
    }

    /**
     * onNameChange clears this error again.
     */
    fun showNameError() {
        updateState(
            state.copy(
                name = state.name?.copy(
                    error = resourceManager.getString(R.string.can_t_be_blank)
                )
            )
        )
    }

    /**
     * Any type other than START opens on the end date.
     */
    fun showDatePicker(type: SessionBoundary) {
        val date = when (type) {
            SessionBoundary.START -> state.startDate
            else -> state.endDate
        }

        date.toLocalDate().let {
            sendEvent(
                AddExperienceEvent.ShowDatePickerDialog(
                    dateType = type,
                    year = it.year,
                    month = it.monthValue - 1,
                    dayOfMonth = it.dayOfMonth
                )
            )
        }
    }

    /**
     * onSupervisorEmailChange clears this error.
     */
    fun showEmailError() {
        updateState(
            state.copy(
                supervisorEmailError = resourceManager.getString(R.string.not_a_valid_email)
            )
        )
    }

    /**
     * The check compares full date-times, so equal values pass and only a start strictly after the
     * end sets the error and returns false.
     */
    fun validateDates(): Boolean {
        return if (state.startDate > state.endDate) {
            updateState(
                state.copy(
                    datesError = resourceManager.getString(R.string.start_date_less_than_end_date)
                )
            )
            false
        } else true
    }

    /**
     * Returns false without setting any error when there is no phone entry. Only an INVALID result
     * sets the error; every other result passes.
     */
    fun validatePhone(): Boolean {
        return state.supervisorPhone?.let { phone ->
            validator.validate(
                phoneNumberValue = phone.input,
                countryCode = phone.country
            ).let {
                if (it == PhoneValidationResult.INVALID) {
                    updateState(
                        state.copy(
                            supervisorPhoneError = resourceManager.getString(R.string.not_a_valid_phone)
                        )
                    )
                    false
                } else true
            }
        } ?: false
    }

    /**
     * Empty or unparsable text counts as 0, and the result is clamped at 0 and written back in
     * Float form. For example, "2.5" becomes "1.5", "0.5" becomes "0.0" and "3" becomes "2.0".
     */
    fun decrement(value: String, onUpdated: (value: String) -> Unit) {
        val decremented = (value.toFloatOrNull() ?: 0F) - 1F
        // Never goes below zero
        onUpdated((if (decremented > 0F) decremented else 0F).toString())
    }

    /**
     * A step that would pass 100 is dropped and the callback is not called. For example, "99.5"
     * stays as it is, while "abc" becomes "1.0".
     */
    fun increment(value: String, onUpdated: (value: String) -> Unit) {
        val incremented = (value.toFloatOrNull() ?: 0F) + 1F
        // Never goes above one hundred
        if (incremented <= 100F)
            onUpdated(incremented.toString())
    }

    /**
     * Empty text is allowed so the field can be cleared. Text that does not parse as a Float, or
     * that parses above 100, is dropped, and the state keeps its previous value.
     */
    fun validatePercentage(value: String, onUpdated: (value: String) -> Unit) {
        if (value.isEmpty()) onUpdated(value)
        else value.toFloatOrNull()?.let {
            if (it.compareTo(100F) <= 0)
                onUpdated(value)
        }
    }

    /**
     * Builds the labels, the project-type option and the approaches for the kind. response is read
     * only in the SL branch, so null is harmless for CAS and SA. For SL, a null response leaves
     * the terms empty and the approaches list without items.
     */
    fun applySlSettings(response: SlSettingsResponse?) {
        val nameHint: String
        val approaches: Approaches?
        val supervisorPhoneNote: String
        val course: ProjectType?
        val supervisorNameNote: String
        val supervisorTitleNote: String
        val supervisorEmailNote: String
        val outcomesNote: String
        when (experienceType) {
            ExperienceKind.CAS -> {
                nameHint = resourceManager.getString(R.string.experience_name)
                // CAS always gets the same four approaches, with ids 0 to 3 and fixed colours, all
                // unchecked.
                course = ProjectType(R.drawable.ic_error_60_516c83, resourceManager.getString(R.string.cas_project), false)
                approaches = Approaches(
                    resourceManager.getString(R.string.approaches),
                    items = listOf(
                        Approaches.ApproachItem(
                            title = resourceManager.getString(R.string.ongoing),
                            id = 0,
                            color = resourceManager.resolveColor(R.color.orange_600),
                            false
                        ),
                        Approaches.ApproachItem(
                            title = resourceManager.getString(R.string.school_based),
                            id = 1,
                            color = resourceManager.resolveColor(R.color.green_600),
                            false
                        ),
                        Approaches.ApproachItem(
                            title = resourceManager.getString(R.string.community_based),
                            id = 2,
                            color = resourceManager.resolveColor(R.color.blue_600),
                            false
                        ),
                        Approaches.ApproachItem(
                            title = resourceManager.getString(R.string.individual),
                            id = 3,
                            color = resourceManager.resolveColor(R.color.purple_600),
                            false
                        )
                    )
                )
                val supervisorName = resourceManager.getString(R.string.supervisor)
                supervisorNameNote = resourceManager.getFormattedString(R.string.terminology_name, supervisorName)
                supervisorTitleNote = resourceManager.getFormattedString(R.string.terminology_title, supervisorName)
                supervisorEmailNote = resourceManager.getFormattedString(R.string.terminology_email, supervisorName)
                supervisorPhoneNote = resourceManager.getFormattedString(R.string.terminology_contact_number, supervisorName)
                outcomesNote = resourceManager.getString(R.string.outcomes)
            }
            ExperienceKind.SA -> {
                nameHint = resourceManager.getString(R.string.activity_name)
                val supervisorName = resourceManager.getString(R.string.supervisor)
                supervisorNameNote = resourceManager.getFormattedString(R.string.terminology_name, supervisorName)
                supervisorTitleNote = resourceManager.getFormattedString(R.string.terminology_title, supervisorName)
                supervisorEmailNote = resourceManager.getFormattedString(R.string.terminology_email, supervisorName)
                supervisorPhoneNote = resourceManager.getFormattedString(R.string.terminology_contact_number, supervisorName)
                outcomesNote = resourceManager.getString(R.string.outcomes)
                // SA puts no project-type option and no approaches into the state.
                course = null
                approaches = null
            }
            ExperienceKind.SL -> {
                terminologyName = response?.getTerminology()?.getTerminologyActivity().orEmpty()
                nameHint = resourceManager.getFormattedString(R.string.terminology_name, terminologyName)
                terminologyPlural = response?.getTerminology()?.getTerminologyWorksheet().orEmpty()
                course = ProjectType(R.drawable.ic_bullet_points_60_561938, response?.getTerminology()?.getTerminologySlProject().orEmpty(), false)
                // Each SL tag becomes an unchecked item; a missing name becomes "" and a missing
                // id becomes -1.
                approaches = Approaches(
                    response?.getTerminology()?.getTerminologyActivityTags().orEmpty(),
                    response?.getSlActivityTags()?.map { item ->
                        Approaches.ApproachItem(
                            title = item?.getName() ?: "",
                            id = item?.getId() ?: -1,
                            color = item?.getColor().parseColor(),
                            false
                        )
                    }.orEmpty()
                )
                // For SL, the supervisor labels use the response's own term for the supervisor
                // instead of the string resource used by CAS and SA.
                val supervisorName = response?.getTerminology()?.getTerminologyActivitySupervisor().orEmpty()
                supervisorNameNote = resourceManager.getFormattedString(R.string.terminology_name, supervisorName)
                supervisorTitleNote = resourceManager.getFormattedString(R.string.terminology_title, supervisorName)
                supervisorEmailNote = resourceManager.getFormattedString(R.string.terminology_email, supervisorName)
                supervisorPhoneNote = resourceManager.getFormattedString(R.string.terminology_contact_number, supervisorName)
                outcomesNote = response?.getTerminology()?.getTerminologyLearningOutcomes().orEmpty()
            }
        }
        // The name is replaced outright with an empty value and no error, so anything already
        // typed there is lost when this runs.
        updateState(
            state.copy(
                name = Name(title = nameHint, value = "", error = ""),
                projectType = course,
                approaches = approaches,
                supervisorNameTitle = supervisorNameNote,
                supervisorTitleTitle = supervisorTitleNote,
                supervisorEmailTitle = supervisorEmailNote,
                supervisorPhoneTitle = supervisorPhoneNote,
                outcomesTitle = outcomesNote
            )
        )
    }

    /**
     * Ignored while loading or sending; otherwise the form of the screen's kind is validated and
     * sent.
     */
    fun onAddClick() {
        // A tap is ignored while the loading flag is set; otherwise the send function for the kind
        // runs in a coroutine on the dispatcher.
        if (state.loadingAndActionButtonDisabled) return
        scope.launch(dispatcher) {
            when (experienceType) {
                ExperienceKind.CAS -> validateAndSendCasForm()
                ExperienceKind.SA -> validateAndSendSaForm()
                ExperienceKind.SL -> validateAndSendSlForm()
            }
        }
    }

    /**
     * The picker gets whatever coverImages holds at the moment of the tap.
     */
    fun onChangeCoverClick() {
        sendEvent(AddExperienceEvent.ShowCoverImagePicker(coverImages))
    }

    fun onSelectActivityFromGroupClick() {
        sendEvent(AddExperienceEvent.ShowGroupPicker(groups, selectedGroup))
    }

    /**
     * Any edit clears the name error that showNameError set.
     */
    fun onNameChange(value: String) {
        updateState(state.copy(name = state.name?.copy(value = value, error = "")))
    }

    fun onProjectTypeCheckChange(checked: Boolean) {
        updateState(state.copy(projectType = state.projectType?.copy(checked = checked)))
    }

    fun onCreativityCheckChange(checked: Boolean) {
        updateState(state.copy(creativityChecked = checked))
    }

    fun onCreativityHoursValueChange(value: String) {
        // Typed hours go through validatePercentage, so a rejected value never reaches the state.
        validatePercentage(value) { updateState(state.copy(creativityHours = it)) }
    }

    fun onCreativityHoursMinusClick() {
        // The minus button clamps at 0 through decrement.
        decrement(state.creativityHours) { updateState(state.copy(creativityHours = it)) }
    }

    fun onActivityCheckChange(checked: Boolean) {
        updateState(state.copy(activityChecked = checked))
    }

    fun onActivityHoursValueChange(value: String) {
        validatePercentage(value) { updateState(state.copy(activityHours = it)) }
    }

    fun onActivityHoursPlusClick() {
        // The plus button stops at 100 through increment.
        increment(state.activityHours) { updateState(state.copy(activityHours = it)) }
    }

    fun onActivityHoursMinusClick() {
        decrement(state.activityHours) { updateState(state.copy(activityHours = it)) }
    }

    fun onServiceCheckChange(checked: Boolean) {
        // Toggling service clears the type-of-service error, as choosing a type does below.
        updateState(state.copy(serviceChecked = checked, typeOfServiceActionError = ""))
    }

    fun onServiceHoursValueChange(value: String) {
        validatePercentage(value) { updateState(state.copy(serviceHours = it)) }
    }

    fun onServiceHoursPlusClick() {
        increment(state.serviceHours) { updateState(state.copy(serviceHours = it)) }
    }

    fun onServiceHoursMinusClick() {
        decrement(state.serviceHours) { updateState(state.copy(serviceHours = it)) }
    }

    fun onTypeOfServiceActionChecked(type: ServiceCategory) {
        updateState(state.copy(typeOfServiceAction = type, typeOfServiceActionError = ""))
    }

    fun onSupervisorEmailChange(value: String) {
        updateState(state.copy(supervisorEmail = value, supervisorEmailError = ""))
    }

    fun onSupervisorPhoneChange(value: String) {
        // Only the typed input changes, and the chosen country is kept. The phone error is
        // cleared, and nothing happens to the phone when no phone entry exists.
        updateState(state.copy(supervisorPhone = state.supervisorPhone?.copy(input = value), supervisorPhoneError = ""))
    }

    /**
     * Opens the country list on the phone's current country.
     */
    fun onSupervisorPhoneArrowClick() {
        // When there is no phone entry, the picker opens on the network country instead.
        sendEvent(
            AddExperienceEvent.ShowCountryPicker(
                state.supervisorPhone?.country ?: regionProvider.getNetworkCountryCode()
            )
        )
    }

    fun onActivityDescriptionChange(value: String) {
        updateState(state.copy(activityDescription = value))
    }

    fun onActivityProposalChange(value: String) {
        updateState(state.copy(activityProposal = value))
    }

    fun onOrganisationChange(value: String) {
        updateState(state.copy(organisation = value))
    }

    fun onActivityAimChange(value: String) {
        updateState(state.copy(activityAim = value))
    }

    fun onOutcomeCheckedChange(outcome: Outcome, checked: Boolean) {
        // replaceItem receives the outcome and a copy of it with the new checked flag, together
        // with the current list.
        updateState(state.copy(outcomes = replaceItem(outcome, outcome.withChecked(checked), state.outcomes)))
    }

    fun onNotifyAdvisorCheckedChange(checked: Boolean) {
        // A null notifyAdvisor entry stays null, so the toggle has no effect until something sets
        // it.
        updateState(state.copy(notifyAdvisor = state.notifyAdvisor?.copy(checked = checked)))
    }

    companion object PhoneFactory {
        // Builds an empty phone entry for the region, hinted with a formatted example mobile number
        fun createPhone(
            regionProvider: CountryCodeHelper,
            countryCode: String
        ): SupervisorPhone {
            Timber.d("Country code $countryCode")
            // The flag emoji is derived from the same country code that is stored in the entry.
            val flag = CountryCodeHelper.toFlagEmoji(countryCode)
            val util = PhoneNumberUtil.getInstance()
            // The hint is the library's example mobile number for the region in international
            // format, and input always starts empty.
            val exampleNumber = util.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
            val hint = util.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            return SupervisorPhone(
                country = countryCode,
                countryFlagEmoji = flag,
                hint = hint,
                input = ""
            )
        }
    }
}
