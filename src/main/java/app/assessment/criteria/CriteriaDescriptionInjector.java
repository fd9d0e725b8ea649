/*
 * Injection entry point: the bottom sheet base casts its Hilt component to this type to fill the
 * dialog's dependencies.
 */
package app.assessment.criteria;

import co.quarira.mobilemanagebac.components.assessment.criteriadescription.AssessmentCriteriaDescriptionBottomSheetDialog;

public interface CriteriaDescriptionInjector {
  void inject(AssessmentCriteriaDescriptionBottomSheetDialog dialog);
}
