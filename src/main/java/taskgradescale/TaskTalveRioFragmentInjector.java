/*
 * Casting a generated component to this type gives the call that fills a
 * TaskTalveRioDialogFragment's dependencies.
 */
package taskgradescale;

import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment;

/**
 * Component entry point for TaskTalveRioDialogFragment injection.
 */
public interface TaskTalveRioFragmentInjector {
    void injectTaskTalveRioDialogFragment(TaskTalveRioDialogFragment taskTalveRioDialogFragment);
}
