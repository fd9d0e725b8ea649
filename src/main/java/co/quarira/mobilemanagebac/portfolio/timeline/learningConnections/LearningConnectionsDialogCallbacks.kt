/*
 * Bundles the handlers a learning-connections dialog calls: item toggles for approaches to
 * learning and learner profiles, plus apply, cancel and dismiss.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.learningConnections

import model.ApproachesToLearning
import model.LearnerProfile

data class LearningConnectionsDialogCallbacks(
    val onApproachesToLearningItemCheckedChange: (ApproachesToLearning) -> Unit,
    val onLearnerProfileItemCheckedChange: (LearnerProfile) -> Unit,
    val onApplyClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val onDismiss: () -> Unit
)
