package app.portfolio.editNote;

import co.quarira.mobilemanagebac.portfolio.editNote.ui.EditPortfolioNoteResourceFragment;

/**
 * Implemented by the generated component; the fragment base class casts it and injects through it.
 */
public interface EditPortfolioNoteInjector {
    /** Injects dependencies into the given fragment instance. */
    void inject(EditPortfolioNoteResourceFragment editPortfolioNoteResourceFragment);
}
