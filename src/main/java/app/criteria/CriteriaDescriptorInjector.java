/*
 * Injection method the generated component provides for the criteria descriptor dialog fragment.
 */
package app.criteria;

import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment;

public interface CriteriaDescriptorInjector {

    void inject(CriteriaDescriptorDialogFragment criteriaDescriptorDialogFragment);
}
