/*
 * Declares the single injection entry point that the term filter base calls.
 */
package termfilter;

import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterDialogFragment;

public interface TermFilterFragmentComponent {
    void injectTermFilterFragment(TermFilterDialogFragment termFilterDialogFragment);
}
