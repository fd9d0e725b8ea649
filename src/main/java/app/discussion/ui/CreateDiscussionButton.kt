/*
 * Shows the create-discussion action button, with its label and archive icon taken from resources,
 * only when the caller asks for it. A click goes straight to the callbacks' create handler.
 */
package app.discussion.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ActionButton
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

@Composable
fun CreateDiscussionButton(
    showCreateButton: Boolean,
    callbacks: UnionDiscussionListCallbacks
) {
    // When the flag is false nothing is emitted, so the button takes no space in the layout.
    if (showCreateButton) {
        ActionButton(
            text = stringResource(R.string.create_discussion),
            onClick = callbacks.onCreateDiscussionClick,
            icon = painterResource(R.drawable.vector_archive)
        )
    }
}
