/*
 * Declares the one injection call a component offers for ClassDetailsFragment.
 */
package app.classdetails.injection;

import co.quarira.mobilemanagebac.overview.parent.classDetails.ui.ClassDetailsFragment;

public interface ClassDetailsFragmentInjector {
    void inject(ClassDetailsFragment fragment);
}
