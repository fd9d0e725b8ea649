/*
 * Declares the single call that injects a ConnectionMultiOptionPickerFragment, which
 * ConnectionPickerFragmentBase casts its component to.
 */
package app.quickadd.connectionpicker;

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.ui.ConnectionMultiOptionPickerFragment;

public interface ConnectionPickerInjector {
    void injectConnectionPicker(ConnectionMultiOptionPickerFragment connectionMultiOptionPickerFragment);
}
