/*
 * Hosts the IB criteria selection screen as a dialog: an alert dialog on tablets and a bottom
 * sheet otherwise, both showing the Compose view from createComposeView. Selection state lives in
 * SelectIbCriteriaViewModel. Checkbox clicks and descriptor results both rewrite its criteriaList
 * through applySelectionToAll and updateUiState. Tapping a descriptor navigates away with that
 * criterion, and a result returned under the CriteriaDescriptorDialogFragment key is applied in
 * onResume. Saving publishes the current list as a fragment result and then dismisses the dialog.
 */
package co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.IbCriteria
import co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.viewModel.SelectIbCriteriaViewModel
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsResponse

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import device.isTablet

import androidx.appcompat.app.AlertDialog

import dialogs.BaseDialogFragment
import dialogs.BottomSheetShowListener

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

class SelectIbCriteriaDialog : BaseDialogFragment() {

    private val viewModel: SelectIbCriteriaViewModel by viewModels()

    /**
     * Touching outside never closes either variant. On tablets, setCancelable(false) also ignores
     * back, while the bottom sheet still closes on back through BackDismissBottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = if (context.isTablet()) {
            AlertDialog.Builder(requireContext())
                .setView(createComposeView())
                .create()
                .apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.requestFeature(Window.FEATURE_NO_TITLE)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
        } else {
            BackDismissBottomSheetDialog(requireContext()).apply {
                setContentView(createComposeView())
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setOnShowListener(BottomSheetShowListener(this))
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is recreated with saved state, the dialog closes itself at once
        // instead of showing the screen again.
        savedInstanceState?.let {
            dismiss()
        }
    }

    fun createComposeView(): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The save callback reads currentState() when tapped, so it publishes the latest
            // selection. It sets the result under KEY_RESULT_SELECT_IB_CRITERIA before calling
            // dismiss(). Descriptor taps copy the id, name, enabled flag and descriptors of the
            // IbCriteria into a CriterionsResponse for the descriptor destination.
            val callBacks = SelectIbCriteriaCallBacks(
                onCriteriaCheckboxClick = CriteriaCheckboxClickFunction(viewModel),
                onCriteriaDescriptorClick = { ibCriteria ->
                    findNavController().navigate(
                        R.id.actionCriteriaDescriptor,
                        bundleOf(
                            "KEY_CRITERIA" to CriterionsResponse(
                                criterionId = ibCriteria.id,
                                title = ibCriteria.name,
                                enabled = ibCriteria.enabled,
                                descriptors = ibCriteria.descriptors
                            )
                        )
                    )
                },
                onNavigationButtonClick = {
                    findNavController().popBackStack()
                },
                onSaveButtonClick = {
                    setFragmentResult(
                        requestKey = "KEY_RESULT_SELECT_IB_CRITERIA",
                        result = bundleOf("KEY_RESULT_IB_CRITERIA_LIST" to viewModel.currentState().criteriaList)
                    )
                    dismiss()
                }
            )
            setContent {
                AppTheme {
                    SelectIbCriteriaScreen(
                        state = viewModel.uiState,
                        callBacks = callBacks
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered on every resume. KEY_CRITERION_ID must be an Int, or the
        // result is ignored. A missing or non-Boolean KEY_CRITERIA_ENABLED counts as false, so a
        // bundle holding only KEY_CRITERION_ID=7 applies isSelected=false to criterion 7.
        setFragmentResultListener(requestKey = "CriteriaDescriptorDialogFragment") { _, bundle ->
            val criteriaId = bundle.get("KEY_CRITERION_ID") as? Int
            val criteriaEnabled = bundle.get("KEY_CRITERIA_ENABLED") as? Boolean ?: false
            viewModel.apply {
                criteriaId?.let {
                    updateUiState(
                        currentState().copy(
                            criteriaList = applySelectionToAll(
                                criteriaId = it,
                                isSelected = criteriaEnabled
                            )
                        )
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window setup is handed to dialogConfigurator() once the dialog starts, after
        // onCreateDialog has built it.
        dialogConfigurator().configure(this)
    }

    class BackDismissBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.DialogStyle) {

        /**
         * Back calls dismiss() instead of the default handling, so back closes the sheet even
         * though setCancelable(false) is applied to it.
         */
        @SuppressLint("MissingSuperCall")
        override fun onBackPressed() {
            dismiss()
        }
    }

    // Dismisses the sheet once it has been dragged into the hidden state.
    class BottomSheetDismissCallback(private val sheet: BackDismissBottomSheetDialog) :
        BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        /**
         * Every state other than STATE_HIDDEN is ignored, and slide offsets are never used.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> sheet.dismiss()
                else -> Unit
            }
        }
    }

    /**
     * Checkbox callback written as a function object that toggles one criterion. A null enabled
     * counts as unselected, so a click on it selects the criterion, and a null id makes the click
     * do nothing.
     */
    private class CriteriaCheckboxClickFunction(
        private val model: SelectIbCriteriaViewModel
    ) : (IbCriteria) -> Unit {

        override fun invoke(criteria: IbCriteria) {
            val id = criteria.id
            val enabled = criteria.enabled ?: false

            if (id != null) {
                val updatedCriteriaList = model.applySelectionToAll(
                    criteriaId = id,
                    isSelected = !enabled
                )

                // The toggled list replaces criteriaList in a copy of the current state, and the
                // other state fields stay unchanged.
                val updatedUiState = model.currentState().copy(
                    criteriaList = updatedCriteriaList
                )
                model.updateUiState(updatedUiState)
            }
        }
    }
}
