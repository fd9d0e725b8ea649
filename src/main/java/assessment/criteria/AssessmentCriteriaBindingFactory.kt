/*
 * Wraps AssessmentCriteriaBinding.bind as a function object from a ViewGroup to its binding,
 * usable wherever such a factory function is expected.
 */
package assessment.criteria

import android.view.ViewGroup
import app.ui.binding.AssessmentCriteriaBinding

class AssessmentCriteriaBindingFactory : (ViewGroup) -> AssessmentCriteriaBinding {
    override fun invoke(viewGroup: ViewGroup): AssessmentCriteriaBinding {
        return AssessmentCriteriaBinding.bind(viewGroup)
    }
}
