/*
 * Fills the overview header from an OverviewInfo, then shows either the union details child
 * fragment or the empty state. A null item leaves every view untouched. The subtitle's source
 * depends on the fragment's union value. The details panel is shown only for a non-member, and
 * only when the view model holds a current selection; it reads that selection along with the
 * fragment's union and role.
 */
package overview.observers

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.util.extension.loadIcon
import app.util.extension.loadImage
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal suspend fun collectOverviewInfo(fragment: OverviewFragment, item: OverviewInfo?) {
    fragment.ensureViewCreated()
    val binding = fragment.binding
    if (item != null) {
        binding.header.apply {
            // The cover is hidden when its URL is null or empty, but loadImage is still called
            // with that URL.
            ivCover.setVisible(!item.coverUrl.isNullOrEmpty())
            ivCover.loadImage(item.coverUrl)
            item.icon?.let { ivLogo.loadIcon(it, null) }
            ivLogo.setVisible(item.icon != null)
            title.text = item.name
            // For example, union "groups" shows groupType, "ib" and "year-groups" show the program
            // name, and any unknown value falls back to description.
            subtitle.text = when (fragment.union) {
                "classes" -> item.coreSubjectGroup?.name
                "ib" -> item.program?.name
                "groups" -> item.groupType
                "year-groups" -> item.program?.name
                else -> item.description
            }

            // Non-members get the union details panel in place of the regular content
            if (item.member == false && fragment.viewModel.selectionFlow.value != null) {
                // member must be exactly false; a null member takes the else branch.
                binding.unionContainer.visibility = View.VISIBLE
                binding.fcvUnionDetails.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
                val info = fragment.viewModel.selectionFlow.value
                val role = fragment.role
                val fragmentUnion = UnionDetailsFragment().apply {
                    arguments = bundleOf(
                        "KEY_INFO" to info,
                        "KEY_UNION" to fragment.union,
                        "KEY_ROLE" to role
                    )
                }
                // replace swaps out any fragment already in fcvUnionDetails, so repeated emissions
                // do not stack details fragments.
                fragment.childFragmentManager.commit {
                    replace(R.id.fcvUnionDetails, fragmentUnion, "unionDetails")
                }
            } else {
                binding.unionContainer.visibility = View.GONE
                binding.emptyState.visibility = View.VISIBLE
            }


        }
    }
}
