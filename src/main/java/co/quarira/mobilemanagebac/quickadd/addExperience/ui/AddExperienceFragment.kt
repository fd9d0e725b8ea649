/*
 * Shows a Compose form for adding an experience and turns view-model events into pickers: a date
 * dialog, a group list dialog, a cover image grid, or navigation to a country selection screen.
 * Form input flows from the UI callbacks straight into AddExperienceViewModel, which owns the
 * state. Results flow back two ways. The country code returns through a fragment result listener
 * that rewrites the supervisor phone in viewModel.state. Clearing a group in the group dialog
 * resets the group-linked fields through updateState.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.quickadd.addExperience.data.ActivitiesGroupItem
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceEvent
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceUiState
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import app.ui.components.TextRowClickable
import app.fragment.inject.ComposeDialogFragment
import dialogs.DialogComposeManager
import app.ui2.ArgumentsParcelable

class AddExperienceFragment : BaseInjectedFragment<AddExperienceViewModel, AddExperienceUiState>() {

    /**
     * viewModels() scopes the view model to this fragment, so form state outlives configuration
     * changes and view recreation.
     */
    override val viewModel: AddExperienceViewModel by viewModels()

    /**
     * Read by showGroupPickerDialog; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogComposeManager: DialogComposeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means the listener exists again whenever the fragment is
        // recreated. A result sent while this fragment sits on the back stack is then delivered
        // once it is started again.
        setupResultListeners()
    }

    private fun setupResultListeners() {
        // Results are matched by request key, so the country screen must set its result under this
        // exact string.
        setFragmentResultListener("SelectCountryFragment") { _, bundle ->
            bundle.getString("RESULT_ARG_SELECTED_COUNTRY_CODE")?.let {
                // If the bundle has no country code, state is left alone. Otherwise the whole
                // supervisorPhone is replaced by one built for the returned code, while every
                // other field stays as copied.
                viewModel.state = viewModel.state.copy(
                    supervisorPhone = AddExperienceViewModel.PhoneFactory.createPhone(
                        viewModel.regionProvider,
                        it
                    )
                )
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles the event first. The when has no else branch, so event types not
        // listed here get no extra handling in this class.
        super.consumeEvent(event)
        when (event) {
            is AddExperienceEvent.ShowCoverImagePicker -> showCoverImagePickerDialog(
                event.coverImages
            )

            is AddExperienceEvent.ShowGroupPicker -> showGroupPickerDialog(
                event.groups,
                event.selectedGroup
            )

            is AddExperienceEvent.ShowDatePickerDialog -> showDatePickerDialog(event)
            is AddExperienceEvent.ShowCountryPicker -> {
                // The current code is passed along for the picker; the chosen code comes back
                // through the listener registered in setupResultListeners.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.SelectCountryFragment,
                        bundleOf("ARG_SELECTED_COUNTRY_CODE" to event.selectedCountryCode)
                    )
                )
            }
        }
    }

    private fun showDatePickerDialog(event: AddExperienceEvent.ShowDatePickerDialog) {
        // DatePickerDialog takes a zero-based month (January is 0), so event.month must already
        // follow that rule.
        DatePickerDialog(
            requireContext(),
            DateSetListener(event, this),
            event.year,
            event.month,
            event.dayOfMonth
        ).show()
    }

    /**
     * The items come from the event, and each row gets a click handler bound to its own item and
     * to the open dialog. The dialog's action is the clear path handled below.
     */
    private fun showGroupPickerDialog(
        groups: List<ActivitiesGroupItem>,
        selectedGroup: ActivitiesGroupItem?
    ) = dialogComposeManager.showDialog(
        title = getString(R.string.select_activity_from_group),
        message = getString(R.string.clear),
        items = groups,
        fragmentManager = childFragmentManager,
        action = {
            viewModel.run {
                // The clear action only does something when a group is selected; with no selection
                // it is a no-op.
                if (this.selectedGroup != null) {
                    // The selection is dropped before the reset, so the view-model field and the
                    // shown group name agree once the state update lands.
                    this.selectedGroup = null
                    // The reset blanks the name and the supervisor and description text. It
                    // unchecks projectType and enables the supervisor fields again. The phone is
                    // rebuilt for the network country code rather than kept. name and projectType
                    // stay null if they were null.
                    updateState {
                        copy(
                            selectedGroupName = "",
                            name = name?.copy(title = "", value = ""),
                            projectType = projectType?.copy(checked = false),
                            supervisorFieldsEnabled = true,
                            supervisorName = "",
                            supervisorTitle = "",
                            supervisorEmail = "",
                            supervisorPhone = AddExperienceViewModel.PhoneFactory.createPhone(
                                regionProvider,
                                regionProvider.getNetworkCountryCode()
                            ),
                            activityDescription = ""
                        )
                    }
                }
            }
        }
    ) { item, dialog ->
        TextRowClickable(
            enabled = item == selectedGroup,
            text = item.name.orEmpty(),
            onClick = ActivityGroupSelectAction(dialog, this@AddExperienceFragment, item)
        )
    }

    /**
     * Inside apply, this is the dialog fragment, so CoverImageSelected gets both the dialog and
     * this fragment.
     */
    private fun showCoverImagePickerDialog(coverImages: List<CoverImage>) {
        // The dialog is created fresh on each event and tagged so childFragmentManager can find
        // it.
        ComposeDialogFragment().apply {
            // The content lambda is set before show, so the dialog already has its grid when it
            // first composes.
            content = {
                CoverImageGrid(
                    coverImages,
                    onCoverImageSelected = CoverImageSelected(this, this@AddExperienceFragment)
                )
            }
        }.show(childFragmentManager, "COVER_IMAGE_PICKER_DIALOG_TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fragment's whole view is this single ComposeView; no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle ends. It is released in
            // onDestroyView even while the fragment instance stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The controller is looked up once here and captured by the back callback, rather than
            // looked up on every click.
            val navController = findNavController()
            // Callbacks are built once per view, outside of the composition
            val callbacks = AddExperienceCallbacks(
                onNavigationBackClick = { navController.popBackStack() },
                onAddClick = viewModel::onAddClick,
                onChangeCoverClick = viewModel::onChangeCoverClick,
                onSelectActivityFromGroupClick = viewModel::onSelectActivityFromGroupClick,
                onNameChange = viewModel::onNameChange,
                onProjectTypeCheckChange = viewModel::onProjectTypeCheckChange,
                onCreativityCheckChange = viewModel::onCreativityCheckChange,
                onCreativityHoursValueChange = viewModel::onCreativityHoursValueChange,
                onCreativityHoursPlusClick = CreativityHoursPlusClick(viewModel),
                onCreativityHoursMinusClick = viewModel::onCreativityHoursMinusClick,
                onActivityCheckChange = viewModel::onActivityCheckChange,
                onActivityHoursValueChange = viewModel::onActivityHoursValueChange,
                onActivityHoursPlusClick = viewModel::onActivityHoursPlusClick,
                onActivityHoursMinusClick = viewModel::onActivityHoursMinusClick,
                onServiceCheckChange = viewModel::onServiceCheckChange,
                onServiceHoursValueChange = viewModel::onServiceHoursValueChange,
                onServiceHoursPlusClick = viewModel::onServiceHoursPlusClick,
                onServiceHoursMinusClick = viewModel::onServiceHoursMinusClick,
                onTypeOfServiceActionChecked = viewModel::onTypeOfServiceActionChecked,
                onApproachCheckedChange = ApproachCheckedChange(viewModel),
                onLocationChecked = LocationChecked(viewModel),
                onHourTypeValueChange = HourTypeValueChange(viewModel),
                onHourTypePlusClick = HourTypePlusClick(viewModel),
                onHourTypeMinusClick = HourTypeMinusClick(viewModel),
                onHourTypeCheckChange = HourTypeCheckChange(viewModel),
                onStartDateClick = StartDateClick(viewModel),
                onEndDateClick = EndDateClick(viewModel),
                onSupervisorNameChange = SupervisorNameChange(viewModel),
                onSupervisorTitleChange = SupervisorTitleChange(viewModel),
                onSupervisorEmailChange = viewModel::onSupervisorEmailChange,
                onSupervisorPhoneChange = viewModel::onSupervisorPhoneChange,
                onSupervisorPhoneArrowClick = viewModel::onSupervisorPhoneArrowClick,
                onActivityDescriptionChange = viewModel::onActivityDescriptionChange,
                onActivityProposalChange = viewModel::onActivityProposalChange,
                onOrganisationChange = viewModel::onOrganisationChange,
                onActivityAimChange = viewModel::onActivityAimChange,
                onOutcomeCheckedChange = viewModel::onOutcomeCheckedChange,
                onNotifyAdvisorCheckedChange = viewModel::onNotifyAdvisorCheckedChange,
            )
            // Recomposition reuses the same callbacks object, since it is built outside
            // setContent.
            setContent {
                AppTheme {
                    // The fragment is passed in alongside the callbacks.
                    AddExperienceContent(
                        fragment = this@AddExperienceFragment, callbacks = callbacks
                    )
                }
            }
        }
    }

}
