/*
 * Draws the two tabs of the discussion screen and marks one as selected from the given index. Each
 * tab sends its click to its own callback.
 */
package app.discussion.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.Tab
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

@Composable
fun DiscussionTabs(
    title: String,
    selectedTab: Int,
    callbacks: UnionDiscussionListCallbacks
) {
    // Index 0 is the union tab, labelled with the title followed by the discussions string. Any
    // index other than 0 or 1 leaves both tabs unselected.
    Tab(
        text = "$title ${stringResource(R.string.discussions)}",
        selected = selectedTab == 0,
        onClick = callbacks.onUnionDiscussionsTabClick
    )
    Tab(
        text = stringResource(R.string.event_discussions),
        selected = selectedTab == 1,
        onClick = callbacks.onEventDiscussionsTabClick
    )
}
