/*
 * Component contract that EditEventBaseFragment.inject casts to before injecting.
 */
package app.editevent.ui;

import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment;

public interface EditEventInjection {

    void injectEditEvent(EditEventFragment editEventFragment);
}
