/*
 * Rearranges the viewer's layout constraints when the answer mode changes, linking id 200 to the
 * bottom of id 201.
 */
package app.viewer.ui

import androidx.constraintlayout.widget.ConstraintSet
import co.quarira.rte.viewer.ui.RteViewer

class ModeChangeObserver internal constructor(private val viewer: RteViewer) {

    suspend fun onModeChanged(singleAnswer: Boolean) {
        // In single-answer mode the top constraint is cleared and 200's bottom aligns with 201's
        // bottom; otherwise the bottom is cleared and 200's top sits at 201's bottom.
        if (singleAnswer) {
            viewer.clearConstraint(ConstraintSet.TOP)
            viewer.addConstraint(200, ConstraintSet.BOTTOM, 201, ConstraintSet.BOTTOM)
        } else {
            viewer.clearConstraint(ConstraintSet.BOTTOM)
            viewer.addConstraint(200, ConstraintSet.TOP, 201, ConstraintSet.BOTTOM)
        }
    }

}
