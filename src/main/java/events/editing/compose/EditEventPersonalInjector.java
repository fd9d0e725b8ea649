package events.editing.compose;

import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment;

/**
 * Implemented by the generated component; the fragment base class casts it and injects through it.
 */
public interface EditEventPersonalInjector {
    /** Injects dependencies into the given fragment instance. */
    void inject(EditEventPersonalFragment editEventPersonalFragment);
}
