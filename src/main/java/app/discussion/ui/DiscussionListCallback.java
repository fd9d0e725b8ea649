/*
 * Receives the discussion list fragment when InjectableFragment runs its one-time injection.
 */
package app.discussion.ui;

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListFragment;

public interface DiscussionListCallback {

    void onDiscussionListReady(UnionDiscussionListFragment discussionListFragment);
}
