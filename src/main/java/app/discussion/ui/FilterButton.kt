/*
 * Shows the filter icon button. The click action is remembered per callbacks instance, so it is
 * rebuilt only when callbacks changes.
 */
package app.discussion.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

@Composable
fun FilterButton(callbacks: UnionDiscussionListCallbacks, filterApplied: Boolean) {
    IconButton(onClick = remember(callbacks) { FilterButtonClickAction(callbacks) },
        content = { FilterButtonContent(filterApplied) })
}
