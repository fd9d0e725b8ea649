package comments;

import co.quarira.mobilemanagebac.portfolio.comments.ui.CommentsFragment;

/**
 * Component entry point for CommentsFragment injection.
 */
public interface CommentsFragmentInjector {
    /**
     * The given fragment's injected fields stay unset until this is called.
     */
    void injectCommentsFragment(CommentsFragment commentsFragment);
}
