/*
 * Shows a toolbar above a container that holds a child UnionDetailsFragment. The view binding is
 * built lazily from the union_details_holder layout. The "KEY_UNION" argument sets the toolbar
 * title. Info, union and role are then forwarded to the child fragment, and the navigation button
 * pops the parent back stack.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import app.ui.binding.ToolbarBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.UnionDetailsHolderViewModel
import rosterui.BaseViewModelFragment
import overview.observers.UnionDetailsFragment
import androidx.viewbinding.ViewBindings

class UnionDetailsFragmentHolder : BaseViewModelFragment() {

    val viewModel: UnionDetailsHolderViewModel by viewModels()

    override fun getBaseViewModel() = viewModel

    // Binding: inflated lazily, fails if a required child view is missing
    private val binding: ToolbarBinding by lazy {
        val view = layoutInflater.inflate(R.layout.union_details_holder, null, false)
        // missingId tracks the last view looked up, so the error names it; if fcvUnionDetails
        // exists but toolbar is absent, the message names toolbar.
        var missingId = R.id.fcvUnionDetails
        if (ViewBindings.findChildViewById<View>(view, R.id.fcvUnionDetails) as FragmentContainerView? != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                return@lazy ToolbarBinding(view as ConstraintLayout, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    // Arguments
    private val union: String by lazy {
        // A missing arguments bundle or key gives an empty string, which reaches the else branch
        // of the title lookup.
        arguments?.getString("KEY_UNION") ?: ""
    }

    /**
     * The root comes from the lazy binding, so it is inflated once per fragment instance and
     * returned on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // "ib" and "year-groups" both give the year group title; any unmatched value is shown as
        // the title unchanged.
        binding.toolbar.title = when(union) {
            "ib" -> getString(R.string.year_group_details)
            "groups" -> getString(R.string.group_details)
            "pa" -> getString(R.string.pa_details)
            "classes" -> getString(R.string.class_details)
            "year-groups" -> getString(R.string.year_group_details)
            else -> union
        }

        // info may be null and is passed to the child as is.
        val info = arguments?.get("KEY_INFO") as OverviewInfo?
        val role = arguments?.getString("KEY_ROLE") ?: viewModel.rolesManager.getRoleName() ?: ""

        val fragment = UnionDetailsFragment().apply {
            arguments = bundleOf("KEY_INFO" to info, "KEY_UNION" to union, "KEY_ROLE" to role)
        }

        // This runs on every view creation, so a UnionDetailsFragment is added only when
        // the container does not already hold one.
        if (childFragmentManager.findFragmentById(R.id.fcvUnionDetails) == null) childFragmentManager.beginTransaction()
            .add(R.id.fcvUnionDetails,fragment,null)
            .commit()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
