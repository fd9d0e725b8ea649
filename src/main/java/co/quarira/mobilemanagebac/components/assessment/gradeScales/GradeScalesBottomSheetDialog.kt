/*
 * Shows a task-specific grade scale in a bottom sheet. onCreateView inflates the layout, the
 * checked view-binding delegate binds it lazily, and onViewCreated fills it from the TalveRio
 * passed under the "description" argument key. The toolbar gets a tinted close icon that dismisses
 * the sheet, and the list gets a TalveRioAdapter over the scale's gradeScales. Screen entry is
 * logged to the analytics logger each time the sheet starts, so that logger must be set before
 * onStart runs.
 */
package co.quarira.mobilemanagebac.components.assessment.gradeScales

import app.analytics.AmplitudeLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.TalveRio
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.GradeScalesBottomSheetDialogBinding
import app.ui.binding.NavigationTitleBinding
import app.talverio.BaseBottomSheetDialog
import app.talverio.TalveRioAdapter
import androidx.navigation.fragment.findNavController

class GradeScalesBottomSheetDialog : BaseBottomSheetDialog() {
    /**
     * Must be assigned before onStart; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticTrackingManager: AmplitudeLogger

    // Binds the dialog layout, failing when one of its required views is missing
    private val binding: GradeScalesBottomSheetDialogBinding by viewBinding { fragment: Fragment ->
        val rootView = fragment.requireView()
        // missingId always holds the ID of the view being checked next, so the exception names the
        // first missing view in the order header, recyclerView, tvMark, tvScore.
        var missingId = R.id.header
        val header = ViewBindings.findChildViewById<View>(rootView, R.id.header)
        if (header != null) {
            val headerBinding = NavigationTitleBinding.bind(header)
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tvMark
                if ((ViewBindings.findChildViewById<View>(rootView, R.id.tvMark) as TextView?) != null) {
                    missingId = R.id.tvScore
                    if ((ViewBindings.findChildViewById<View>(rootView, R.id.tvScore) as TextView?) != null) {
                        // The root must be a LinearLayout; any other root type fails this cast
                        // with a ClassCastException.
                        rootView as LinearLayout
                        return@viewBinding GradeScalesBottomSheetDialogBinding.bind(rootView)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.grade_scales_bottom_sheet_dialog,
        container,
        false
    )

    override fun onStart() {
        super.onStart()
        analyticTrackingManager.logEnterScreenFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a TalveRio argument the sheet pops itself off the navigation back stack and
        // returns before touching the binding.
        val talveRio = arguments?.getParcelable<TalveRio>("description") ?: run {
            this.findNavController().popBackStack()

            return
        }

        // getDrawable may return null, hence the safe call; a null drawable leaves the navigation
        // icon empty.
        val closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close).apply {
            this?.setTint(requireContext().getColor(R.color.grey_600))
        }

        // Toolbar
        binding.header.tvTitle.text = getString(R.string.task_specific_grade_scale)
        binding.header.ivNavigationIcon.setImageDrawable(closeIcon)
        binding.header.ivNavigationIcon.setOnClickListener {
            dismiss()
        }

        // RecyclerView
        binding.list.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // When gradeScales is null no adapter is set, so the list stays empty.
            talveRio.gradeScales?.let { adapter ->
                recyclerView.adapter = TalveRioAdapter(adapter)
            }
        }
    }

    companion object
}
