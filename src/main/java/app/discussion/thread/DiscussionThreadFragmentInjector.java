/*
 * Declares the one injection call a component offers for DiscussionThreadFragment.
 */
package app.discussion.thread;

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment;

public interface DiscussionThreadFragmentInjector {
    void inject(DiscussionThreadFragment fragment);
}
