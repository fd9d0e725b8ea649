package editdeadline;

import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineFragment;

/**
 * Component entry point for EditDeadlineFragment injection.
 */
public interface EditDeadlineFragmentInjector {
    /**
     * Called by the component to fill the fragment's injected members.
     */
    void injectEditDeadlineFragment(EditDeadlineFragment editDeadlineFragment);
}
