/*
 * Wraps a Discussion and two callbacks so that ItemCounts can later be run as one composable call.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.discussion.model.Discussion

class MemberItemLambda(
    val member: Discussion,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        ItemCounts(member, true, onConfirm, onCancel)
    }
}
