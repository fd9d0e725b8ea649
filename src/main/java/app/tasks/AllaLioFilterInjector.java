package app.tasks;

import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog;

/**
 * Implemented by the component cast in AllaLioFilterDialogBase.
 */
public interface AllaLioFilterInjector {
    void injectFilterDialog(AllaLioFilterDialog allaLioFilterDialog);
}
