/*
 * Opens the criteria description bottom sheet for a tapped ScoresItem. It looks up the
 * BaseFragmentNew that hosts the RecyclerView and navigates with the item in the arguments under
 * "description". If that fragment cannot be found or is of another type, the tap does nothing.
 */
package assessment.criteria

import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragmentNew
import app.ui2.ArgumentsParcelable
import app.ui2.ResultCallback
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import androidx.navigation.fragment.findNavController

class CriteriaClickListener(
    val recyclerView: RecyclerView
) : ResultCallback<ScoresItem> {
    override fun onResult(item: ScoresItem) {
        // The list may not be attached to a fragment of the expected type
        val baseFragment = try {
            recyclerView.findFragment<BaseFragmentNew>()
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        // A null fragment skips navigation without error.
        baseFragment?.findNavController()?.navigate(
            ArgumentsParcelable(
                R.id.action_global_AssessmentCriteriaDescriptionBottomSheetDialog,
                bundleOf("description" to item)
            )
        )
    }
}
