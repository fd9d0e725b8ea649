/*
 * Shows a bottom sheet with the descriptors of one criterion score, read from the fragment
 * arguments. If the argument is missing, it pops the back stack straight away and skips all setup.
 * Otherwise it fills the header with a tinted close icon and the score's title, then lists the
 * descriptors. Screen entry is logged through the injected logger each time the fragment starts.
 */
package co.quarira.mobilemanagebac.components.assessment.criteriadescription

import app.analytics.AmplitudeLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import co.quarira.mobilemanagebac.databinding.AssessmentCriteriaDescriptionBottomSheetDialogBinding
import app.ui2.ResourceHelper
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.assessment.criteria.CriteriaDescriptionBottomSheet
import app.assessment.criteria.DescriptorsAdapter
import javax.inject.Inject

class AssessmentCriteriaDescriptionBottomSheetDialog : CriteriaDescriptionBottomSheet() {

    /**
     * Must be injected before onStart; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var analyticTrackingManager: AmplitudeLogger

    /**
     * Binds to the fragment's view on first access, so it is valid only while the view exists;
     * requireView throws otherwise.
     */
    private val binding by viewBinding { fragment: Fragment ->
        AssessmentCriteriaDescriptionBottomSheetDialogBinding.bind(fragment.requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.assessment_criteria_description_bottom_sheet_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen from the background logs another entry.
        analyticTrackingManager.logEnterScreenFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The early return stops setup from running without a score once the pop has been
        // requested.
        val score = arguments?.getParcelable<ScoresItem>(DESCRIPTION) ?: run {
            findNavController().popBackStack()
            return
        }

        // If the drawable cannot be loaded, this is null and the navigation icon is cleared.
        val icClose = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)?.apply {
            setTint(requireContext().getColor(R.color.grey_600))
        }
        binding.header.ivNavigationIcon.setImageDrawable(icClose)
        binding.header.tvTitle.text = score.title
        // Close pops the navigation back stack rather than dismissing the dialog directly.
        binding.header.ivNavigationIcon.setOnClickListener { findNavController().popBackStack() }

        binding.rvCriteriaDescription.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // With null descriptors no adapter is set and the list stays empty. Otherwise the
            // adapter receives the item's score along with its descriptors.
            score.descriptors?.let { descriptors ->
                it.adapter = DescriptorsAdapter(score.score, descriptors)
            }
        }
    }

    companion object {
        /**
         * The caller must put the ScoresItem under this same key, or the sheet closes at once.
         */
        private const val DESCRIPTION = "description"
    }
}
