/*
 * Hook that HiltEditTaskFragment casts its generated component to for member injection.
 */
package app.editTask.callbacks;

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment;

public interface EditTaskInjector {
    void injectFragment(EditTaskFragment fragment);
}
