/*
 * Runs a screen for reporting a concern. Category and comment text are copied into the view model
 * as the user types. The add button hands control to the view model, which answers through events.
 * An error event closes the screen, a missing-category event flags the category field, and a
 * submitted event returns the report id as a fragment result before closing. State updates fill
 * the category dropdown once titles arrive.
 */
package co.quarira.mobilemanagebac.chat.report.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseViewModelFragment
import app.base.UiEvent
import app.base.UiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportUiState
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel
import app.ui.binding.ReportFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.setClickAction
import chat.report.viewmodel.ReportSubmitted
import chat.report.viewmodel.ShowError
import chat.report.viewmodel.ShowMissingCategory

class ReportFragment : BaseViewModelFragment<ReportViewModel>(R.layout.report_fragment) {
    override val viewModel: ReportViewModel by viewModels()
    /**
     * The binding is built from requireView(), so it can only be used while the fragment has a
     * view.
     */
    private val binding: ReportFragmentBinding by viewBinding { fragment: Fragment ->
        ReportFragmentBinding.bind(fragment.requireView())
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            toolbar.setTitle(R.string.report_a_concern)
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            // Any change to the category text clears the flag set by ShowMissingCategory. Null
            // text is stored as an empty string.
            acCategory.doOnTextChanged { text, _, _, _ ->
                tilCategory.error = null
                viewModel.reportReason = text?.toString().orEmpty()
            }
            // The hint is hidden while the field has focus and comes back when focus leaves.
            etComment.setOnFocusChangeListener { _, hasFocus ->
                etComment.hint = if (hasFocus) null else etComment.context.getString(
                    R.string.describe_what_happened
                )
            }
            etComment.doOnTextChanged { text, _, _, _ ->
                viewModel.reportDetails = text?.toString().orEmpty()
            }
            // Closes the keyboard when the editor action is triggered
            etComment.setOnEditorActionListener { view, _, _ ->
                val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
                // Returning true marks the editor action as handled.
                true
            }
            // The view model validates and submits the report, and its outcome comes back through
            // consumeEvents.
            setClickAction({ viewModel.onAddClick() }, btnAdd)
        }
    }

    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)
        // ShowError closes the screen without setting a result, while ShowMissingCategory leaves
        // it open.
        when (event) {
            is ShowError -> findNavController().popBackStack()
            is ShowMissingCategory -> binding.tilCategory.error = getString(R.string.select_from_list)
            is ReportSubmitted -> {
                // Hands the reported message id back to the caller as a fragment result
                bundleOf(RESULT_REPORTED_MESSAGE_ID to event.reportId).also {
                    setFragmentResult(REQUEST_KEY, it)
                }
                // The result is set before popping, so it is already stored when the screen leaves
                // the back stack.
                findNavController().popBackStack()
            }
        }
    }

    override fun consumeState(uiState: UiState) {
        (uiState as ReportUiState).run {
            // The adapter null check means the dropdown is built from the first non-empty title
            // list only; later states do not replace it.
            if (categoryTitles.isNotEmpty() && binding.acCategory.adapter == null) {
                binding.nsvContent.visibility = View.VISIBLE
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    categoryTitles
                ).also { binding.acCategory.setAdapter(it) }
            }
        }
    }

    companion object {
        /**
         * This is the public key under which the report id is put in the result bundle.
         */
        const val RESULT_REPORTED_MESSAGE_ID = "RESULT_REPORTED_MESSAGE_ID"
        private const val REQUEST_KEY = "ReportFragment"
    }
}
